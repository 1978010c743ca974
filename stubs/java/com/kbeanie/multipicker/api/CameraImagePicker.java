/*
 * Stand-in for the MultiPicker library's camera picker (com.kbeanie.multipicker, not served), with
 * only the members that RxImagePickerFragment calls: it asks the camera app for a photo written to
 * a file of the app and hands back that file's path.
 */
package com.kbeanie.multipicker.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.util.Collections;

public class CameraImagePicker {

    private static final int PICK_IMAGE_CAMERA = 4222;

    private final Fragment fragment;
    private ImagePickerCallback callback;
    private String outputPath;

    public CameraImagePicker(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The stand-in makes no thumbnails, which is what its callers ask for. */
    public void shouldGenerateThumbnails(boolean generateThumbnails) {
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    /** Gives back the path of a photo asked for before the picker was made again. */
    public void reinitialize(String path) {
        this.outputPath = path;
    }

    /** Starts the camera app; returns the path the photo will be written to. */
    public String pickImage() {
        Context context = fragment.getContext();
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(folder != null ? folder : context.getCacheDir(),
                "photo_" + System.currentTimeMillis() + ".jpg");
        outputPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        fragment.startActivityForResult(intent, PICK_IMAGE_CAMERA);
        return outputPath;
    }

    /** Takes the camera app's result: the photo is the file it was asked to write. */
    public void submit(Intent data) {
        if (outputPath == null || new File(outputPath).length() == 0) {
            callback.onError("Aucune photo prise");
            return;
        }
        // The callback runs at once on the calling thread, while MultiPicker processes the photo
        // on a background thread before calling back.
        callback.onImagesChosen(Collections.singletonList(new ChosenImage(outputPath)));
    }
}
