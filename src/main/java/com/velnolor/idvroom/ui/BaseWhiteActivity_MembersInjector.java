/*
 * Injects BaseWhiteActivity's one injected field, the configManager inherited from BaseActivity.
 * It calls BaseActivity_MembersInjector.injectConfigManager with a value fetched from the provider
 * on each injectMembers call.
 */
package com.velnolor.idvroom.ui;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;

import dagger.MembersInjector;

public final class BaseWhiteActivity_MembersInjector implements MembersInjector<BaseWhiteActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  public BaseWhiteActivity_MembersInjector(Provider<ConfigManager> configManagerProvider) {
    this.configManagerProvider = configManagerProvider;
  }

  public static MembersInjector<BaseWhiteActivity> create(Provider<ConfigManager> configManagerProvider) {
    return new BaseWhiteActivity_MembersInjector(configManagerProvider);
  }

  @Override
  public void injectMembers(BaseWhiteActivity instance) {
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
  }
}
