/*
 * Wires the seat dialog's confirm, close, minus and plus views to the matching dialog handlers
 * through debounced click listeners. No dialog fields are set; only the clicked views are kept.
 * unbind() removes those listeners exactly once, and a second call throws.
 */
package com.velnolor.idvroom.ui.booking;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public final class SeatsDialog_ViewBinding implements Unbinder {
  private SeatsDialog target;

  private View view2131296594;

  private View view2131296563;

  private View view2131297062;

  private View view2131297167;

  /**
   * All four ids must exist under source, or findRequiredView throws an IllegalStateException that
   * names the handler method.
   */
  public SeatsDialog_ViewBinding(final SeatsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tripSeatConfirm, "method 'onConfirmClicked'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseViewClicked'");
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.minus, "method 'onMinusViewClicked'");
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.plus, "method 'onPlusViewClicked'");
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Unlike the payment binding, there are no dialog fields to null here. Only the target
    // reference and the listeners are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
  }
}
