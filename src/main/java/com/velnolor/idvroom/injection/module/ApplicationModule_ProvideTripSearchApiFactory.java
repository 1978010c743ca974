package com.velnolor.idvroom.injection.module;

import android.support.v4.uq;

import com.velnolor.idvroom.data.remote.tripsearch.TripSearchApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.x;

/**
 * Supplies TripSearchApi from ApplicationModule, pulling the HTTP client from its provider on each
 * get(), so no instance is cached here.
 */
public final class ApplicationModule_ProvideTripSearchApiFactory
        implements Factory<TripSearchApi> {
    private final ApplicationModule module;
    private final uq<x> okHttpClientProvider;

    public ApplicationModule_ProvideTripSearchApiFactory(ApplicationModule module, uq<x> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public TripSearchApi get() {
        return provideInstance(module, okHttpClientProvider);
    }

    public static TripSearchApi provideInstance(ApplicationModule module, uq<x> okHttpClientProvider) {
        return proxyProvideTripSearchApi(module, okHttpClientProvider.get());
    }

    public static ApplicationModule_ProvideTripSearchApiFactory create(ApplicationModule module,
                                                                       uq<x> okHttpClientProvider) {
        return new ApplicationModule_ProvideTripSearchApiFactory(module, okHttpClientProvider);
    }

    /**
     * A null from provideTripSearchApi is turned into a NullPointerException here rather than
     * handed on to whatever depends on TripSearchApi.
     */
    public static TripSearchApi proxyProvideTripSearchApi(ApplicationModule instance, x okHttpClient) {
        return Preconditions.checkNotNull(
                instance.provideTripSearchApi(okHttpClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
