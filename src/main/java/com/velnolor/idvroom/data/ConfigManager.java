/*
 * Keeps the app's remote configuration: it fetches the config from ConfigApi, stores it through
 * RealmService, records an expiry in Preferences and republishes each accepted config on a
 * BehaviorSubject. fetchConfig is the only network path. Its success hook, saveConfig, updates the
 * subject, the store, the geocoder key and the expiry together. getConfigAsSingle chooses between
 * the stored copy and a fetch based on that expiry, and the maintenance, version and closure
 * queries are all built on it. observeConfig lets callers follow the subject, which receives
 * values only from getConfig and saveConfig.
 */
package com.velnolor.idvroom.data;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import android.text.TextUtils;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.data.local.preferences.Preferences;
import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.remote.config.ConfigApi;
import com.velnolor.idvroom.data.remote.config.models.Closure;
import com.velnolor.idvroom.data.remote.config.models.Config;
import com.velnolor.idvroom.data.remote.geocoder.models.GeocoderRequest;
import com.velnolor.idvroom.utils.AppUtils;
import com.velnolor.idvroom.utils.LogUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

/**
 * Config manager
 */
public class ConfigManager {

    /**
     * Configuration will be in cache for 5 min
     */
    private static final long CONFIG_CACHE_DURATION_SECONDS = 60 * 5;

    private final ConfigApi mConfigApi;
    private final RealmService realmService;
    private final Preferences preferences;

    /**
     * Replays the most recent config to each new subscriber. It holds nothing until getConfig
     * finds a stored config or saveConfig accepts a fetched one.
     */
    private final BehaviorSubject<Config> subject = BehaviorSubject.create();

    public ConfigManager(ConfigApi configApi, RealmService realmService, Preferences preferences) {
        this.mConfigApi = configApi;
        this.realmService = realmService;
        this.preferences = preferences;
    }

    /**
     * @return the instance of this manager
     */
    @Deprecated
    public static ConfigManager getInstance() {
        // Looks the manager up from the application component instead of receiving it by
        // injection.
        return IdvroomApplication.getApplicationComponent().getConfigManager();
    }

    /**
     * Returns the locally stored config and publishes it to observers
     */
    public Config getConfig() {
        // Reads local storage only, with no network call. When nothing is stored it returns null
        // and observers get no emission.
        Config config = realmService.getConfig();
        if (config != null) {
            subject.onNext(config);
        }
        return config;
    }

