package com.velnolor.idvroom;

import android.app.Application;
import android.content.Context;

import com.velnolor.idvroom.data.BookingManager;
import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.data.CrashManagerImpl;
import com.velnolor.idvroom.data.TranslateManager;
import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.injection.component.ApplicationComponent;
import com.velnolor.idvroom.injection.component.DaggerApplicationComponent;
import com.velnolor.idvroom.injection.module.ApplicationModule;
import com.velnolor.idvroom.utils.CrashReportUtils;

import javax.inject.Inject;

/**
 * The application: builds the application component, injects itself, and starts the
 * synchronisations that the injected managers hold.
 */
public class IdvroomApplication extends Application {

    private static IdvroomApplication instance;

    private ApplicationComponent applicationComponent;

    @Inject UserManager userManager;
    @Inject ConfigManager configManager;
    @Inject BookingManager bookingManager;
    @Inject TranslateManager translateManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Crash reports go through CrashReportUtils, which the managers call from their first use.
        CrashReportUtils.setCrashManager(new CrashManagerImpl(this));

        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        applicationComponent.inject(this);

        configManager.syncConfig();
        translateManager.syncFromApi();
        if (userManager.isUserLogged()) {
            bookingManager.synchronizeDriverBookings();
        }
    }

    public static IdvroomApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static ApplicationComponent getApplicationComponent() {
        return instance.applicationComponent;
    }

    public User getUser() {
        return userManager.getCurrentUser();
    }
}
