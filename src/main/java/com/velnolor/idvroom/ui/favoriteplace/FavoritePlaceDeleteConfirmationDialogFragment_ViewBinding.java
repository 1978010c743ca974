/*
 * Connects the cancel and confirm buttons of the favourite-place delete dialog to the fragment's
 * two click handlers, and removes that wiring again in unbind. The constructor looks up both
 * buttons in the inflated source view and keeps them, so unbind can detach their listeners; unbind
 * may run only once per binding.
 */
package com.velnolor.idvroom.ui.favoriteplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public final class FavoritePlaceDeleteConfirmationDialogFragment_ViewBinding implements Unbinder {
  private FavoritePlaceDeleteConfirmationDialogFragment target;

  private View view7f0900b5;

  private View view7f0900b6;

  @UiThread
  public FavoritePlaceDeleteConfirmationDialogFragment_ViewBinding(
      final FavoritePlaceDeleteConfirmationDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the string names the handler for
    // that error message.
    view = Utils.findRequiredView(source, R.id.buttonDeleteFavoritePlaceCancel, "method 'onButtonDeleteFavoritePlaceCancelClicked'");
    view7f0900b5 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not fire the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonDeleteFavoritePlaceCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDeleteFavoritePlaceConfirm, "method 'onButtonDeleteFavoritePlaceConfirmClicked'");
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonDeleteFavoritePlaceConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Clearing the listeners drops the anonymous classes' hold on the former target.
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
  }
}
