/*
 * Connects FrequencyFragment's two buttons, found by id in the inflated layout, to its
 * onRegularClicked and onPunctualClicked handlers. Each button is kept in a field so that unbind
 * can detach its listener later. The constructor runs on the UI thread after inflation, and unbind
 * may be called once.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class FrequencyFragment_ViewBinding implements Unbinder {
  private FrequencyFragment target;

  private View view2131297204;

  private View view2131297182;

  @UiThread
  public FrequencyFragment_ViewBinding(final FrequencyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the description text only feeds that
    // error message.
    view = Utils.findRequiredView(source, R.id.regularButton, "method 'onRegularClicked'");
    view2131297204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegularClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.punctualButton, "method 'onPunctualClicked'");
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPunctualClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297204.setOnClickListener(null);
    view2131297204 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
  }
}
