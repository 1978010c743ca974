package com.velnolor.idvroom.utils

import java.io.IOException
import okhttp3.ab
import okhttp3.u
import okhttp3.z

/**
 * Retries an image request that returns 404 with the replacement url, so a placeholder picture is
 * served instead of an error.
 */
internal class FakePictureInterceptor(private val fakePictureUrl: String) : u {

    @Throws(IOException::class)
    override fun intercept(chain: u.a): ab {
        val response = chain.a(chain.a())
        if (response.c() == 404) {
            LogUtils.LOGD("Image en 404, remplacement par : " + fakePictureUrl)
            val newRequest = z.a().a(fakePictureUrl).b()
            // The 404 response is dropped and not closed; the replacement response goes back as it
            // is, even if it fails too.
            return chain.a(newRequest)
        }

        return response
    }
}
