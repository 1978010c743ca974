/*
 * Builds the OkHttpClient used for trip search from a TokenManager and an HttpLoggingInterceptor,
 * each taken from its own provider. get calls provideInstance, which resolves the token manager
 * first and the interceptor second. It then hands both to proxyProvideTripSearchHttpClient, which
 * calls ApplicationModule.provideTripSearchHttpClient. create is the static way to build this
 * factory from the module and the two providers.
 */
package com.velnolor.idvroom.injection.module;

import javax.inject.Provider;

import com.velnolor.idvroom.data.TokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideTripSearchHttpClientFactory
        implements Factory<OkHttpClient> {
    private final ApplicationModule module;
    private final Provider<TokenManager> tokenManagerProvider;

    /**
     * Supplies the interceptor passed to the module method as its second argument, after the token
     * manager.
     */
    private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    public ApplicationModule_ProvideTripSearchHttpClientFactory(ApplicationModule module, Provider<TokenManager> tokenManagerProvider, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
        this.module = module;
        this.tokenManagerProvider = tokenManagerProvider;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideInstance(module, tokenManagerProvider, httpLoggingInterceptorProvider);
    }

    public static OkHttpClient provideInstance(ApplicationModule module, Provider<TokenManager> tokenManagerProvider, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
        // Both providers are resolved anew on every get, so this factory caches no client itself;
        // any sharing comes from the providers' scoping.
        return proxyProvideTripSearchHttpClient(module, tokenManagerProvider.get(), httpLoggingInterceptorProvider.get());
    }

    public static ApplicationModule_ProvideTripSearchHttpClientFactory create(
            ApplicationModule module, Provider<TokenManager> tokenManagerProvider, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
        return new ApplicationModule_ProvideTripSearchHttpClientFactory(module, tokenManagerProvider, httpLoggingInterceptorProvider);
    }

    public static OkHttpClient proxyProvideTripSearchHttpClient(ApplicationModule instance, TokenManager tokenManager,
                                                     HttpLoggingInterceptor loggingInterceptor) {
        // A null from the module method throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.provideTripSearchHttpClient(tokenManager, loggingInterceptor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
