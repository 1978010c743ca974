package com.velnolor.idvroom.data.remote.idvroom.converters;

import com.google.gson.e;
import com.google.gson.r;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ac;

import retrofit2.Converter;

/**
 * Reads a response body into T with the given Gson type adapter.
 */
final class GsonResponseBodyConverter<T> implements Converter<ac, T> {
    private final e gson;
    private final r<T> adapter;

    GsonResponseBodyConverter(e gson, r<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public T convert(ac value) throws IOException {
        JsonReader jsonReader = gson.a(value.charStream());
        try {
            T result = adapter.read(jsonReader);
            return result;
        } finally {
            value.close();
        }
    }
}
