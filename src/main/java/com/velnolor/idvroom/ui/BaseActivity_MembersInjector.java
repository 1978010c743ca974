/*
 * Sets BaseActivity's package-visible configManager field from a provider. The static
 * injectConfigManager is also what the BaseWhiteActivity and AbstractOrderActivity injectors call,
 * so all three write this same field.
 */
package com.velnolor.idvroom.ui;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;

import dagger.MembersInjector;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  public BaseActivity_MembersInjector(Provider<ConfigManager> configManagerProvider) {
    this.configManagerProvider = configManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<ConfigManager> configManagerProvider) {
    return new BaseActivity_MembersInjector(configManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A new get on each injection; any sharing is up to the provider's scoping.
    injectConfigManager(instance, configManagerProvider.get());
  }

  public static void injectConfigManager(BaseActivity instance, ConfigManager configManager) {
    instance.configManager = configManager;
  }
}
