/*
 * Connects EcoNextTripView to its inflated layout. The constructor finds each required child by
 * id, stores it in the view's fields and attaches the click handler for the meeting icon. unbind
 * undoes this by clearing every field and the click listener, and may be called only once per
 * binding.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class EcoNextTripView_ViewBinding implements Unbinder {
  private EcoNextTripView target;

  private View view2131296918;

  /**
   * Uses the view itself as the root for the child lookups.
   */
  public EcoNextTripView_ViewBinding(EcoNextTripView target) {
    this(target, target);
  }

  public EcoNextTripView_ViewBinding(final EcoNextTripView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The quoted text
    // names the field in the error message.
    target.textViewNextTripTimerHeader =
        Utils.findRequiredViewAsType(source, R.id.textViewNextTripTimerHeader,
            "field 'textViewNextTripTimerHeader'", TextView.class);
    target.textViewNextTripTimer =
        Utils.findRequiredViewAsType(source, R.id.textViewNextTripTimer, "field 'textViewNextTripTimer'",
            TextView.class);
    target.roleTextView =
        Utils.findRequiredViewAsType(source, R.id.roleTextView, "field 'roleTextView'",
            TextView.class);
    target.departureCityTextView =
        Utils.findRequiredViewAsType(source, R.id.departureCityTextView, "field 'departureCityTextView'",
            TextView.class);
    target.departureStreetNameTextView =
        Utils.findRequiredViewAsType(source, R.id.departureStreetNameTextView,
            "field 'departureStreetNameTextView'", TextView.class);
    target.arrivalCityTextView =
        Utils.findRequiredViewAsType(source, R.id.arrivalCityTextView, "field 'arrivalCityTextView'",
            TextView.class);
    target.arrivalStreetNameTextView =
        Utils.findRequiredViewAsType(source, R.id.arrivalStreetNameTextView,
            "field 'arrivalStreetNameTextView'", TextView.class);
    // Looked up as a plain View first because it serves both the field and the click method.
    view = Utils.findRequiredView(source, R.id.imeetImageView, "field 'imeetImageView' and method 'onImeetClicked'");
    target.imeetImageView = Utils.castView(view, R.id.imeetImageView, "field 'imeetImageView'", ImageView.class);
    // Kept so unbind can remove the click listener once the target fields are cleared.
    view2131296918 = view;
    // The debouncing listener ignores a click that comes right after another, so a rapid double
    // tap calls onImeetClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImeetClicked();
      }
    });
    target.waitingStatusLayout =
        Utils.findRequiredView(source, R.id.waitingStatusLayout, "field 'waitingStatusLayout'");
    target.waitingStatusText =
        Utils.findRequiredViewAsType(source, R.id.waitingStatusText, "field 'waitingStatusText'",
            TextView.class);
  }

  @Override
  public void unbind() {
    EcoNextTripView target = this.target;
    // A second unbind fails here. Nulling target first is what makes this check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewNextTripTimerHeader = null;
    target.textViewNextTripTimer = null;
    target.roleTextView = null;
    target.departureCityTextView = null;
    target.departureStreetNameTextView = null;
    target.arrivalCityTextView = null;
    target.arrivalStreetNameTextView = null;
    target.imeetImageView = null;
    target.waitingStatusLayout = null;
    target.waitingStatusText = null;

    view2131296918.setOnClickListener(null);
    view2131296918 = null;
  }
}
