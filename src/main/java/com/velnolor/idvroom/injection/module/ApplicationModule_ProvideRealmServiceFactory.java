/*
 * Supplies RealmService to Dagger by calling ApplicationModule.provideRealmService, which takes no
 * dependencies, so the factory holds only the module. get forwards to provideInstance and then to
 * the static proxy. A null result there throws a NullPointerException.
 */
package com.velnolor.idvroom.injection.module;

import com.velnolor.idvroom.data.local.realm.RealmService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideRealmServiceFactory implements Factory<RealmService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRealmServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RealmService get() {
    return provideInstance(module);
  }

  public static RealmService provideInstance(ApplicationModule module) {
    // No provider is queried here; the module method alone builds the value on each call.
    return proxyProvideRealmService(module);
  }

  public static ApplicationModule_ProvideRealmServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideRealmServiceFactory(module);
  }

  public static RealmService proxyProvideRealmService(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideRealmService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
