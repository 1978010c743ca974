/*
 * Common base for the app's activities. On creation it builds the per-activity dependency
 * component, injects the ConfigManager and registers on the event bus for refresh-token failures.
 * It also checks the remote configuration and tags the analytics source. It offers
 * progress-dialog, message, runtime-permission and image-picker helpers, and BaseFragment forwards
 * to these. onDestroy undoes the bus registration and picker listening set up earlier, so these
 * must stay paired. The configuration check can send the user to an update, maintenance or closure
 * screen and finish the current one.
 */
package com.velnolor.idvroom.ui;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.bus.BusProvider;
import com.velnolor.idvroom.bus.ErrorRefreshTokenEvent;
import com.velnolor.idvroom.customui.progress.EcoProgressDialog;
import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.data.remote.config.models.Config;
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdError;
import com.velnolor.idvroom.injection.component.ActivityComponent;
import com.velnolor.idvroom.injection.component.DaggerActivityComponent;
import com.velnolor.idvroom.injection.module.ActivityModule;
import com.velnolor.idvroom.tracking.AnalyticsService;
import com.velnolor.idvroom.ui.account.HomeLoginFragment;
import com.velnolor.idvroom.ui.account.LoginOrSignupActivity;
import com.velnolor.idvroom.ui.closure.ClosureActivity;
import com.velnolor.idvroom.ui.maintenance.CustomMaintenanceActivity;
import com.velnolor.idvroom.ui.update.UpdateActivity;
import com.velnolor.idvroom.utils.AppUtils;
import com.velnolor.idvroom.utils.LogUtils;
import com.velnolor.idvroom.utils.UiMessageUtils;
import com.velnolor.idvroom.utils.rximagepicker.ImagePickerListener;
import com.velnolor.idvroom.utils.rximagepicker.RxImagePicker;

import javax.inject.Inject;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

public abstract class BaseActivity extends AppCompatActivity implements ImagePickerListener {

    private static final String CAMERA_FOLDER_NAME = "idvroom";
    private static final String TAG = BaseActivity.class.getSimpleName();

    private RxPermissions rxPermissions;
    private RxImagePicker rxImagePicker;

    /**
     * Built lazily by getActivityComponent and kept for this activity's lifetime, so fragments
     * reaching it through BaseFragment share the same instance.
     */
    private ActivityComponent mActivityComponent;

    /**
     * Holds at most one progress dialog; showProgress replaces it and onDestroy dismisses it.
     */
    EcoProgressDialog ecoProgressDialog;

    @Inject
    ConfigManager configManager;

    public ActivityComponent getActivityComponent() {
        if (mActivityComponent == null) {
            // Created on first call with this activity in its ActivityModule and the application
            // component as parent; later calls return the same object.
            mActivityComponent = DaggerActivityComponent.builder()
                    .activityModule(new ActivityModule(this))
                    .applicationComponent(IdvroomApplication.getApplicationComponent())
                    .build();
        }
        return mActivityComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The anonymous subclass's instance initializer turns off RxPermissions logging right
        // after construction.
        rxPermissions = new RxPermissions(this) {{ setLogging(false); }};
        rxImagePicker = new RxImagePicker(this);

        // Undone in onDestroy; without that the bus would keep the subscriber, and through it this
        // activity, reachable after destruction.
        BusProvider.getInstance().register(errorRefreshTokenEventSubscriber);

        // Injection must come before checkConfig, which reads configManager.
        getActivityComponent().inject(this);

        checkConfig();

        AnalyticsService analyticsService = IdvroomApplication.getApplicationComponent().getAnalyticsService();
        // The source is "sncf" only when the launch intent carries fromsncfapp as true; a missing
        // extra counts as false.
        if (getIntent().getBooleanExtra("fromsncfapp", false)) {
            analyticsService.setSource("sncf");
        } else {
            analyticsService.setSource("direct");
        }
    }

