/*
 * Connects AmountDialog's two picker fields to the views with those ids inside the given view, and
 * clears both fields on unbind. The lookups are required, so a layout without either id fails
 * here.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class AmountDialog_ViewBinding implements Unbinder {
  private AmountDialog target;

  @UiThread
  public AmountDialog_ViewBinding(AmountDialog target, View source) {
    this.target = target;

    target.integerNumberPicker = Utils.findRequiredViewAsType(source, R.id.integerNumberPicker, "field 'integerNumberPicker'", NumberPicker.class);
    target.decimalNumberPicker = Utils.findRequiredViewAsType(source, R.id.decimalNumberPicker, "field 'decimalNumberPicker'", NumberPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmountDialog target = this.target;
    // Target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integerNumberPicker = null;
    target.decimalNumberPicker = null;
  }
}
