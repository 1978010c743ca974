/*
 * Supplies PaymentApi to Dagger by passing the Context from the injected provider to
 * ApplicationModule.providePaymentApi. create stores the module and the provider. get resolves the
 * Context through provideInstance and calls the static proxy, which refuses a null result.
 */
package com.velnolor.idvroom.injection.module;

import android.content.Context;

import com.velnolor.idvroom.data.remote.payment.PaymentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePaymentApiFactory implements Factory<PaymentApi> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidePaymentApiFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentApi get() {
    return provideInstance(module, contextProvider);
  }

  public static PaymentApi provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    // The Context is read from its provider on each call, not when the factory is built.
    return proxyProvidePaymentApi(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidePaymentApiFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePaymentApiFactory(module, contextProvider);
  }

  public static PaymentApi proxyProvidePaymentApi(ApplicationModule instance, Context context) {
    // If the module returns a null PaymentApi, this raises a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.providePaymentApi(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
