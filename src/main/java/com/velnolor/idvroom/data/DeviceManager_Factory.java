/*
 * Dagger factory for DeviceManager, holding one provider for DeviceApi and one for UserManager.
 * Each get call draws a value from both providers and constructs a new DeviceManager. create
 * builds the factory itself, and newDeviceManager constructs from values already in hand.
 */
package com.velnolor.idvroom.data;

import javax.inject.Provider;

import com.velnolor.idvroom.data.remote.device.DeviceApi;

import dagger.internal.Factory;

public final class DeviceManager_Factory implements Factory<DeviceManager> {
  private final Provider<DeviceApi> deviceApiProvider;

  private final Provider<UserManager> userManagerProvider;

  public DeviceManager_Factory(
      Provider<DeviceApi> deviceApiProvider, Provider<UserManager> userManagerProvider) {
    this.deviceApiProvider = deviceApiProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public DeviceManager get() {
    return provideInstance(deviceApiProvider, userManagerProvider);
  }

  public static DeviceManager provideInstance(
      Provider<DeviceApi> deviceApiProvider, Provider<UserManager> userManagerProvider) {
    // DeviceApi is passed first and UserManager second, matching the constructor's order.
    return new DeviceManager(deviceApiProvider.get(), userManagerProvider.get());
  }

  public static DeviceManager_Factory create(
      Provider<DeviceApi> deviceApiProvider, Provider<UserManager> userManagerProvider) {
    return new DeviceManager_Factory(deviceApiProvider, userManagerProvider);
  }

  public static DeviceManager newDeviceManager(
      DeviceApi deviceApi, UserManager userManager) {
    return new DeviceManager(deviceApi, userManager);
  }
}
