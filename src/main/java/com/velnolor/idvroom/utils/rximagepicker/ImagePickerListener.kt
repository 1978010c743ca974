/*
 * Callback through which RxImagePicker hands the chosen image's file path to its host.
 */
package com.velnolor.idvroom.utils.rximagepicker

interface ImagePickerListener {
    fun onImageChoosen(path: String)
}
