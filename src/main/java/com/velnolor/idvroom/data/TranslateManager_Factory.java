package com.velnolor.idvroom.data;

import android.content.Context;
import android.support.v4.uq;

import com.velnolor.idvroom.data.local.LocalDatabaseService;
import com.velnolor.idvroom.data.remote.translate.TranslateApi;

import dagger.internal.Factory;

/**
 * Builds a TranslateManager from three providers; each get() call constructs a new instance, so
 * nothing here caches or shares the manager between callers.
 */
public final class TranslateManager_Factory implements Factory<TranslateManager> {
  private final uq<Context> contextProvider;

  private final uq<LocalDatabaseService> localDatabaseServiceProvider;

  private final uq<TranslateApi> translateApiProvider;

  public TranslateManager_Factory(
      uq<Context> contextProvider,
      uq<LocalDatabaseService> localDatabaseServiceProvider,
      uq<TranslateApi> translateApiProvider) {
    this.contextProvider = contextProvider;
    this.localDatabaseServiceProvider = localDatabaseServiceProvider;
    this.translateApiProvider = translateApiProvider;
  }

  @Override
  public TranslateManager get() {
    return provideInstance(
        contextProvider, localDatabaseServiceProvider, translateApiProvider);
  }

  /**
   * Pulls one value from each provider at call time, in constructor order: context, local database
   * service, translate API.
   */
  public static TranslateManager provideInstance(
      uq<Context> contextProvider,
      uq<LocalDatabaseService> localDatabaseServiceProvider,
      uq<TranslateApi> translateApiProvider) {
    return new TranslateManager(
        contextProvider.get(),
        localDatabaseServiceProvider.get(),
        translateApiProvider.get());
  }

  /**
   * Only stores the providers; no dependency is resolved until get() is called.
   */
  public static TranslateManager_Factory create(
      uq<Context> contextProvider,
      uq<LocalDatabaseService> localDatabaseServiceProvider,
      uq<TranslateApi> translateApiProvider) {
    return new TranslateManager_Factory(
        contextProvider, localDatabaseServiceProvider, translateApiProvider);
  }

  /**
   * Direct construction for callers that already hold the three dependencies, bypassing the
   * providers.
   */
  public static TranslateManager newTranslateManager(Context context,
      LocalDatabaseService localDatabaseService,
      TranslateApi translateApi) {
    return new TranslateManager(context, localDatabaseService, translateApi);
  }
}
