/*
 * Dagger members injector for the application. It holds one provider per injected manager, and on
 * injectMembers it asks each provider for an instance and writes it into the matching field. The
 * static inject methods each set one field; injectMembers uses them, and a component can also call
 * them directly.
 */
package com.velnolor.idvroom;

import com.velnolor.idvroom.data.BookingManager;
import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.data.TranslateManager;
import com.velnolor.idvroom.data.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdvroomApplication_MembersInjector implements MembersInjector<IdvroomApplication> {
  /**
   * The providers are asked again on every injectMembers call; whether the same manager comes back
   * depends on the provider's scope.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<BookingManager> bookingManagerProvider;

  private final Provider<TranslateManager> translateManagerProvider;

  public IdvroomApplication_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<BookingManager> bookingManagerProvider,
      Provider<TranslateManager> translateManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configManagerProvider = configManagerProvider;
    this.bookingManagerProvider = bookingManagerProvider;
    this.translateManagerProvider = translateManagerProvider;
  }

  public static MembersInjector<IdvroomApplication> create(
      Provider<UserManager> userManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<BookingManager> bookingManagerProvider,
      Provider<TranslateManager> translateManagerProvider) {
    return new IdvroomApplication_MembersInjector(
        userManagerProvider, configManagerProvider, bookingManagerProvider, translateManagerProvider);
  }

  @Override
  public void injectMembers(IdvroomApplication instance) {
    // Fields are set in a fixed order: user, config, booking, then translation manager. A provider
    // that throws leaves the later fields unset.
    injectUserManager(instance, userManagerProvider.get());
    injectConfigManager(instance, configManagerProvider.get());
    injectBookingManager(instance, bookingManagerProvider.get());
    injectTranslateManager(instance, translateManagerProvider.get());
  }

  public static void injectUserManager(IdvroomApplication instance, UserManager userManager) {
    // This field can be written from Java because a Kotlin lateinit property exposes its backing
    // field with the property's visibility, which is public here.
    instance.userManager = userManager;
  }

  public static void injectConfigManager(IdvroomApplication instance, ConfigManager configManager) {
    instance.configManager = configManager;
  }

  public static void injectBookingManager(IdvroomApplication instance, BookingManager bookingManager) {
    instance.bookingManager = bookingManager;
  }

  public static void injectTranslateManager(
      IdvroomApplication instance, TranslateManager translateManager) {
    instance.translateManager = translateManager;
  }
}
