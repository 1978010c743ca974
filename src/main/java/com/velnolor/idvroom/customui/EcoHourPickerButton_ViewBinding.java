/*
 * Binds the title and time text views of an EcoHourPickerButton when ButterKnife.bind runs in its
 * init, and clears them on unbind; each lookup throws if the id is missing or not a TextView, and
 * a second unbind throws.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class EcoHourPickerButton_ViewBinding implements Unbinder {
  private EcoHourPickerButton target;

  public EcoHourPickerButton_ViewBinding(EcoHourPickerButton target) {
    this(target, target);
  }

  public EcoHourPickerButton_ViewBinding(EcoHourPickerButton target, View source) {
    this.target = target;

    target.titleTextView =
        Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.timeTextView =
        Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EcoHourPickerButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.timeTextView = null;
  }
}
