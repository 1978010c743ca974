/*
 * Declares the device service's one call and builds its Retrofit client. The call POSTs the token
 * body and returns a Single that runs the request when subscribed. newService joins the fixed base
 * URL, the caller's OkHttp client, a Gson converter and the RxJava 2 adapter. newService adds
 * neither interceptor, so they take effect only if the given client was built with them.
 */
package com.velnolor.idvroom.data.remote.device;

import com.velnolor.idvroom.data.remote.device.models.PostDeviceBody;

import io.reactivex.Single;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Registers the device's push token, with the user it belongs to when one is logged in.
 */
public interface DeviceApi {

    /**
     * The result type is Object, so Gson accepts any JSON reply without a model class. A non-2xx
     * status or a network failure reaches the subscriber as an error of the Single.
     */
    @POST("/devices")
    Single<Object> registerDevice(@Body PostDeviceBody body);

    class Creator {

        private static final String BASE_URL = "https://device-api.ridesharing.example/";

        /**
         * The registration is never served from a cache.
         */
        public static final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The header is set on the response after the network call returns. It changes
                // what OkHttp's cache sees, not what the server receives.
                Response response = chain.proceed(chain.request());
                return response.newBuilder()
                        .header("Cache-Control", "no-cache")
                        .build();
            }
        };

        /**
         * Adds the "x-api-key" header to every request.
         */
        public static final Interceptor HEADER_AUTH_INTERCEPTOR = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // header() replaces any x-api-key already on the request rather than adding a
                // second one.
                Request request = chain.request().newBuilder()
                        .header("x-api-key", "YOUR_API_KEY")
                        .build();
                return chain.proceed(request);
            }
        };

        public static DeviceApi newService(OkHttpClient okHttpClient) {
            // Every call builds a new Retrofit instance, so a caller wanting one shared service
            // should keep the returned object.
            return new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(DeviceApi.class);
        }
    }
}
