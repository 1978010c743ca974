/*
 * Hooks Stetho into an OkHttp client builder; it must be called before build().
 */
package com.velnolor.idvroom.utils

import com.facebook.stetho.okhttp3.StethoInterceptor
import okhttp3.OkHttpClient

object InitializeUtils {

    /**
     * Lets Stetho show the client's network calls in the developer tools; it reports nothing
     * while no inspector is attached.
     */
    @JvmStatic
    fun addStethoInterceptor(builder: OkHttpClient.Builder) {
        // As a network interceptor, it sees the requests as they are sent on the wire.
        builder.addNetworkInterceptor(StethoInterceptor())
    }
}
