package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

/**
 * Stand-in for the AppSync client's subscription call (the AppSync client is not served; see
 * README, "Stand-ins"): execute registers the callback with the in-memory AppSync service, which
 * hands it each update that matches the subscription until cancel.
 */
public interface AppSyncSubscriptionCall<T> {

    void execute(Callback<T> callback);

    void cancel();

    interface Callback<T> {
        void onResponse(Response<T> response);

        void onFailure(ApolloException e);

        void onCompleted();
    }
}
