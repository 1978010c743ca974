/*
 * Turns a Retrofit response body into a HAL resource by reading the whole body as UTF-8 text and
 * parsing it with the given Gson. The body source is closed in every case, whether parsing
 * succeeds or fails.
 */
package com.velnolor.idvroom.data.remote.idvroom.converters

import ch.halarious.core.HalResource
import com.google.gson.Gson
import java.io.Closeable
import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.ResponseBody
import retrofit2.Converter

internal class HALResponseBodyConverter<T : HalResource<*>>(private val gson: Gson) : Converter<ResponseBody, T> {

    @Throws(IOException::class)
    @Suppress("UNCHECKED_CAST")
    override fun convert(value: ResponseBody): T {
        val buffer = value.source()
        try {
            val text = buffer.readString(StandardCharsets.UTF_8)
            // Gson parses into the raw HalResource type, and the cast to T is unchecked, so a
            // wrong type only shows up where the result is used.
            return gson.fromJson<HalResource<*>>(text, HalResource::class.java) as T
        } catch (e: Exception) {
            // Any failure, including an IOException while reading, is rethrown wrapped in an
            // unchecked RuntimeException.
            throw RuntimeException(e)
        } finally {
            closeQuietly(buffer)
        }

    }

    /**
     * Errors while closing are swallowed so they cannot hide the result or the first exception.
     */
    private fun closeQuietly(closeable: Closeable?) {
        if (null == closeable)
            return
        try {
            closeable.close()
        } catch (e: IOException) {
            //Ignore
        }
    }
}
