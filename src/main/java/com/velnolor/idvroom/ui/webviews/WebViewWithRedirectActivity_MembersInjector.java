/*
 * Injects a WebViewWithRedirectActivity the same way as the auto-login activity: the base-class
 * ConfigManager goes in first, then the presenter. It takes the WebViewAutoLoginPresenter type
 * rather than a presenter type of its own.
 */
package com.velnolor.idvroom.ui.webviews;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class WebViewWithRedirectActivity_MembersInjector implements MembersInjector<WebViewWithRedirectActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<WebViewAutoLoginPresenter> presenterProvider;

  public WebViewWithRedirectActivity_MembersInjector(Provider<ConfigManager> configManagerProvider,
      Provider<WebViewAutoLoginPresenter> presenterProvider) {
    this.configManagerProvider = configManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebViewWithRedirectActivity> create(
      Provider<ConfigManager> configManagerProvider,
      Provider<WebViewAutoLoginPresenter> presenterProvider) {
    return new WebViewWithRedirectActivity_MembersInjector(configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WebViewWithRedirectActivity instance) {
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    // Each injection takes its own get() from the provider. With an unscoped binding, this
    // activity and the auto-login activity therefore receive separate presenter instances.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WebViewWithRedirectActivity instance,
      WebViewAutoLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
