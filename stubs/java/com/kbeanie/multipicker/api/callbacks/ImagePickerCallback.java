/*
 * Stand-in for the MultiPicker library's picker callback (com.kbeanie.multipicker, not served):
 * the two calls that ImagePicker and CameraImagePicker make.
 */
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

public interface ImagePickerCallback {

    void onImagesChosen(List<ChosenImage> images);

    void onError(String message);
}
