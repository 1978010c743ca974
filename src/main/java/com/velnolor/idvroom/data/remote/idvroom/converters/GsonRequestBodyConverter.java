package com.velnolor.idvroom.data.remote.idvroom.converters;

import com.google.gson.e;
import com.google.gson.r;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.aa;
import okhttp3.v;

import okio.c;

import retrofit2.Converter;

/**
 * Serializes a request object to a UTF-8 JSON body through the given Gson type adapter.
 */
final class GsonRequestBodyConverter<T> implements Converter<T, aa> {
    private static final v MEDIA_TYPE = v.a("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final e gson;
    private final r<T> adapter;

    GsonRequestBodyConverter(e gson, r<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public aa convert(T value) throws IOException {
        c buffer = new c();
        // The writer encodes UTF-8 to match the charset declared in MEDIA_TYPE.
        OutputStreamWriter writer = new OutputStreamWriter(buffer.c(), UTF_8);
        JsonWriter jsonWriter = gson.a(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the buffered writer into the buffer; reading the bytes before this would
        // yield a truncated body.
        jsonWriter.close();
        return aa.create(MEDIA_TYPE, buffer.o());
    }
}