    /**
     * Synchronize config
     */
    public void syncConfig() {
        // Fire-and-forget: the Disposable is not kept. Saving happens in fetchConfig's success
        // hook, and this observer only logs the outcome.
        fetchConfig()
                .subscribe(new SingleObserver<Config>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Config value) {
                        LogUtils.LOGD("Configuration synchronisée avec succès");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.LOGE("Erreur lors de la synchronisation de la configuration", e);
                    }
                });
    }

    /**
     * Always goes to the network and ignores the cache expiry. A successful result is still saved
     * and published by fetchConfig.
     */
    public Single<Config> getFreshConfigAsSingle() {
        return fetchConfig();
    }

    public Flowable<Config> observeConfig() {
        // distinctUntilChanged drops a config that is equal (by equals) to the one just emitted.
        // LATEST keeps only the newest value when a consumer falls behind.
        return subject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged();
    }

    public Single<Config> getConfigAsSingle() {
        // Within the cache window the stored config is returned without a network call; if the
        // store is empty a fresh config is fetched instead.
        if (isConfigCacheExpired()) {
            return getFreshConfigAsSingle();
        }
        Config config = realmService.getConfig();
        return config != null ? Single.just(config) : getFreshConfigAsSingle();
    }

    private Single<Config> fetchConfig() {
        // The two string arguments are passed as they stand. The request runs on the io scheduler,
        // and because observeOn comes before doOnSuccess, saveConfig and the subject emission run
        // on the Android main thread.
        return mConfigApi.getConfig("4", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<Config>() {
                    @Override
                    public void accept(Config config) throws Exception {
                        // A config carrying an error message still reaches the subscriber as a
                        // success; saveConfig only declines to store and publish it.
                        saveConfig(config);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        LogUtils.LOGE("Impossible de récupérer la configuration", e);
                    }
                });
    }

    /**
     * Both the stored expiry and "now" are in seconds, so the comparison is consistent. A missing
     * expiry that reads back as a low value counts as expired.
     */
    private boolean isConfigCacheExpired() {
        // The test is strict. With an expiry of 1300, now = 1300 still counts as fresh and now =
        // 1301 counts as expired.
        long nowSeconds = getTimestampSeconds();
        long configExpirationDateSeconds = preferences.getConfigCacheExpirationDate();
        LogUtils.LOGD("Is config to sync expired ? " + (configExpirationDateSeconds < nowSeconds)
                + " (" + configExpirationDateSeconds + "<" + nowSeconds + ")");
        return configExpirationDateSeconds < nowSeconds;
    }

    /**
     * Is application under maintenance
     */
    public Single<Boolean> isMaintenanceModeEnabled() {
        // Uses the cached-or-fresh config from getConfigAsSingle, so the answer can be up to 300
        // seconds old.
        return getConfigAsSingle().map(new Function<Config, Boolean>() {
            @Override
            public Boolean apply(Config config) {
                return config.getMaintenance();
            }
        });
    }

    /**
     * Is app version outdated
     */
    public Single<Boolean> isAppOutdated() {
        return getConfigAsSingle().map(new Function<Config, Boolean>() {
            @Override
            public Boolean apply(Config config) {
                // Outdated is reported only when a minimum is set and versionCompare returns a
                // negative value for the app's version string against that minimum. A null or
                // empty minimum never marks the app outdated.
                return !TextUtils.isEmpty(config.realmGet$minimalAndroidVersion()) &&
                        AppUtils.versionCompare("6.0.0-production", config.realmGet$minimalAndroidVersion()) < 0;
            }
        });
    }

    /**
     * Only a config with an empty errorMessage is accepted. A rejected config leaves the stored
     * copy, the subject and the old expiry untouched.
     */
    private void saveConfig(Config config) {
        if (TextUtils.isEmpty(config.errorMessage)) {
            subject.onNext(config);
            realmService.saveConfig(config);
            // The field is static, so the new key applies to every GeocoderRequest that uses
            // DEFAULT_CONTEXT_KEY from now on.
            GeocoderRequest.DEFAULT_CONTEXT_KEY = config.getGeocoderKey();

            long currentTimeStampSeconds = getTimestampSeconds();
            // Example: a save at 1000 s gives an expiry of 1000 + 300 = 1300 s.
            long configExpirationDateSeconds = currentTimeStampSeconds + CONFIG_CACHE_DURATION_SECONDS;
            preferences.putConfigCacheExpirationDate(configExpirationDateSeconds);
        } else {
            // If the server returned an error:
            LogUtils.LOGE(config.errorMessage);
        }
    }

    private static long getTimestampSeconds() {
        // Integer division truncates milliseconds to whole seconds, the unit the stored expiry
        // uses.
        return System.currentTimeMillis() / 1000;
    }

    public void toggleLocalKeysActivated() {
        // Reads the preference and then writes its opposite, so two calls restore the original
        // value.
        boolean isChecked = isLocalKeysActivated();
        preferences.putLocalKeysActivated(!isChecked);
    }

    public boolean isLocalKeysActivated() {
        return preferences.isLocalKeysActivated();
    }

    public Single<Closure> getClosure() {
        return getConfigAsSingle().map(new Function<Config, Closure>() {
            @Override
            public Closure apply(Config config) {
                // A config without a closure yields a default Closure rather than an empty result.
                // The features object itself must be non-null here.
                return config.realmGet$features().getClosure() != null ?
                        config.realmGet$features().getClosure() :
                        new Closure();
            }
        });
    }
}
