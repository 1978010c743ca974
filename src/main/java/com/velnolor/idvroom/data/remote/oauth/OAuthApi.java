/*
 * Declares the token requests of the OAuth endpoint for Retrofit, each returning a Single that
 * yields an AuthModel. Creator builds the implementation on a given OkHttpClient.
 */
package com.velnolor.idvroom.data.remote.oauth;

import com.velnolor.idvroom.data.remote.idvroom.models.AuthModel;
import com.velnolor.idvroom.data.remote.idvroom.models.error.RxErrorHandlingCallAdapterFactory;
import com.velnolor.idvroom.data.remote.idvroom.models.post.AuthCodePost;

import io.reactivex.Single;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * OAuth 2 tokens of the main API, one endpoint for every grant; the client's own credentials go in
 * the Basic header that BasicOauthInterceptor adds.
 */
public interface OAuthApi {

    /**
     * The leading slash makes each path resolve from the root of the base URL's host, dropping any
     * path the base URL has.
     */
    @FormUrlEncoded
    @POST("/oauth")
    Single<AuthModel> getClientCredentialAccessToken(@Field("grant_type") String grantType);

    @FormUrlEncoded
    @POST("/oauth")
    Single<AuthModel> getAccessToken(@Field("username") String email, @Field("password") String password,
                                     @Field("grant_type") String grantType);

    /**
     * Unlike the other three, this request is not form-encoded: the AuthCodePost goes through the
     * Gson converter as a JSON body and carries its own grant type.
     */
    @POST("/oauth")
    Single<AuthModel> getAccessTokenByCode(@Body AuthCodePost body);

    @FormUrlEncoded
    @POST("/oauth")
    Single<AuthModel> refreshToken(@Field("refresh_token") String refreshToken, @Field("grant_type") String grantType);

    class Creator {

        private static final String BASE_URL = "https://api.rideshare.example/";

        /**
         * newService adds no interceptor itself, so the Basic header is present only if
         * okHttpClient already carries one. Each call builds a new Retrofit instance.
         */
        public static OAuthApi newService(OkHttpClient okHttpClient) {
            return new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                    .build()
                    .create(OAuthApi.class);
        }
    }
}
