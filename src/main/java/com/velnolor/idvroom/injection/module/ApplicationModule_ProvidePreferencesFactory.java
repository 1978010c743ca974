/*
 * Supplies Preferences to Dagger by passing the Context from the injected provider to
 * ApplicationModule.providePreferences. create stores the module and the provider. get goes
 * through provideInstance, which resolves the Context and calls the static proxy that rejects
 * null.
 */
package com.velnolor.idvroom.injection.module;

import android.content.Context;

import com.velnolor.idvroom.data.local.preferences.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePreferencesFactory implements Factory<Preferences> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidePreferencesFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Preferences get() {
    // Each call reaches the module method again; this class keeps no Preferences instance of its
    // own.
    return provideInstance(module, contextProvider);
  }

  public static Preferences provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    return proxyProvidePreferences(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidePreferencesFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePreferencesFactory(module, contextProvider);
  }

  public static Preferences proxyProvidePreferences(ApplicationModule instance, Context context) {
    // Throws a NullPointerException with this message if providePreferences returns null.
    return Preconditions.checkNotNull(instance.providePreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
