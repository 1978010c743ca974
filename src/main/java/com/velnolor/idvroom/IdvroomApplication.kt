/*
 * Starts the app. It records the singleton, installs crash reporting and the Facebook SDK, builds
 * and injects the Dagger component, then starts the config and translation syncs, plus the driver
 * bookings sync for a logged-in user. The companion's statics hand the application, its context
 * and the component to code that has no Context.
 */
package com.velnolor.idvroom

import android.app.Application
import android.content.Context
import com.facebook.FacebookSdk
import com.velnolor.idvroom.data.BookingManager
import com.velnolor.idvroom.data.ConfigManager
import com.velnolor.idvroom.data.CrashManagerImpl
import com.velnolor.idvroom.data.TranslateManager
import com.velnolor.idvroom.data.UserManager
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.injection.component.ApplicationComponent
import com.velnolor.idvroom.injection.component.DaggerApplicationComponent
import com.velnolor.idvroom.injection.module.ApplicationModule
import com.velnolor.idvroom.utils.CrashReportUtils
import javax.inject.Inject

/**
 * The application: builds the application component, injects itself, and starts the
 * synchronisations that the injected managers hold.
 *
 * Kotlin, so that the current user is the property `user` that the screens read without a Java
 * getUser() clashing with the framework's own (hidden) Context.getUser().
 */
class IdvroomApplication : Application() {

    private lateinit var applicationComponent: ApplicationComponent

    @Inject lateinit var userManager: UserManager
    @Inject lateinit var configManager: ConfigManager
    @Inject lateinit var bookingManager: BookingManager
    @Inject lateinit var translateManager: TranslateManager

    val user: User
        /**
         * Java callers see this getter as getCurrentUser(); each read asks userManager again, so
         * it follows logins and logouts.
         */
        @JvmName("getCurrentUser") get() = userManager.currentUser

    override fun onCreate() {
        super.onCreate()
        // Set first so the companion getters work for anything the later steps start; calling them
        // before onCreate throws, because instance is lateinit.
        instance = this

        // Crash reports go through CrashReportUtils, which the managers call from their first use.
        CrashReportUtils.setCrashManager(CrashManagerImpl(this))

        // The login manager that the component provides needs the Facebook SDK started first.
        FacebookSdk.sdkInitialize(this)

        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(ApplicationModule(this))
                .build()
        // Injection must come before the sync calls below, which would otherwise hit uninitialised
        // lateinit managers.
        applicationComponent.inject(this)

        configManager.syncConfig()
        translateManager.syncFromApi()
        // The bookings sync starts only when a user is logged in at launch.
        if (userManager.isUserLogged) {
            bookingManager.synchronizeDriverBookings()
        }
    }

    companion object {
        private lateinit var instance: IdvroomApplication

        @JvmStatic fun getInstance(): IdvroomApplication = instance

        @JvmStatic fun getContext(): Context = instance.applicationContext

        @JvmStatic fun getApplicationComponent(): ApplicationComponent = instance.applicationComponent
    }
}
