/*
 * Declares the root Dagger graph, built from ApplicationModule. It fills the application object's
 * @Inject members and exposes the getters from which dependent components such as
 * ActivityComponent take application-level bindings. A dependent component sees only the types
 * returned here, so a binding provided in ApplicationModule without a getter stays hidden from it.
 */
package com.velnolor.idvroom.injection.component;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.data.AlertManager;
import com.velnolor.idvroom.data.BookingManager;
import com.velnolor.idvroom.data.CarManager;
import com.velnolor.idvroom.data.CertificationManager;
import com.velnolor.idvroom.data.CommunityManager;
import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.data.DeviceManager;
import com.velnolor.idvroom.data.FavoritePlaceManager;
import com.velnolor.idvroom.data.FeatureManager;
import com.velnolor.idvroom.data.IDFlashManager;
import com.velnolor.idvroom.data.MessageManager;
import com.velnolor.idvroom.data.NotificationManager;
import com.velnolor.idvroom.data.PartnerOfferManager;
import com.velnolor.idvroom.data.PaymentManager;
import com.velnolor.idvroom.data.TokenManager;
import com.velnolor.idvroom.data.TranslateManager;
import com.velnolor.idvroom.data.TripOfferManager;
import com.velnolor.idvroom.data.TripSearchManager;
import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.data.local.preferences.Preferences;
import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;
import com.velnolor.idvroom.data.remote.support.SupportService;
import com.velnolor.idvroom.injection.module.ApplicationModule;
import com.velnolor.idvroom.tracking.AnalyticsService;
import com.velnolor.idvroom.utils.ImeetAppSync;

import dagger.Component;

/**
 * Application-wide component.
 * Exposes the resources provided by the {@link ApplicationModule} to the components depending on it.
 */
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    void inject(IdvroomApplication idvroomApplication);

    AlertManager getAlertManager();

    ApiInterface getApiInterface();

    SupportService getSupportService();

    BookingManager getBookingManager();

    FeatureManager featureManager();

    MessageManager getMessageManager();

    CarManager getCarManager();

    IDFlashManager getIDFlashManager();

    TranslateManager getTranslateManager();

    CertificationManager getCertificationManager();

    CommunityManager getCommunityManager();

    NotificationManager getNotificationManager();

    Preferences getPreferences();

    PaymentManager getPaymentManager();

    TokenManager getTokenManager();

    UserManager getUserManager();

    ConfigManager getConfigManager();

    /**
     * Dependent components bind this by return type alone, so method names such as this one do not
     * matter. A second getter with the same return type and no qualifier would be a duplicate
     * binding.
     */
    TripOfferManager getTripManager();

    RealmService getRealmService();

    TripSearchManager getSearchManager();

    DeviceManager getDeviceManager();

    AnalyticsService getAnalyticsService();

    PartnerOfferManager getOfferManager();

    FavoritePlaceManager getFavoritePlaceManager();

    /**
     * Every getter becomes a binding in components that depend on this one, so removing any getter
     * breaks each dependent class that injects that type.
     */
    ImeetAppSync getImeetAppSync();
}
