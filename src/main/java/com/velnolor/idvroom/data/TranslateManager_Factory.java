/*
 * Dagger factory that builds a TranslateManager from three providers. get() delegates to
 * provideInstance, which asks the Context, LocalDatabaseService and TranslateApi providers for
 * values at that moment and passes them to the constructor. create() wraps the providers into a
 * factory that a component can hold. newTranslateManager builds directly from values the caller
 * already has, without going through providers.
 */
package com.velnolor.idvroom.data;

import android.content.Context;
import javax.inject.Provider;

import com.velnolor.idvroom.data.local.LocalDatabaseService;
import com.velnolor.idvroom.data.remote.translate.TranslateApi;

import dagger.internal.Factory;

public final class TranslateManager_Factory implements Factory<TranslateManager> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalDatabaseService> localDatabaseServiceProvider;

  private final Provider<TranslateApi> translateApiProvider;

  public TranslateManager_Factory(
      Provider<Context> contextProvider,
      Provider<LocalDatabaseService> localDatabaseServiceProvider,
      Provider<TranslateApi> translateApiProvider) {
    this.contextProvider = contextProvider;
    this.localDatabaseServiceProvider = localDatabaseServiceProvider;
    this.translateApiProvider = translateApiProvider;
  }

  @Override
  public TranslateManager get() {
    // Each call resolves the providers again and constructs a new TranslateManager; whether the
    // dependencies are shared depends on how those providers are scoped.
    return provideInstance(
        contextProvider, localDatabaseServiceProvider, translateApiProvider);
  }

  public static TranslateManager provideInstance(
      Provider<Context> contextProvider,
      Provider<LocalDatabaseService> localDatabaseServiceProvider,
      Provider<TranslateApi> translateApiProvider) {
    // Providers are resolved in argument order: context, local database service, then translate
    // API.
    return new TranslateManager(
        contextProvider.get(),
        localDatabaseServiceProvider.get(),
        translateApiProvider.get());
  }

  public static TranslateManager_Factory create(
      Provider<Context> contextProvider,
      Provider<LocalDatabaseService> localDatabaseServiceProvider,
      Provider<TranslateApi> translateApiProvider) {
    return new TranslateManager_Factory(
        contextProvider, localDatabaseServiceProvider, translateApiProvider);
  }

  public static TranslateManager newTranslateManager(Context context,
      LocalDatabaseService localDatabaseService,
      TranslateApi translateApi) {
    return new TranslateManager(context, localDatabaseService, translateApi);
  }
}
