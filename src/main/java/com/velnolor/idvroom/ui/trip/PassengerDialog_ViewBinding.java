/*
 * ButterKnife binding for PassengerDialog. The constructor looks up each required view in the
 * inflated source, stores it in the dialog's fields and attaches debounced click listeners that
 * call the dialog's handler methods. Each clickable view is also kept in a field of its own so
 * unbind can later remove its listener. unbind clears the dialog's view fields and those
 * listeners, and it can succeed only once.
 */
package com.velnolor.idvroom.ui.trip;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.EcoRoundedImageView;

public class PassengerDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private PassengerDialog target;

  /**
   * These six fields hold one clickable view per click handler and exist only so unbind can detach
   * the listeners.
   */
  private View view2131296562;

  private View view2131297597;

  private View view2131297357;

  private View view2131296457;

  private View view2131296285;

  private View view2131297201;

  public PassengerDialog_ViewBinding(final PassengerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the view is missing or has another type.
    // The layout must therefore contain every id used here.
    target.ecoRoundedImageView = Utils.findRequiredViewAsType(source, R.id.ecoRoundedImageView, "field 'ecoRoundedImageView'", EcoRoundedImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", TextView.class);
    target.ageCityTextView = Utils.findRequiredViewAsType(source, R.id.ageCityTextView, "field 'ageCityTextView'", TextView.class);
    // Cancel, accept and refuse are both dialog fields and click targets, so the same view is
    // stored in the dialog and in a listener-holding field.
    view = Utils.findRequiredView(source, R.id.cancelBookingLayout, "field 'cancelBookingLayout' and method 'onCancelBookingLayoutClicked'");
    target.cancelBookingLayout = view;
    view2131296457 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBookingLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.acceptBookingLayout, "field 'acceptBookingLayout' and method 'onAcceptBookingLayoutClicked'");
    target.acceptBookingLayout = view;
    view2131296285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptBookingLayoutClicked();
      }
    });
    // The separator is only shown or hidden, never clicked, so it gets no listener and no field of
    // its own here.
    target.refuseBookingSeparator = Utils.findRequiredView(source, R.id.refuseBookingSeparator, "field 'refuseBookingSeparator'");
    view = Utils.findRequiredView(source, R.id.refuseBookingLayout, "field 'refuseBookingLayout' and method 'onRefuseBookingLayoutClicked'");
    target.refuseBookingLayout = view;
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefuseBookingLayoutClicked();
      }
    });
    // Close, view-profile and send-message are click targets only and have no matching field in
    // the dialog.
    view = Utils.findRequiredView(source, R.id.closeImageView, "method 'onCloseImageViewClicked'");
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseImageViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewProfileLayout, "method 'onViewProfileLayoutClicked'");
    view2131297597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewProfileLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sendMessageLayout, "method 'onSendMessageLayoutClicked'");
    view2131297357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageLayoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PassengerDialog target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ecoRoundedImageView = null;
    target.userNameTextView = null;
    target.ageCityTextView = null;
    target.cancelBookingLayout = null;
    target.acceptBookingLayout = null;
    target.refuseBookingSeparator = null;
    target.refuseBookingLayout = null;

    // Removing each listener stops the views from keeping a reference to the dialog through the
    // anonymous click classes.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296285.setOnClickListener(null);
    view2131296285 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131297597.setOnClickListener(null);
    view2131297597 = null;
    view2131297357.setOnClickListener(null);
    view2131297357 = null;
  }
}
