/*
 * Adds the app's client credentials to every request that passes through the OkHttp client it is
 * installed on.
 */
package com.velnolor.idvroom.data.remote.oauth;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Authenticates the app itself to the OAuth endpoint with its client id and secret (HTTP Basic),
 * so a token can be had without holding one.
 */
public class BasicOauthInterceptor implements Interceptor {

    private static final String CLIENT_ID = "android";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header replaces any Authorization header already on the request. Credentials.basic joins
        // the id and the secret with a colon and encodes the result in Base64.
        Request request = chain.request().newBuilder()
                .header("Authorization", Credentials.basic(CLIENT_ID, CLIENT_SECRET))
                .build();
        return chain.proceed(request);
    }
}
