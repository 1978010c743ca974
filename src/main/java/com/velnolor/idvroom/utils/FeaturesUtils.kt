/*
 * Reports whether the device declares camera or location hardware, including GPS and network
 * location, by asking the package manager of the given context for one system feature per method.
 * A true result means the hardware is declared, not that a permission is granted.
 */
package com.velnolor.idvroom.utils

import android.content.Context
import android.content.pm.PackageManager

object FeaturesUtils {

    @JvmStatic
    fun deviceHasCamera(context: Context) = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)

    @JvmStatic
    fun deviceHasLocationFeature(context: Context) = context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION)

    @JvmStatic
    fun deviceHasLocationGPSFeature(context: Context) = context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)

    @JvmStatic
    fun deviceHasLocationNetWorkFeature(context: Context) = context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK)

}
