/*
 * Fragment counterpart of BaseActivity, with its own RxPermissions, image picker and progress
 * dialog. Its message helpers forward to the host activity when it is a BaseActivity and fall back
 * to UiMessageUtils otherwise. The dependency component also comes from the host, so a fragment
 * hosted elsewhere gets null. Every helper that uses requireActivity or requireContext throws
 * IllegalStateException if called while the fragment is detached.
 */
package com.velnolor.idvroom.ui;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.functions.Consumer;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.progress.EcoProgressDialog;
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdError;
import com.velnolor.idvroom.injection.component.ActivityComponent;
import com.velnolor.idvroom.utils.LogUtils;
import com.velnolor.idvroom.utils.UiMessageUtils;
import com.velnolor.idvroom.utils.rximagepicker.ImagePickerListener;
import com.velnolor.idvroom.utils.rximagepicker.RxImagePicker;

import io.reactivex.Single;

public abstract class BaseFragment extends Fragment implements ImagePickerListener {

    private RxPermissions rxPermissions;
    private RxImagePicker rxImagePicker;

    EcoProgressDialog ecoProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both objects are built here, so requestPermission and openImagePicker must not be called
        // before onCreate.
        rxPermissions = new RxPermissions(this) {{ setLogging(false); }};
        rxImagePicker = new RxImagePicker(this);
    }

    /**
     * Title
     */

    protected void setTitle(int title) {
        // Sets the host activity's title; the fragment has none of its own.
        requireActivity().setTitle(title);
    }

    /**
     * ActivityComponent
     */

    public ActivityComponent getActivityComponent() {
        // Returns the host's lazily built component, shared by all fragments of that activity; for
        // any other host it returns null, so callers must check.
        if (requireActivity() instanceof BaseActivity) {
            return ((BaseActivity) requireActivity()).getActivityComponent();
        }

        return null;
    }

    /**
     * UI
     */

    public void showProgress(boolean show) {
        showProgress(show, R.string.common_loading_text);
    }

    /**
     * Unlike BaseActivity, a request to show does nothing while a dialog is already showing, so an
     * open dialog keeps its text. A held dialog that is no longer showing is replaced.
     */
    public void showProgress(boolean show, @StringRes int stringRes) {
        if (show) {
            if (ecoProgressDialog == null || !ecoProgressDialog.isShowing()) {
                ecoProgressDialog = EcoProgressDialog.create(requireContext(), getString(stringRes), false);
                ecoProgressDialog.show();
            }
        } else {
            if (ecoProgressDialog != null) {
                ecoProgressDialog.dismiss();
                // Cleared so the next show request creates a fresh dialog.
                ecoProgressDialog = null;
            }
        }
    }

    public void showApiError(IdError e) {
        // With a BaseActivity host the IdError goes to its public showApiError, which a subclass
        // may override; otherwise the generic unknown-error text is shown directly.
        if (requireActivity() instanceof BaseActivity) {
            ((BaseActivity) requireActivity()).showApiError(e);
        } else {
            showError(R.string.common_unknown_error);
        }
    }

    public void showNetworkError() {
        if (requireActivity() instanceof BaseActivity) {
            ((BaseActivity) requireActivity()).showNetworkError();
        } else {
            showError(R.string.common_network_error);
        }
    }

    public void showError(String message) {
        // Every show method here uses the same routing, so an override in the host activity also
        // changes what its fragments display.
        if (requireActivity() instanceof BaseActivity) {
            ((BaseActivity) requireActivity()).showError(message);
        } else {
            UiMessageUtils.showErrorMessage(requireActivity(), message);
        }
    }

    public void showError(@StringRes int stringRes) {
        if (requireActivity() instanceof BaseActivity) {
            ((BaseActivity) requireActivity()).showError(stringRes);
        } else {
            UiMessageUtils.showErrorMessage(requireActivity(), stringRes);
        }
    }

    public void showInfo(String message) {
        if (requireActivity() instanceof BaseActivity) {
            ((BaseActivity) requireActivity()).showInfo(message);
        } else {
            UiMessageUtils.showInfoMessage(requireActivity(), message);
        }
    }

    public void showInfo(@StringRes int stringRes) {
        if (requireActivity() instanceof BaseActivity) {
            ((BaseActivity) requireActivity()).showInfo(stringRes);
        } else {
            UiMessageUtils.showInfoMessage(requireActivity(), stringRes);
        }
    }

    public void showSuccess(@StringRes int stringRes) {
        if (requireActivity() instanceof BaseActivity) {
            ((BaseActivity) requireActivity()).showSuccess(stringRes);
        } else {
            UiMessageUtils.showSuccessMessage(requireActivity(), stringRes);
        }
    }

    /**
     * Permission
     */

    protected Single<Boolean> requestPermission(String... permissions) {
        // Uses the fragment's own RxPermissions; several permissions yield one combined result,
        // and a stream ending without a value becomes an error.
        return rxPermissions
                .request(permissions)
                .firstOrError();
    }

    /**
     * Image picker
     */

    protected void openImagePicker(RxImagePicker.Type type) {
        final RxImagePicker.Type finalType = type;

        String[] permissions = null;
        // Asks for the same permission sets as BaseActivity.openImagePicker.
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
                if (granted) {
                    // Registers this fragment, not its activity, as the listener, so
                    // onImageChoosen here receives the path.
                    rxImagePicker.startListening(BaseFragment.this);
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
        // The default only logs the path; a subclass must override this to use the image.
        LogUtils.LOGD("Image picked : " + path);
    }

    /**
     * Life
     */

    @Override
    public void onDestroy() {
        // Undoes the startListening from openImagePicker before the fragment goes away.
        rxImagePicker.stopListening();

        // Dismissed so the dialog does not outlive the fragment.
        if (ecoProgressDialog != null) {
            ecoProgressDialog.dismiss();
        }

        super.onDestroy();
    }

    /*
     * Color
     */

    protected int getColor(int colorRes) {
        // ContextCompat picks the colour lookup that fits the running API level; it needs an
        // attached context.
        return ContextCompat.getColor(requireContext(), colorRes);
    }
}
