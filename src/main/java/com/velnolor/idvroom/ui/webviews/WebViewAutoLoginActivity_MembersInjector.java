/*
 * Injects a WebViewAutoLoginActivity. injectMembers reads one ConfigManager and one
 * WebViewAutoLoginPresenter from the providers held since construction and writes them into the
 * activity, base-class field first. The static create and injectPresenter let callers build the
 * injector or set the presenter alone.
 */
package com.velnolor.idvroom.ui.webviews;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class WebViewAutoLoginActivity_MembersInjector implements MembersInjector<WebViewAutoLoginActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<WebViewAutoLoginPresenter> presenterProvider;

  public WebViewAutoLoginActivity_MembersInjector(Provider<ConfigManager> configManagerProvider,
      Provider<WebViewAutoLoginPresenter> presenterProvider) {
    this.configManagerProvider = configManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebViewAutoLoginActivity> create(
      Provider<ConfigManager> configManagerProvider,
      Provider<WebViewAutoLoginPresenter> presenterProvider) {
    return new WebViewAutoLoginActivity_MembersInjector(configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WebViewAutoLoginActivity instance) {
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field assignment: a null presenter is stored as it is, and a second call replaces the
   * earlier presenter.
   */
  public static void injectPresenter(WebViewAutoLoginActivity instance,
      WebViewAutoLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
