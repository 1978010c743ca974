/*
 * Declares the Retrofit endpoints that list bookings and manage one booking, along with a builder
 * that assembles them. Callers give the builder an OkHttp client and a base URL, then call build.
 * Build checks both values and creates a Retrofit instance that uses Gson with a fixed date
 * pattern and RxJava 2 adapters, so each call returns a Single.
 */
package com.velnolor.idvroom.data.remote.booking

import com.velnolor.idvroom.data.remote.booking.models.Booking
import com.velnolor.idvroom.data.remote.booking.models.Bookings
import com.velnolor.idvroom.data.remote.booking.models.ManageBookingBody
import com.velnolor.idvroom.utils.StringUtils
import com.velnolor.idvroom.utils.Utils
import com.google.gson.GsonBuilder
import io.reactivex.Single
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface BookingApi {

    /**
     * Each map entry becomes a query parameter; BookingQuery.toMap produces this map.
     */
    @GET("bookings")
    fun getBookings(@QueryMap query: Map<String, @JvmSuppressWildcards Any>): Single<Bookings>

    /**
     * Sends the body as JSON to this booking's manage path and emits the Booking in the response.
     */
    @PUT("bookings/{id}/manage")
    fun manageBooking(@Path("id") bookingId: String, @Body body: ManageBookingBody): Single<Booking>

    class Builder {

        private val gson = GsonBuilder()
            .setDateFormat(DATE_FORMAT)
            .create()

        private var client: OkHttpClient? = null

        private var baseUrl: String? = null

        fun client(client: OkHttpClient): BookingApi.Builder {
            this.client = Utils.checkNotNull(client, "client is null")
            return this
        }

        fun baseUrl(baseUrl: String): BookingApi.Builder {
            // Stores whatever checkNotEmpty returns, turned into a String with toString.
            this.baseUrl = Utils.checkNotEmpty(baseUrl, "baseUrl is null or empty").toString()
            return this
        }

        /**
         * Builds and returns the API client
         */
        fun build(): BookingApi {
            // Both fields are set only through the setters, so build fails at once if either
            // setter was never called.
            if (client == null) throw IllegalStateException("Client required.")
            if (StringUtils.isEmpty(baseUrl)) throw IllegalStateException("Base url is required.")

            // HttpUrl.get throws IllegalArgumentException on a malformed URL.
            val baseUrl = HttpUrl.get(this.baseUrl!!)

            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(BookingApi::class.java)
        }
    }

    companion object {
        /**
         * Gson applies this pattern to Date fields in both requests and responses.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
    }
}
