/*
 * Supplies AppDatabase by calling ApplicationModule.provideAppDatabase with the Context from its
 * provider. get(), provideInstance and the proxy form a straight chain with no caching.
 */
package com.velnolor.idvroom.injection.module;

import android.content.Context;

import com.velnolor.idvroom.data.local.room.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final ApplicationModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public ApplicationModule_ProvideAppDatabaseFactory(
      ApplicationModule module, javax.inject.Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {  
    return provideInstance(module, contextProvider);
  }

  public static AppDatabase provideInstance(
      ApplicationModule module, javax.inject.Provider<Context> contextProvider) {  
    // Each call reads the Context and runs the Room builder again, so two get() calls yield two
    // separate database instances.
    return proxyProvideAppDatabase(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideAppDatabaseFactory create(
      ApplicationModule module, javax.inject.Provider<Context> contextProvider) {  
    return new ApplicationModule_ProvideAppDatabaseFactory(module, contextProvider);
  }

  /** Proxies {@link ApplicationModule#provideAppDatabase(Context)}. */
  public static AppDatabase proxyProvideAppDatabase(
      ApplicationModule instance, Context context) {  
    // A null database is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideAppDatabase(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