    private void checkConfig() {
        // Skipped on the update, maintenance and closure screens, since those are the redirect
        // targets and would otherwise relaunch and finish themselves.
        if (!(this instanceof CustomMaintenanceActivity) &&
                !(this instanceof UpdateActivity) && !(this instanceof ClosureActivity)) {
            configManager.getConfigAsSingle().subscribe(new SingleObserver<Config>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onSuccess(Config value) {
                    // The first matching test wins. An empty minimal version skips the update
                    // test, which compares the built-in version string against the configured
                    // minimum. Maintenance comes next, and closure applies only when a closure
                    // entry exists and is enabled. With maintenance on and closure enabled, only
                    // the maintenance screen opens. Each redirect finishes this activity.
                    if (!TextUtils.isEmpty(value.realmGet$minimalAndroidVersion()) &&
                            AppUtils.versionCompare("6.0.0-production", value.realmGet$minimalAndroidVersion()) < 0) {
                        startActivity(UpdateActivity.getStartIntent(BaseActivity.this));
                        BaseActivity.this.finish();
                    } else if (value.getMaintenance()) {
                        startActivity(CustomMaintenanceActivity.getStartIntent(BaseActivity.this));
                        BaseActivity.this.finish();
                    } else if ((value.realmGet$features().getClosure() != null)) {
                        if(value.realmGet$features().getClosure().getEnabled()) {
                            startActivity(ClosureActivity.getStartIntent(BaseActivity.this));
                            BaseActivity.this.finish();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed configuration load only logs a warning, and the activity stays
                    // open.
                    LogUtils.LOGW("Impossible de vérifier la configuration.", e);
                }
            });
        }
    }

    /*
     * Permissions
     */

    /**
     *
     * @return observable on the boolean
     */
    protected Single<Boolean> requestPermission(String... permissions) {
        // Takes the first value of the RxPermissions request, which for several permissions is one
        // combined result; a stream ending without a value becomes an error.
        return rxPermissions
                .request(permissions)
                .firstOrError();
    }

    /*
     * Life
     */

    @Override
    protected void onDestroy() {
        // Undoes the startListening from openImagePicker, so a destroyed activity gets no image
        // results.
        rxImagePicker.stopListening();

        BusProvider.getInstance().unregister(errorRefreshTokenEventSubscriber);

        // Dismissed so the dialog is not left attached to a window that is going away.
        if (ecoProgressDialog != null) {
            ecoProgressDialog.dismiss();
        }

        super.onDestroy();
    }

    /*
     * UI
     */

    public void showProgress(boolean show) {
        showProgress(show, R.string.common_loading_text);
    }

    public void showProgress(boolean show, @StringRes int stringRes) {
        // Any existing dialog is dismissed first. So showProgress(true) twice replaces the dialog
        // rather than stacking another, and showProgress(false) with none shown does nothing.
        if (ecoProgressDialog != null) {
            ecoProgressDialog.dismiss();
            ecoProgressDialog = null;
        }

        if (show) {
            ecoProgressDialog = EcoProgressDialog.create(this, getString(stringRes), false);
            ecoProgressDialog.show();
        }
    }

    /**
     * The IdError is ignored here; every API error shows the same generic unknown-error message.
     */
    public void showApiError(IdError e) {
        showError(R.string.common_unknown_error);
    }

    public void showNetworkError() {
        showError(R.string.common_network_error);
    }

    public void showError(String message) {
        UiMessageUtils.showErrorMessage(this, message);
    }

    public void showError(@StringRes int stringRes) {
        UiMessageUtils.showErrorMessage(this, stringRes);
    }

    public void showInfo(String message) {
        UiMessageUtils.showInfoMessage(this, message);
    }

    public void showInfo(@StringRes int stringRes) {
        UiMessageUtils.showInfoMessage(this, stringRes);
    }

    public void showSuccess(@StringRes int stringRes) {
        UiMessageUtils.showSuccessMessage(this, stringRes);
    }

    protected void openImagePicker(RxImagePicker.Type type) {
        final RxImagePicker.Type finalType = type;

        // Camera capture asks for CAMERA plus storage write; other picker types ask for storage
        // read and write.
        String[] permissions = null;
        if (finalType == RxImagePicker.Type.TYPE_CAMERA) {
            permissions = new String[] {
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        } else {
            permissions = new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }

        requestPermission(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                // On refusal nothing happens: no message is shown and the picker stays closed.
                if (granted) {
                    // Listening starts just before opening, so the chosen path reaches
                    // onImageChoosen of this activity or of a subclass override.
                    rxImagePicker.startListening(BaseActivity.this);
                    rxImagePicker.openPicker(finalType);
                }
            }
        });
    }

    /*
     * ImagePickerListener
     */

    @Override
    public void onImageChoosen(String path) {
        // The default only logs the path; a subclass must override this to act on the chosen
        // image.
        LogUtils.LOGD("Image picked : " + path);
    }

    /*
     * Menu
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow finishes with RESULT_CANCELED, so a caller waiting for a result
            // sees a cancel.
            case android.R.id.home: {
                setResult(Activity.RESULT_CANCELED);
                finish();

                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /*
     * Events
     */

    protected Object errorRefreshTokenEventSubscriber = new Object() {
        @Subscribe
        public void onRefreshTokenError(ErrorRefreshTokenEvent event) {
            // Posting to the main looper lets the event arrive on any thread while the dialog is
            // built on the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    // Check if window is focused to allow dialog present
                    if (hasWindowFocus()) {
                        // Every registered activity gets the event, but only the focused one shows
                        // this non-cancelable dialog; the others drop it.
                        new MaterialDialog.Builder(BaseActivity.this)
                                .title(R.string.user_loginOnOpen_error)
                                .content(R.string.user_loginOnOpen_error_message)
                                .positiveText(R.string.user_loginOnOpen_error_button)
                                .cancelable(false)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Logout runs on the io scheduler and reports on the main
                                        // thread, so the startActivity in onComplete runs on the
                                        // UI thread.
                                        UserManager.getInstance()
                                               .logout()
                                               .subscribeOn(Schedulers.io())
                                               .observeOn(AndroidSchedulers.mainThread())
                                               .subscribe(new CompletableObserver() {
                                                   @Override
                                                   public void onComplete() {
                                                       // Opens the login screen on its HomeLoginFragment
                                                       // page; this activity is not finished here.
                                                       startActivity(LoginOrSignupActivity.getStartIntent(BaseActivity.this, HomeLoginFragment.TAG));
                                                   }

                                                   @Override
                                                   public void onError(Throwable e) {
                                                       // On failure the user stays on the current screen,
                                                       // and only a warning is logged.
                                                       LogUtils.LOGW("Impossible de supprimer toutes les données locales", e);
                                                   }

                                                   @Override
                                                   public void onSubscribe(Disposable d) { }
                                               });
                                    }
                                })
                                .show();
                    }
                }
            });
        }
    };
}
