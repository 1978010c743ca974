/*
 * Supplies an AnalyticsService by calling ApplicationModule.provideAnalyticsService with a Context
 * taken from the given provider. get() forwards to the static provideInstance, which reads the
 * provider and calls the static proxy. Nothing is cached at this level, so each get() runs the
 * module method again. create() is a static equivalent of the constructor.
 */
package com.velnolor.idvroom.injection.module;

import android.content.Context;

import com.velnolor.idvroom.tracking.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAnalyticsServiceFactory implements Factory<AnalyticsService> {
  private final ApplicationModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public ApplicationModule_ProvideAnalyticsServiceFactory(
      ApplicationModule module, javax.inject.Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsService get() {  
    return provideInstance(module, contextProvider);
  }

  public static AnalyticsService provideInstance(
      ApplicationModule module, javax.inject.Provider<Context> contextProvider) {  
    // The Context provider is read on every call, not once at construction.
    return proxyProvideAnalyticsService(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideAnalyticsServiceFactory create(
      ApplicationModule module, javax.inject.Provider<Context> contextProvider) {  
    return new ApplicationModule_ProvideAnalyticsServiceFactory(module, contextProvider);
  }

  /** Proxies {@link ApplicationModule#provideAnalyticsService(Context)}. */
  public static AnalyticsService proxyProvideAnalyticsService(
      ApplicationModule instance, Context context) {  
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null.
    return Preconditions.checkNotNull(
        instance.provideAnalyticsService(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
