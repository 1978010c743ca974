package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;

import com.amazonaws.internal.StaticCredentialsProvider;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.amazonaws.regions.Regions;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.exception.ApolloException;

/**
 * Stand-in for the AWS AppSync client, which is not served, and for the AppSync service behind it,
 * which can't be had (see README, "Stand-ins"). Only the members the app calls. The client runs the
 * app's generated operations on AppSyncServer, an in-memory service of meets, their users, the
 * users' locations and notifications, one per server URL and shared by every client built for that
 * URL. Calls answer on the calling thread.
 */
public class AWSAppSyncClient {
    private final AppSyncServer server;

    private AWSAppSyncClient(AppSyncServer server) {
        this.server = server;
    }

    public static Builder builder() {
        return new Builder();
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> GraphQLCall<T> query(Query<D, T, V> query) {
        return call(query);
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> GraphQLCall<T> mutate(Mutation<D, T, V> mutation) {
        return call(mutation);
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncSubscriptionCall<T> subscribe(Subscription<D, T, V> subscription) {
        return new AppSyncSubscriptionCall<T>() {
            private AppSyncServer.Subscriber<?, T> subscriber;

            @Override
            public void execute(Callback<T> callback) {
                // Registers with the service at once, with no connection to open first as the AWS
                // client has, so a mutation run right after already reaches this callback.
                subscriber = server.subscribe(subscription, callback);
            }

            @Override
            public void cancel() {
                if (subscriber != null) {
                    server.unsubscribe(subscriber);
                    subscriber.callback.onCompleted();
                    subscriber = null;
                }
            }
        };
    }

    private <T> GraphQLCall<T> call(Operation<?, T, ?> operation) {
        return callback -> {
            com.apollographql.apollo.api.Response<T> response;
            try {
                response = server.execute(operation);
            } catch (RuntimeException e) {
                callback.onFailure(new ApolloException("Failed to parse the response of " + operation.name().name(), e));
                return;
            }
            callback.onResponse(response);
        };
    }

    public static class Builder {
        private Context context;
        private String serverUrl;
        private Regions region;
        private StaticCredentialsProvider credentialsProvider;

        Builder() {
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder region(Regions region) {
            this.region = region;
            return this;
        }

        public Builder credentialsProvider(StaticCredentialsProvider credentialsProvider) {
            this.credentialsProvider = credentialsProvider;
            return this;
        }

        /** Every call reads the in-memory service: there is no client cache to choose from. */
        public Builder defaultResponseFetcher(AppSyncResponseFetchers fetcher) {
            return this;
        }

        /**
         * Only checks that these values are set. The region and keys sign nothing here, whereas
         * the AWS client signs each request with them.
         */
        public AWSAppSyncClient build() {
            if (context == null || serverUrl == null || region == null
                    || credentialsProvider == null || credentialsProvider.getCredentials() == null) {
                throw new IllegalStateException("AppSync client needs a context, a server URL, a region and credentials");
            }
            return new AWSAppSyncClient(AppSyncServer.at(serverUrl));
        }
    }
}
