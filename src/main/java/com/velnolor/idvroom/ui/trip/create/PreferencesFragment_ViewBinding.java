/*
 * Binds PreferencesFragment to its inflated layout. It assigns each view field by id, checking the
 * class where a field is declared as a specific widget, and attaches listeners that call the
 * fragment's handlers. Every view given a listener is also kept in a private field, so unbind can
 * remove that listener. unbind clears the fragment's view fields, then detaches each listener it
 * attached, and may be called only once.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.EcoLuggagesEditView;
import com.velnolor.idvroom.customui.EcoPreferencesEditView;

public class PreferencesFragment_ViewBinding implements Unbinder {
  private PreferencesFragment target;

  private View view2131296592;

  private View view2131296615;

  private View view2131297343;

  private View view2131296374;

  private View view2131296929;

  private View view2131296932;

  @UiThread
  public PreferencesFragment_ViewBinding(final PreferencesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the description text only feeds that error message.
    target.ecoLuggagesEditView = Utils.findRequiredViewAsType(source, R.id.ecoLuggagesEditView, "field 'ecoLuggagesEditView'", EcoLuggagesEditView.class);
    target.ecoPreferencesEditView = Utils.findRequiredViewAsType(source, R.id.ecoPreferencesEditView, "field 'ecoPreferencesEditView'", EcoPreferencesEditView.class);
    target.availableSeatsTextView = Utils.findRequiredViewAsType(source, R.id.availableSeatsTextView, "field 'availableSeatsTextView'", TextView.class);
    target.seatCostTextView = Utils.findRequiredViewAsType(source, R.id.seatCostTextView, "field 'seatCostTextView'", TextView.class);
    target.driveMessageEditText = Utils.findRequiredViewAsType(source, R.id.driveMessageEditText, "field 'driveMessageEditText'", EditText.class);
    target.driverMessageCountTextView = Utils.findRequiredViewAsType(source, R.id.driverMessageCountTextView, "field 'driverMessageCountTextView'", TextView.class);
    target.conditionsTextView = Utils.findRequiredViewAsType(source, R.id.conditionsTextView, "field 'conditionsTextView'", TextView.class);
    // The checkbox is both a field and a source of events, so it is found once, cast to CheckBox
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.conditionsCheckbox, "field 'conditionsCheckbox' and method 'onConditionsCheckboxChanged'");
    target.conditionsCheckbox = Utils.castView(view, R.id.conditionsCheckbox, "field 'conditionsCheckbox'", CheckBox.class);
    view2131296592 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // A plain checked-change listener, not debounced, so it runs for programmatic setChecked
      // calls as well as for taps. The handler reads the new state from the checkbox itself.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onConditionsCheckboxChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onContinueButtonClicked'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", Button.class);
    view2131296615 = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after one it has just
    // handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueButtonClicked();
      }
    });
    // The fragment only shows or hides these three views, so they are bound as plain View without
    // a class check.
    target.infoAvailableSeatTextView = Utils.findRequiredView(source, R.id.infoAvailableSeatTextView, "field 'infoAvailableSeatTextView'");
    target.infoSeatCostTextView = Utils.findRequiredView(source, R.id.infoSeatCostTextView, "field 'infoSeatCostTextView'");
    target.paymentMeanLayout = Utils.findRequiredView(source, R.id.paymentMeanLayout, "field 'paymentMeanLayout'");
    // The seat cost and seat count layouts have click handlers but no fragment field; the
    // reference kept here is what unbind uses.
    view = Utils.findRequiredView(source, R.id.seatCostLayout, "method 'onSeatCostClicked'");
    view2131297343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeatCostClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.availableSeatsLayout, "method 'onAvailableSeatsClicked'");
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvailableSeatsClicked();
      }
    });
    // The info icons switch the info text views bound above.
    view = Utils.findRequiredView(source, R.id.infoAvailableSeatImageView, "method 'onAvailableSeatImageViewClicked'");
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvailableSeatImageViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.infoSeatCostImageView, "method 'onSeatCostImageViewClicked'");
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeatCostImageViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferencesFragment target = this.target;
    // A second unbind throws. The local copy is needed because this.target is cleared before the
    // fragment's fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no references to the old views.
    target.ecoLuggagesEditView = null;
    target.ecoPreferencesEditView = null;
    target.availableSeatsTextView = null;
    target.seatCostTextView = null;
    target.driveMessageEditText = null;
    target.driverMessageCountTextView = null;
    target.conditionsTextView = null;
    target.conditionsCheckbox = null;
    target.continueButton = null;
    target.infoAvailableSeatTextView = null;
    target.infoSeatCostTextView = null;
    target.paymentMeanLayout = null;

    ((CompoundButton) view2131296592).setOnCheckedChangeListener(null);
    view2131296592 = null;
    // Each kept view loses its listener, so no further events reach the fragment, and then the
    // reference itself is dropped.
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131297343.setOnClickListener(null);
    view2131297343 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
  }
}
