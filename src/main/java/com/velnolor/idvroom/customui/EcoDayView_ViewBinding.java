/*
 * Wires weekdayTextView and timeTextView of an EcoDayView to their layout children and clears them
 * on unbind. Both lookups are required and throw if the id is absent, and a second unbind throws
 * because target is already null.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class EcoDayView_ViewBinding implements Unbinder {
  private EcoDayView target;

  /**
   * Searches the day view itself for both children.
   */
  public EcoDayView_ViewBinding(EcoDayView target) {
    this(target, target);
  }

  public EcoDayView_ViewBinding(EcoDayView target, View source) {
    this.target = target;

    target.weekdayTextView = Utils.findRequiredViewAsType(source, R.id.weekdayTextView, "field 'weekdayTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EcoDayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekdayTextView = null;
    target.timeTextView = null;
  }
}
