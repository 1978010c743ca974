/*
 * Hands Facebook's LoginManager to Dagger through ApplicationModule.provideFacebookLoginManager,
 * which takes no dependencies, so get() goes straight from provideInstance to the proxy method.
 */
package com.velnolor.idvroom.injection.module;

import com.facebook.login.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFacebookLoginManagerFactory implements Factory<LoginManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFacebookLoginManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public LoginManager get() {
    return provideInstance(module);
  }

  public static LoginManager provideInstance(ApplicationModule module) {
    return proxyProvideFacebookLoginManager(module);
  }

  public static ApplicationModule_ProvideFacebookLoginManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideFacebookLoginManagerFactory(module);
  }

  /**
   * Calls the module method on every invocation, since this class stores no result, and throws
   * NullPointerException if that method returns null.
   */
  public static LoginManager proxyProvideFacebookLoginManager(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFacebookLoginManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
