/*
 * Supplies SupportService to Dagger by giving ApplicationModule.provideSupportService a Context
 * and a Preferences taken from injected providers. The component wires the factory with create.
 * Each get forwards to provideInstance, which resolves both dependencies and calls the static
 * proxy, where a null result is rejected. This class caches no instance, so every get reaches the
 * module method again.
 */
package com.velnolor.idvroom.injection.module;

import android.content.Context;

import com.velnolor.idvroom.data.local.preferences.Preferences;
import com.velnolor.idvroom.data.remote.support.SupportService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSupportServiceFactory implements Factory<SupportService> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  public ApplicationModule_ProvideSupportServiceFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SupportService get() {
    return provideInstance(module, contextProvider, preferencesProvider);
  }

  public static SupportService provideInstance(ApplicationModule module,
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider) {
    // Arguments are evaluated left to right, so the Context is resolved before Preferences.
    return proxyProvideSupportService(module, contextProvider.get(), preferencesProvider.get());
  }

  public static ApplicationModule_ProvideSupportServiceFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider) {
    return new ApplicationModule_ProvideSupportServiceFactory(module, contextProvider, preferencesProvider);
  }

  public static SupportService proxyProvideSupportService(ApplicationModule instance, Context context,
      Preferences preferences) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideSupportService(context, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
