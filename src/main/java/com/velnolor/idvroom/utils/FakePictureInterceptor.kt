/*
 * An OkHttp interceptor that, when a response comes back 404, sends one request to the fixed
 * replacement URL and returns that response.
 */
package com.velnolor.idvroom.utils

import java.io.IOException
import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.Request

internal class FakePictureInterceptor(private val fakePictureUrl: String) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code() == 404) {
            LogUtils.LOGD("Image en 404, remplacement par : " + fakePictureUrl)
            val newRequest = Request.Builder().url(fakePictureUrl).build()
            // The replacement's response is returned as is, even if it is also an error.
            return chain.proceed(newRequest)
        }

        return response
    }
}
