/*
 * Connects an EcoHeaderTrip's annotated fields to the child views of its inflated layout and later
 * detaches them. ButterKnife.bind(this, rootView) in EcoHeaderTrip creates this binding, whose
 * constructor looks up every id once and writes the result into the package-private fields; unbind
 * reverses that by nulling the same fields. Each instance serves one target and can be unbound
 * once.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class EcoHeaderTrip_ViewBinding implements Unbinder {
  private EcoHeaderTrip target;

  /**
   * Uses the target as its own view source, which fits a view whose children were inflated into
   * itself.
   */
  public EcoHeaderTrip_ViewBinding(EcoHeaderTrip target) {
    this(target, target);
  }

  /**
   * Each lookup is required: a missing id throws IllegalStateException, and the AsType variants
   * also throw when the found view is not of the field's class, naming the field in the message.
   * Fields typed only as View are stored without a cast.
   */
  public EcoHeaderTrip_ViewBinding(EcoHeaderTrip target, View source) {
    this.target = target;

    target.startTimeTextView =
        Utils.findRequiredViewAsType(source, R.id.startTimeTextView, "field 'startTimeTextView'",
            TextView.class);
    target.dateDividerView =
        Utils.findRequiredView(source, R.id.dateDividerView, "field 'dateDividerView'");
    target.startDateTextView =
        Utils.findRequiredViewAsType(source, R.id.startDateTextView, "field 'startDateTextView'",
            TextView.class);
    target.userImage =
        Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", EcoRoundedImageView.class);
    target.placesInfoLayout =
        Utils.findRequiredViewAsType(source, R.id.placesInfoLayout, "field 'placesInfoLayout'",
            LinearLayout.class);
    target.departurePlaceText =
        Utils.findRequiredViewAsType(source, R.id.departurePlaceText, "field 'departurePlaceText'",
            TextView.class);
    target.departureStreetNameText =
        Utils.findRequiredViewAsType(source, R.id.departureStreetNameText,
            "field 'departureStreetNameText'", TextView.class);
    target.arrivalPlaceText =
        Utils.findRequiredViewAsType(source, R.id.arrivalPlaceText, "field 'arrivalPlaceText'",
            TextView.class);
    target.arrivalStreetNameText =
        Utils.findRequiredViewAsType(source, R.id.arrivalStreetNameText,
            "field 'arrivalStreetNameText'", TextView.class);
    target.tripAmount =
        Utils.findRequiredViewAsType(source, R.id.tripAmount, "field 'tripAmount'", EcoAmountView.class);
    target.headerWeeklyScheduleView =
        Utils.findRequiredViewAsType(source, R.id.headerWeeklyScheduleView,
            "field 'headerWeeklyScheduleView'", TripRegularPlanSimple.class);
    target.waitingStatusLayout =
        Utils.findRequiredViewAsType(source, R.id.waitingStatusLayout, "field 'waitingStatusLayout'",
            LinearLayout.class);
    target.waitingStatusText =
        Utils.findRequiredViewAsType(source, R.id.waitingStatusText, "field 'waitingStatusText'",
            TextView.class);
    target.badgeTextView =
        Utils.findRequiredViewAsType(source, R.id.badgeTextView, "field 'badgeTextView'", TextView.class);
    target.certifiedView = Utils.findRequiredView(source, R.id.certifiedView, "field 'certifiedView'");
    target.ratingImageView = Utils.findRequiredView(source, R.id.ratingImageView, "field 'ratingImageView'");
    target.ratingTextView = Utils.findRequiredViewAsType(source, R.id.ratingTextView, "field 'ratingTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EcoHeaderTrip target = this.target;
    // Clearing target before the fields means a second unbind fails at once with this exception
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the view's fields are null, so a fill method such as setBooking would throw
    // NullPointerException if called.
    target.startTimeTextView = null;
    target.dateDividerView = null;
    target.startDateTextView = null;
    target.userImage = null;
    target.placesInfoLayout = null;
    target.departurePlaceText = null;
    target.departureStreetNameText = null;
    target.arrivalPlaceText = null;
    target.arrivalStreetNameText = null;
    target.tripAmount = null;
    target.headerWeeklyScheduleView = null;
    target.waitingStatusLayout = null;
    target.waitingStatusText = null;
    target.badgeTextView = null;
    target.certifiedView = null;
    target.ratingImageView = null;
    target.ratingTextView = null;
  }
}
