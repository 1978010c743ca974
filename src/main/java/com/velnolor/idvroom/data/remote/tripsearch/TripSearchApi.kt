/*
 * Declares the trip search HTTP endpoints as a Retrofit interface whose calls return RxJava
 * Singles of Gson-parsed results. Builder assembles the Retrofit instance from an OkHttpClient and
 * a base URL, both of which must be set before build() or it throws IllegalStateException. Creator
 * holds an interceptor that adds an API key header; Builder does not install it, so it only takes
 * effect if it was added to the client passed in.
 */
package com.velnolor.idvroom.data.remote.tripsearch

import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance
import com.velnolor.idvroom.data.remote.tripsearch.models.TripResults
import com.velnolor.idvroom.utils.StringUtils
import com.velnolor.idvroom.utils.Utils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Single
import okhttp3.HttpUrl
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * API to search for *user trip instances*.
 */
interface TripSearchApi {

    /**
     * Every map entry becomes a query parameter, and the relative path is resolved against the
     * base URL.
     */
    @GET("community")
    fun community(@QueryMap parameters: Map<String, @JvmSuppressWildcards Any>): Single<TripResults>

    @GET("search")
    fun search(@QueryMap parameters: Map<String, @JvmSuppressWildcards Any>): Single<TripResults>

    /**
     * Fetch the details of a given trip instance
     * @param tripId the trip instance id
     */
    @GET("trips/{id}")
    fun details(@Path("id") tripId: String): Single<TripInstance>

    /**
     * The trip id fills the path, and the two strings are sent unchanged as start_date and
     * end_date query parameters.
     */
    @GET("trips/{id}/next")
    fun next(
            @Path("id") tripId: String,
            @Query("start_date") startFrom: String,
            @Query("end_date") endTo: String): Single<TripResults>

    object Creator {
        @JvmField
        val HEADER_AUTH_INTERCEPTOR = Interceptor { chain ->
            val original = chain.request()

            // Request customization: add request headers
            val requestBuilder = original.newBuilder()
                    .header("x-api-key", "YOUR_API_KEY")

            val request = requestBuilder.build()
            chain.proceed(request)
        }
    }

    class Builder {

        companion object {
            private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
        }

        private var baseUrl: String? = null
        private var client: okhttp3.OkHttpClient? = null
        /**
         * This Gson instance, with its date pattern, converts both request and response bodies for
         * every endpoint.
         */
        private val gson: Gson = GsonBuilder().setDateFormat(DATE_FORMAT).create()

        fun client(client: okhttp3.OkHttpClient): Builder {
            this.client = Utils.checkNotNull(client, "client is null")
            return this
        }

        fun baseUrl(baseUrl: String): Builder {
            this.baseUrl = Utils.checkNotEmpty(baseUrl, "baseUrl is null or empty").toString()
            return this
        }

        fun build(): TripSearchApi {
            if (client == null) throw IllegalStateException("Client required.")
            if (StringUtils.isEmpty(baseUrl)) throw IllegalStateException("Base url is required.")

            // HttpUrl.parse returns null for a malformed URL, so the !! throws there; Retrofit
            // also rejects a base URL whose path does not end in "/".
            return Retrofit.Builder()
                    .baseUrl(HttpUrl.parse(baseUrl!!)!!)
                    .client(client!!)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(TripSearchApi::class.java)
        }
    }
}
