/*
 * Creates an ImeetAppSync for Dagger through ApplicationModule.provideImeetAppSync, from a
 * Context, a UserManager and a ConfigManager. get() hands the stored module and its three
 * providers to provideInstance. That method resolves each provider and passes the values to
 * proxyProvideImeetAppSync, which calls the module and throws if the result is null.
 */
package com.velnolor.idvroom.injection.module;

import android.content.Context;
import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.utils.ImeetAppSync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideImeetAppSyncFactory implements Factory<ImeetAppSync> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  /**
   * Only stores references. No provider is called and nothing is built until get() runs.
   */
  public ApplicationModule_ProvideImeetAppSyncFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userManagerProvider = userManagerProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ImeetAppSync get() {
    return provideInstance(module, contextProvider, userManagerProvider, configManagerProvider);
  }

  public static ImeetAppSync provideInstance(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    // The providers are asked in argument order on each get(): Context first, then UserManager,
    // then ConfigManager. If one of them throws, the later ones are not asked.
    return proxyProvideImeetAppSync(module, contextProvider.get(), userManagerProvider.get(), configManagerProvider.get());
  }

  public static ApplicationModule_ProvideImeetAppSyncFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new ApplicationModule_ProvideImeetAppSyncFactory(module, contextProvider, userManagerProvider, configManagerProvider);
  }

  public static ImeetAppSync proxyProvideImeetAppSync(
      ApplicationModule instance, Context context, UserManager userManager, ConfigManager configManager) {
    // A null ImeetAppSync becomes a NullPointerException carrying this message. Null values coming
    // from the providers are not checked here.
    return Preconditions.checkNotNull(
        instance.provideImeetAppSync(context, userManager, configManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
