/*
 * Declares the three geocoder calls and builds their Retrofit client. Text and position queries go
 * as JSON bodies, and both return sectioned suggestions. details puts the place id in the path and
 * its other inputs in the query string. getGeocoderService wires the fixed base URL, the caller's
 * OkHttp client, a Gson converter and the RxJava 2 adapter, so each call yields a Single that runs
 * when subscribed.
 */
package com.velnolor.idvroom.data.remote.geocoder;

import com.velnolor.idvroom.data.remote.geocoder.models.GeocoderAutocompleteRequest;
import com.velnolor.idvroom.data.remote.geocoder.models.GeocoderDetails;
import com.velnolor.idvroom.data.remote.geocoder.models.GeocoderResponse;
import com.velnolor.idvroom.data.remote.geocoder.models.GeocoderReverseRequest;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Place search: suggestions for a text, places at a position, and one place's coordinates.
 */
public interface GeocoderApiInterface {

    @POST("/autocomplete")
    Single<GeocoderResponse> autocomplete(@Body GeocoderAutocompleteRequest request);

    @POST("/reverse")
    Single<GeocoderResponse> reverse(@Body GeocoderReverseRequest request);

    /**
     * Each map entry becomes a query parameter, and an empty map adds none. For id "abc" and a map
     * holding key "k1", the request goes to /places/abc?key=k1.
     */
    @GET("/places/{geocoder_id}")
    Single<GeocoderDetails> details(@Path("geocoder_id") String geocoderId, @QueryMap Map<String, Object> parameters);

    class Creator {

        private static final String BASE_URL = "https://geocoder.ridesharing.example/";

        /**
         * A new Retrofit instance is built on every call.
         */
        public static GeocoderApiInterface getGeocoderService(OkHttpClient okHttpClient) {
            return new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(GeocoderApiInterface.class);
        }
    }
}
