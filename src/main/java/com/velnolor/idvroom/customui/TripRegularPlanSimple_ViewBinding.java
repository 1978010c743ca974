/*
 * Binds the seven weekday TextViews of a TripRegularPlanSimple to its fields by resource id, both
 * one by one and as a single Monday-to-Sunday list, and clears those references again on unbind.
 * The constructor does every lookup at once, and unbind may run only once per binding.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class TripRegularPlanSimple_ViewBinding implements Unbinder {
  private TripRegularPlanSimple target;

  /**
   * TripRegularPlanSimple is itself the View searched for the weekday ids, so the target doubles
   * as the source.
   */
  public TripRegularPlanSimple_ViewBinding(TripRegularPlanSimple target) {
    this(target, target);
  }

  public TripRegularPlanSimple_ViewBinding(TripRegularPlanSimple target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw, with the quoted
    // field name in the message.
    target.mTextViewMonday = Utils.findRequiredViewAsType(source, R.id.textViewMonday, "field 'mTextViewMonday'", TextView.class);
    target.mTextViewTuesday = Utils.findRequiredViewAsType(source, R.id.textViewTuesday, "field 'mTextViewTuesday'", TextView.class);
    target.mTextViewWednesday = Utils.findRequiredViewAsType(source, R.id.textViewWednesday, "field 'mTextViewWednesday'", TextView.class);
    target.mTextViewThursday = Utils.findRequiredViewAsType(source, R.id.textViewThursday, "field 'mTextViewThursday'", TextView.class);
    target.mTextViewFriday = Utils.findRequiredViewAsType(source, R.id.textViewFriday, "field 'mTextViewFriday'", TextView.class);
    target.mTextViewSaturday = Utils.findRequiredViewAsType(source, R.id.textViewSaturday, "field 'mTextViewSaturday'", TextView.class);
    target.mTextViewSunday = Utils.findRequiredViewAsType(source, R.id.textViewSunday, "field 'mTextViewSunday'", TextView.class);
    // The same seven views are looked up again so that list index 0 is Monday and index 6 is
    // Sunday, letting callers loop over days in order.
    target.weekDays = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.textViewMonday, "field 'weekDays'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textViewTuesday, "field 'weekDays'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textViewWednesday, "field 'weekDays'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textViewThursday, "field 'weekDays'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textViewFriday, "field 'weekDays'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textViewSaturday, "field 'weekDays'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textViewSunday, "field 'weekDays'", TextView.class));
  }

  @Override
  public void unbind() {
    TripRegularPlanSimple target = this.target;
    // A second unbind call finds target already null and throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference, the list included, stops the target from holding views after
    // unbinding.
    target.mTextViewMonday = null;
    target.mTextViewTuesday = null;
    target.mTextViewWednesday = null;
    target.mTextViewThursday = null;
    target.mTextViewFriday = null;
    target.mTextViewSaturday = null;
    target.mTextViewSunday = null;
    target.weekDays = null;
  }
}
