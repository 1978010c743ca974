/*
 * Finds each view a TripFragment uses inside an inflated source view, stores it in the fragment's
 * fields, and wires seven buttons to the fragment's click handlers; unbind undoes all of it. The
 * constructor must run after the layout exists, because every lookup is required and throws when
 * an id is absent or has the wrong class. The binding keeps the target and the seven clickable
 * views so unbind can later clear the fields and detach the listeners, and a second unbind throws.
 */
package com.velnolor.idvroom.ui.trip;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.EcoAmountView;
import com.velnolor.idvroom.customui.EcoHeaderTrip;
import com.velnolor.idvroom.customui.EcoPreferencesView;
import com.velnolor.idvroom.customui.EcoRoundedDrawableButton;
import com.velnolor.idvroom.customui.EcoWeeklySchedule;

public class TripFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a repeated unbind is detected.
   */
  private TripFragment target;

  /**
   * Kept only so unbind can remove this button's click listener; the six button views below serve
   * the same purpose for their buttons.
   */
  private View itineraryButtonView;

  private View driverButtonView;

  private View messageButtonView;

  private View bookButtonView;

  private View editButtonView;

  private View cancelButtonView;

  private View cancelBookingButtonView;

  /**
   * source must contain every id looked up below, or construction stops at the first missing one
   * and the fragment is left partly bound.
   */
  public TripFragment_ViewBinding(final TripFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so the field cast and the listener attach to the same object
    // found by one lookup.
    View view;
    target.headerTrip = Utils.findRequiredViewAsType(source, R.id.headerTrip, "field 'headerTrip'", EcoHeaderTrip.class);
    target.driverNameTextView = Utils.findRequiredViewAsType(source, R.id.driverNameTextView, "field 'driverNameTextView'", TextView.class);
    target.driverAgeLocationTextView = Utils.findRequiredViewAsType(source, R.id.driverAgeLocationTextView, "field 'driverAgeLocationTextView'", TextView.class);
    // Plain View lookups like this one do no class check, so any view type under this id is
    // accepted, unlike the typed lookups.
    target.certifiedImageView = Utils.findRequiredView(source, R.id.certifiedImageView, "field 'certifiedImageView'");
    target.certifiedTextView = Utils.findRequiredView(source, R.id.certifiedTextView, "field 'certifiedTextView'");
    target.distanceTextView = Utils.findRequiredViewAsType(source, R.id.distanceTextView, "field 'distanceTextView'", TextView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.durationTextView, "field 'durationTextView'", TextView.class);
    target.highwayTextView = Utils.findRequiredViewAsType(source, R.id.highwayTextView, "field 'highwayTextView'", TextView.class);
    target.highwayImageView = Utils.findRequiredViewAsType(source, R.id.highwayImageView, "field 'highwayImageView'", ImageView.class);
    target.ecoPreferenceView = Utils.findRequiredViewAsType(source, R.id.ecoPreferenceView, "field 'ecoPreferenceView'", EcoPreferencesView.class);
    target.complementaryLabelInformationsTextView = Utils.findRequiredView(source, R.id.complementaryLabelInformationsTextView, "field 'complementaryLabelInformationsTextView'");
    target.complementaryInformationsTextView = Utils.findRequiredViewAsType(source, R.id.complementaryInformationsTextView, "field 'complementaryInformationsTextView'", TextView.class);
    target.bookingModeImageView = Utils.findRequiredViewAsType(source, R.id.bookingModeImageView, "field 'bookingModeImageView'", ImageView.class);
    target.bookingModeTextView = Utils.findRequiredViewAsType(source, R.id.bookingModeTextView, "field 'bookingModeTextView'", TextView.class);
    target.frequencyLayout = Utils.findRequiredView(source, R.id.frequencyLayout, "field 'frequencyLayout'");
    target.availableDateTextView = Utils.findRequiredViewAsType(source, R.id.availableDateTextView, "field 'availableDateTextView'", TextView.class);
    target.weeklyScheduleView = Utils.findRequiredViewAsType(source, R.id.weeklyScheduleView, "field 'weeklyScheduleView'", EcoWeeklySchedule.class);
    target.availableSeatsTextView = Utils.findRequiredViewAsType(source, R.id.availableSeatsTextView, "field 'availableSeatsTextView'", TextView.class);
    // The field and the id differ: ecoAmountView is found under R.id.ecoAmountLayout and must be
    // an EcoAmountView.
    target.ecoAmountView = Utils.findRequiredViewAsType(source, R.id.ecoAmountLayout, "field 'ecoAmountView'", EcoAmountView.class);
    target.perPlaceTextView = Utils.findRequiredViewAsType(source, R.id.perPlaceTextView, "field 'perPlaceTextView'", TextView.class);
    // The description names both the field and the handler, so a missing-view error points at
    // both.
    view = Utils.findRequiredView(source, R.id.itineraryButton, "field 'itineraryButton' and method 'onItineraryButtonClicked'");
    target.itineraryButton = Utils.castView(view, R.id.itineraryButton, "field 'itineraryButton'", EcoRoundedDrawableButton.class);
    itineraryButtonView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap runs onItineraryButtonClicked once; the other six buttons
    // behave the same.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the final constructor parameter, not this.target, so it would still reach the
        // fragment after unbind clears the field; unbind stops that by removing the listener.
        target.onItineraryButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.driverButton, "field 'driverButton' and method 'onDriverButtonClicked'");
    target.driverButton = Utils.castView(view, R.id.driverButton, "field 'driverButton'", EcoRoundedDrawableButton.class);
    driverButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriverButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.messageButton, "field 'messageButton' and method 'onMessageButtonClicked'");
    target.messageButton = Utils.castView(view, R.id.messageButton, "field 'messageButton'", EcoRoundedDrawableButton.class);
    messageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookButton, "field 'bookButton' and method 'onBookButtonClicked'");
    // The booking, edit and both cancel actions are cast to plain Button, while the first three
    // actions must be EcoRoundedDrawableButton.
    target.bookButton = Utils.castView(view, R.id.bookButton, "field 'bookButton'", Button.class);
    bookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.editButton, "field 'editButton' and method 'onEditButtonClicked'");
    target.editButton = Utils.castView(view, R.id.editButton, "field 'editButton'", Button.class);
    editButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'onCancelButtonClicked'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBookingButton, "field 'cancelBookingButton' and method 'onCancelBookingButtonClicked'");
    target.cancelBookingButton = Utils.castView(view, R.id.cancelBookingButton, "field 'cancelBookingButton'", Button.class);
    cancelBookingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBookingButtonClicked();
      }
    });
    // These lookups run after the buttons, so a missing button id throws before any of these
    // fields are set.
    target.bookingCountLabelTextView = Utils.findRequiredViewAsType(source, R.id.bookingCountLabelTextView, "field 'bookingCountLabelTextView'", TextView.class);
    target.bookingCountTextView = Utils.findRequiredViewAsType(source, R.id.bookingCountTextView, "field 'bookingCountTextView'", TextView.class);
    // The six lookups from here to the end are untyped View fields, accepting whatever view class
    // the layout holds.
    target.bookingsLayout = Utils.findRequiredView(source, R.id.bookingsLayout, "field 'bookingsLayout'");
    target.bookingModePaymentInfoLayout = Utils.findRequiredView(source, R.id.bookingModePaymentInfoLayout, "field 'bookingModePaymentInfoLayout'");
    target.paymentMeanImageView = Utils.findRequiredView(source, R.id.paymentMeanImageView, "field 'paymentMeanImageView'");
    target.paymentMeanTextView = Utils.findRequiredView(source, R.id.paymentMeanTextView, "field 'paymentMeanTextView'");
    target.amountFeesTextView = Utils.findRequiredView(source, R.id.amountFeesTextView, "field 'amountFeesTextView'");
    target.myTripMessageTextView = Utils.findRequiredView(source, R.id.myTripMessageTextView, "field 'myTripMessageTextView'");
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target is cleared before the fields are, making any second call
    // fail at the null check instead of clearing again.
    TripFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field releases the fragment's references to views that may outlive
    // their use; any code reading these fields afterwards gets null.
    target.headerTrip = null;
    target.driverNameTextView = null;
    target.driverAgeLocationTextView = null;
    target.certifiedImageView = null;
    target.certifiedTextView = null;
    target.distanceTextView = null;
    target.durationTextView = null;
    target.highwayTextView = null;
    target.highwayImageView = null;
    target.ecoPreferenceView = null;
    target.complementaryLabelInformationsTextView = null;
    target.complementaryInformationsTextView = null;
    target.bookingModeImageView = null;
    target.bookingModeTextView = null;
    target.frequencyLayout = null;
    target.availableDateTextView = null;
    target.weeklyScheduleView = null;
    target.availableSeatsTextView = null;
    target.ecoAmountView = null;
    target.perPlaceTextView = null;
    target.itineraryButton = null;
    target.driverButton = null;
    target.messageButton = null;
    target.bookButton = null;
    target.editButton = null;
    target.cancelButton = null;
    target.cancelBookingButton = null;
    target.bookingCountLabelTextView = null;
    target.bookingCountTextView = null;
    target.bookingsLayout = null;
    target.bookingModePaymentInfoLayout = null;
    target.paymentMeanImageView = null;
    target.paymentMeanTextView = null;
    target.amountFeesTextView = null;
    target.myTripMessageTextView = null;

    // Each listener is removed before the saved view is dropped, since the anonymous listeners
    // capture the fragment and would otherwise keep calling into it on a click.
    itineraryButtonView.setOnClickListener(null);
    itineraryButtonView = null;
    driverButtonView.setOnClickListener(null);
    driverButtonView = null;
    messageButtonView.setOnClickListener(null);
    messageButtonView = null;
    bookButtonView.setOnClickListener(null);
    bookButtonView = null;
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    cancelBookingButtonView.setOnClickListener(null);
    cancelBookingButtonView = null;
  }
}
