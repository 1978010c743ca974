/*
 * Builds RoomService instances for Dagger from a Provider of AppDatabase. get and provideInstance
 * ask the provider for a database on each call and wrap it in a new RoomService, while
 * newRoomService takes a database that was already obtained.
 */
package com.velnolor.idvroom.data.local.room;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RoomService_Factory implements Factory<RoomService> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public RoomService_Factory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public RoomService get() {
    return provideInstance(appDatabaseProvider);
  }

  public static RoomService provideInstance(Provider<AppDatabase> appDatabaseProvider) {
    return new RoomService(appDatabaseProvider.get());
  }

  public static RoomService_Factory create(Provider<AppDatabase> appDatabaseProvider) {
    return new RoomService_Factory(appDatabaseProvider);
  }

  public static RoomService newRoomService(AppDatabase appDatabase) {
    return new RoomService(appDatabase);
  }
}
