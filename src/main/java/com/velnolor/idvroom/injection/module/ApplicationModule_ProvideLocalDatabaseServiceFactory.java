/*
 * Hands Dagger a LocalDatabaseService by passing an AppDatabase to
 * ApplicationModule.provideLocalDatabaseService. get() calls provideInstance, which resolves the
 * AppDatabase provider, and then proxyProvideLocalDatabaseService, which runs the module method
 * and rejects null.
 */
package com.velnolor.idvroom.injection.module;

import javax.inject.Provider;

import com.velnolor.idvroom.data.local.LocalDatabaseService;
import com.velnolor.idvroom.data.local.room.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLocalDatabaseServiceFactory implements Factory<LocalDatabaseService> {
  private final ApplicationModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public ApplicationModule_ProvideLocalDatabaseServiceFactory(
      ApplicationModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public LocalDatabaseService get() {
    return provideInstance(module, appDatabaseProvider);
  }

  /**
   * Static, so a caller that holds only the module and the provider can build a service without a
   * factory instance. Each call resolves the provider anew.
   */
  public static LocalDatabaseService provideInstance(
      ApplicationModule module, Provider<AppDatabase> appDatabaseProvider) {
    return proxyProvideLocalDatabaseService(module, appDatabaseProvider.get());
  }

  public static ApplicationModule_ProvideLocalDatabaseServiceFactory create(
      ApplicationModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new ApplicationModule_ProvideLocalDatabaseServiceFactory(module, appDatabaseProvider);
  }

  public static LocalDatabaseService proxyProvideLocalDatabaseService(
      ApplicationModule instance, AppDatabase appDatabase) {
    // A null service from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideLocalDatabaseService(appDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
