/*
 * Stand-in for the MultiPicker library's chosen image (com.kbeanie.multipicker, not served): the
 * path of the picked image's file.
 */
package com.kbeanie.multipicker.api.entity;

public class ChosenImage {

    private final String originalPath;

    public ChosenImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
