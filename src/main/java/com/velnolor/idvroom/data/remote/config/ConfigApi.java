/*
 * Retrofit description of the configuration endpoint. Creator builds it on a given OkHttp client,
 * with a Gson that parses dates in its own format and an RxJava 2 adapter. It also provides two
 * interceptors the client may install: one adds the API key header and one rewrites the response's
 * cache lifetime. newService adds neither of them itself.
 */
package com.velnolor.idvroom.data.remote.config;

import com.velnolor.idvroom.data.remote.config.models.Config;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Single;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app's remote configuration: maintenance, minimal version, web pages, features.
 */
public interface ConfigApi {

    /**
     * The leading slash makes the path resolve from the host's root, whatever path the base URL
     * has; Retrofit leaves out a query parameter whose value is null.
     */
    @GET("/config")
    Single<Config> getConfig(@Query("siteId") String siteId, @Query("apiVersion") String apiVersion);

    class Creator {

        private static final String BASE_URL = "https://config-api.ridesharing.example/";
        private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";

        /**
         * Lets an HTTP cache keep a configuration answer for 5 minutes, like ConfigManager's own
         * cache.
         */
        private static final int CACHE_MAX_AGE_SECONDS = 60 * 5;

        public static final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The request goes out first; the header is then set on the response, replacing
                // any Cache-Control the server sent.
                Response response = chain.proceed(chain.request());
                return response.newBuilder()
                        .header("Cache-Control", "public, max-age=" + CACHE_MAX_AGE_SECONDS)
                        .build();
            }
        };

        /**
         * Adds the "x-api-key" header to every request.
         */
        public static final Interceptor HEADER_AUTH_INTERCEPTOR = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // header() replaces any existing x-api-key rather than adding a second one.
                Request request = chain.request().newBuilder()
                        .header("x-api-key", "YOUR_API_KEY")
                        .build();
                return chain.proceed(request);
            }
        };

        public static ConfigApi newService(OkHttpClient okHttpClient) {
            Gson gson = new GsonBuilder()
                    .setDateFormat(DATE_FORMAT)
                    .create();

            // Each call builds a new Gson, a new Retrofit and a new service object.
            return new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ConfigApi.class);
        }
    }
}
