/*
 * Supplies SchedulingService to Dagger by passing the Context from the injected provider to
 * ApplicationModule.provideSchedulingService. create stores the module and the provider. get goes
 * through provideInstance, which resolves the Context and hands it to the static proxy that
 * rejects null.
 */
package com.velnolor.idvroom.injection.module;

import android.content.Context;

import com.velnolor.idvroom.data.local.scheduling.SchedulingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSchedulingServiceFactory implements Factory<SchedulingService> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSchedulingServiceFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SchedulingService get() {
    // Each call asks the module for a new value; this class stores none.
    return provideInstance(module, contextProvider);
  }

  public static SchedulingService provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    return proxyProvideSchedulingService(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideSchedulingServiceFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideSchedulingServiceFactory(module, contextProvider);
  }

  public static SchedulingService proxyProvideSchedulingService(ApplicationModule instance,
      Context context) {
    // A null SchedulingService raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSchedulingService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
