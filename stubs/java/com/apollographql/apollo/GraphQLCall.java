package com.apollographql.apollo;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

/**
 * Stand-in for the query/mutation call of the Apollo runtime that the AppSync client bundles (not
 * served; see README, "Stand-ins"). AWSAppSyncClient makes it; it runs the operation on the
 * in-memory AppSync service and answers on the calling thread.
 */
public interface GraphQLCall<T> {

    void enqueue(Callback<T> callback);

    abstract class Callback<T> {
        public abstract void onResponse(Response<T> response);

        public abstract void onFailure(ApolloException e);
    }
}
