/*
 * Builds the TripSearchApi for the dependency graph from an OkHttpClient taken from its provider.
 * get delegates to the static provideInstance, which resolves the client and passes it to
 * proxyProvideTripSearchApi, which calls ApplicationModule.provideTripSearchApi and rejects a null
 * result.
 */
package com.velnolor.idvroom.injection.module;

import javax.inject.Provider;

import com.velnolor.idvroom.data.remote.tripsearch.TripSearchApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideTripSearchApiFactory
        implements Factory<TripSearchApi> {
    private final ApplicationModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public ApplicationModule_ProvideTripSearchApiFactory(ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public TripSearchApi get() {
        return provideInstance(module, okHttpClientProvider);
    }

    public static TripSearchApi provideInstance(ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider) {
        // The client is fetched from the provider on every call, so that provider's scoping
        // decides whether trip-search APIs share a client.
        return proxyProvideTripSearchApi(module, okHttpClientProvider.get());
    }

    public static ApplicationModule_ProvideTripSearchApiFactory create(ApplicationModule module,
                                                                       Provider<OkHttpClient> okHttpClientProvider) {
        return new ApplicationModule_ProvideTripSearchApiFactory(module, okHttpClientProvider);
    }

    public static TripSearchApi proxyProvideTripSearchApi(ApplicationModule instance, OkHttpClient okHttpClient) {
        // A null from the module method throws NullPointerException with this message instead of
        // entering the graph.
        return Preconditions.checkNotNull(
                instance.provideTripSearchApi(okHttpClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
