/*
 * Sends feedback as help desk tickets over Retrofit and keeps the rating prompt flag in
 * Preferences. setUser copies the user's full name and e-mail into fields that each later
 * createRequest puts on the ticket, so setUser should run first. Until it does, both values are
 * null in the ticket.
 */
package com.velnolor.idvroom.data.remote.support;

import android.content.Context;

import com.velnolor.idvroom.data.local.preferences.Preferences;
import com.velnolor.idvroom.data.remote.CustomOkHttpClient;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.data.remote.support.models.SupportTicket;

import io.reactivex.Single;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Support through the help desk's REST API: each feedback becomes a ticket from the current user.
 * The "never ask again" choice of the rating prompt is kept in the preferences.
 */
public class ZendeskService implements SupportService {

    private static final String BASE_URL = "https://support.ridesharing.example/";
    private static final String FEEDBACK_SUBJECT = "Avis sur l'application Android";

    interface RequestsApi {
        @POST("/requests")
        Single<SupportTicket> createRequest(@Body SupportTicket ticket);
    }

    private final Preferences preferences;
    private final RequestsApi requestsApi;

    private String userName;
    private String userEmail;

    public ZendeskService(Context context, Preferences preferences) {
        this.preferences = preferences;
        // The Retrofit client is built once per service, on its own OkHttpClient from
        // CustomOkHttpClient rather than one passed in.
        this.requestsApi = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(CustomOkHttpClient.Builder().build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RequestsApi.class);
    }

    @Override
    public void setUser(User user) {
        // Only the name and e-mail are taken, at call time. Later changes to the User are not seen
        // until setUser runs again.
        userName = user.getFullname();
        userEmail = user.getEmail();
    }

    @Override
    public boolean isNeverAskAgainForAppRating() {
        return preferences.isSupportNeverAskAgain();
    }

    @Override
    public void setNeverAskAgainForAppRating(boolean neverAskAgain) {
        preferences.putSupportNeverAskAgain(neverAskAgain);
    }

    @Override
    public Single<SupportTicket> createRequest(String feedback) {
        // Every ticket gets the same fixed subject, with the feedback as its text and the last two
        // constructor arguments left null.
        return requestsApi.createRequest(new SupportTicket(FEEDBACK_SUBJECT, feedback, userName, userEmail, null, null));
    }
}
