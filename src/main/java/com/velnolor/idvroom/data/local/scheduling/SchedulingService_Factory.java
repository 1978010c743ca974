/*
 * Builds SchedulingService objects for Dagger injection. get() asks the stored Context provider
 * for a Context on each call and passes it to a new SchedulingService, so every call returns a
 * fresh instance. create wraps a provider, while newSchedulingService skips the provider and takes
 * a Context directly.
 */
package com.velnolor.idvroom.data.local.scheduling;

import android.content.Context;
import javax.inject.Provider;

import dagger.internal.Factory;

public final class SchedulingService_Factory implements Factory<SchedulingService> {
  private final Provider<Context> contextProvider;

  public SchedulingService_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public SchedulingService get() {  
    return provideInstance(contextProvider);
  }

  public static SchedulingService provideInstance(Provider<Context> contextProvider) {  
    return new SchedulingService(contextProvider.get());
  }

  public static SchedulingService_Factory create(Provider<Context> contextProvider) {  
    return new SchedulingService_Factory(contextProvider);
  }

  public static SchedulingService newSchedulingService(Context context) {  
    return new SchedulingService(context);
  }
}
