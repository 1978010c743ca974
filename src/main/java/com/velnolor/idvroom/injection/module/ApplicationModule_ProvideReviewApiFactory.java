/*
 * Supplies ReviewApi to Dagger by passing an OkHttpClient from the injected provider to
 * ApplicationModule.provideReviewApi. create wires the module and the provider. Each get resolves
 * the client through provideInstance and calls the static proxy, which throws if the module
 * returns null.
 */
package com.velnolor.idvroom.injection.module;

import com.velnolor.idvroom.data.remote.review.ReviewApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideReviewApiFactory implements Factory<ReviewApi> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvideReviewApiFactory(ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ReviewApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static ReviewApi provideInstance(ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    // The client is fetched from its provider on every call. Which client it is depends on the
    // component's binding, not on this class.
    return proxyProvideReviewApi(module, okHttpClientProvider.get());
  }

  public static ApplicationModule_ProvideReviewApiFactory create(ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApplicationModule_ProvideReviewApiFactory(module, okHttpClientProvider);
  }

  public static ReviewApi proxyProvideReviewApi(ApplicationModule instance,
      OkHttpClient okHttpClient) {
    // A null becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideReviewApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
