/*
 * Stamps version and format headers onto each outgoing request before passing it along the chain.
 * Each header is added only when the request lacks it, so a caller can override any of them per
 * request.
 */
package com.velnolor.idvroom.data.remote;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Okhttp3 Interceptor that add Header Information
 * USE: Information needed for this API
 */

public class VersionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        //Android Version
        if(request.header("X-Idvroom-Android-Version") == null)
            builder.header("X-Idvroom-Android-Version", "6.0.0-production");

        //Format of request body
        if(request.header("Content-Type") == null)
            builder.header("Content-Type", "application/vnd.mobile.v4.1+json");

        //Format of request
        if(request.header("Accept") == null)
            builder.header("Accept", "application/vnd.mobile.v4.1+json");

        if(request.header("X-Idvroom-API-Custom-Version") == null)
            builder.header("X-Idvroom-API-Custom-Version", "2.1");

        // Unlike the others, this one is set without a check, and header replaces any value the
        // request already carried.
        builder.header("Set-Cookie", "SERVERID=web1;");

        request = builder.build();
        return chain.proceed(request);
    }
}
