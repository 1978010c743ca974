/*
 * Stand-in for the MultiPicker library's gallery picker (com.kbeanie.multipicker, not served), with
 * only the members that RxImagePickerFragment calls: it asks the system for one image and hands
 * back the path of a local copy of it.
 */
package com.kbeanie.multipicker.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class ImagePicker {

    private static final int PICK_IMAGE_DEVICE = 3111;

    private final Fragment fragment;
    private ImagePickerCallback callback;

    public ImagePicker(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The stand-in makes no thumbnails, which is what its callers ask for. */
    public void shouldGenerateThumbnails(boolean generateThumbnails) {
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, PICK_IMAGE_DEVICE);
    }

    /** Takes the result of the system picker: copies the chosen image into the cache folder. */
    public void submit(Intent data) {
        Uri uri = data.getData();
        if (uri == null) {
            callback.onError("Aucune image choisie");
            return;
        }
        Context context = fragment.getContext();
        File file = new File(context.getCacheDir(), "image_" + System.currentTimeMillis() + ".jpg");
        // The copy runs on the calling thread and the callback fires before submit returns, while
        // MultiPicker does this work on a background thread.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            callback.onError("Impossible de lire l'image : " + e.getMessage());
            return;
        }
        callback.onImagesChosen(Collections.singletonList(new ChosenImage(file.getAbsolutePath())));
    }
}
