/*
 * Builds a FeatureManager for Dagger through ApplicationModule.provideFeatureManager, from a
 * Context and a ConfigManager. get() passes the stored module and providers to provideInstance.
 * That method resolves both providers and hands the values to proxyProvideFeatureManager, which
 * makes the module call and does the null check.
 */
package com.velnolor.idvroom.injection.module;

import android.content.Context;
import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.data.FeatureManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFeatureManagerFactory implements Factory<FeatureManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public ApplicationModule_ProvideFeatureManagerFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public FeatureManager get() {
    return provideInstance(module, contextProvider, configManagerProvider);
  }

  public static FeatureManager provideInstance(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ConfigManager> configManagerProvider) {
    // Java evaluates arguments left to right, so the Context provider is asked before the
    // ConfigManager provider. Both are asked again on every get(), because nothing is cached here.
    return proxyProvideFeatureManager(module, contextProvider.get(), configManagerProvider.get());
  }

  public static ApplicationModule_ProvideFeatureManagerFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new ApplicationModule_ProvideFeatureManagerFactory(module, contextProvider, configManagerProvider);
  }

  public static FeatureManager proxyProvideFeatureManager(
      ApplicationModule instance, Context context, ConfigManager configManager) {
    // Only the returned FeatureManager is null-checked. A null Context or ConfigManager from a
    // provider is passed on to the module unchecked.
    return Preconditions.checkNotNull(
        instance.provideFeatureManager(context, configManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
