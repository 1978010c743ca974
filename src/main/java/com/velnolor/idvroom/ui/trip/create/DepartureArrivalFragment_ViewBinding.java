/*
 * Connects DepartureArrivalFragment to its inflated layout. The constructor finds each required
 * view in source, stores it in the fragment's field and attaches listeners that call the
 * fragment's handler methods. unbind undoes all of this. Views carrying listeners are also kept in
 * private fields, so unbind can detach them after the fragment fields are cleared. The constructor
 * runs once per bound view, and a second unbind throws IllegalStateException.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.EcoHourPickerButton;
import com.velnolor.idvroom.customui.EcoWeeklyScheduleEditView;
import com.velnolor.idvroom.customui.TripRegularPlanDetails;

/**
 * Click wiring uses ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks
 * before calling doClick.
 */
public class DepartureArrivalFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind. null marks the bindings as cleared.
     */
    private DepartureArrivalFragment target;

    /**
     * Each field keeps a view whose listener must be removed in unbind. For the layouts with no
     * fragment field, this is the only reference kept.
     */
    private View view7f0b020c;
    private View view7f0b000d;
    private View view7f0b001c;
    private View view7f0b00ea;
    private View view7f0b00ee;
    private View view7f0b007d;
    private View view7f0b00e5;
    private View view7f0b006a;
    private View view7f0b022e;
    private View view7f0b022f;
    private View view7f0b0230;

    public DepartureArrivalFragment_ViewBinding(final DepartureArrivalFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field or method in that error. findRequiredViewAsType and castView also check the view's
        // class.
        target.punctualDateInclude = Utils.findRequiredView(source, R.id.punctualDateInclude, "field 'punctualDateInclude'");
        target.regularDateInclude = Utils.findRequiredView(source, R.id.regularDateInclude, "field 'regularDateInclude'");
        target.departureTextView = Utils.findRequiredViewAsType(source, R.id.departureTextView, "field 'departureTextView'", TextView.class);
        target.arrivalTextView = Utils.findRequiredViewAsType(source, R.id.arrivalTextView, "field 'arrivalTextView'", TextView.class);
        // The switch gets a checked-change listener rather than a click listener, so programmatic
        // state changes reach the handler too. The new state p1 is ignored because the handler
        // reads isChecked itself.
        view = Utils.findRequiredView(source, R.id.highwaySwitch, "field 'highwaySwitch' and method 'highwayCheckboxChanged'");
        target.highwaySwitch = Utils.castView(view, R.id.highwaySwitch, "field 'highwaySwitch'", Switch.class);
        view7f0b020c = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton p0,
                    boolean p1
            ) {
                target.highwayCheckboxChanged();
            }
        });
        target.ecoWeeklyScheduleEditView = Utils.findRequiredViewAsType(source, R.id.ecoWeeklyScheduleEditView, "field 'ecoWeeklyScheduleEditView'", EcoWeeklyScheduleEditView.class);
        // The startTimeButton id fills the forwardTimeButton field. The description names both the
        // field and the method, so a missing view reports both.
        view = Utils.findRequiredView(source, R.id.startTimeButton, "field 'forwardTimeButton' and method 'onStartTimeButtonClicked'");
        target.forwardTimeButton = Utils.castView(view, R.id.startTimeButton, "field 'forwardTimeButton'", EcoHourPickerButton.class);
        view7f0b000d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartTimeButtonClicked();
            }
        });
        // The endTimeButton id fills the backwardTimeButton field and routes clicks to
        // onEndTimeButtonClicked.
        view = Utils.findRequiredView(source, R.id.endTimeButton, "field 'backwardTimeButton' and method 'onEndTimeButtonClicked'");
        target.backwardTimeButton = Utils.castView(view, R.id.endTimeButton, "field 'backwardTimeButton'", EcoHourPickerButton.class);
        view7f0b001c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEndTimeButtonClicked();
            }
        });
        target.fixedTimeLayout = Utils.findRequiredViewAsType(source, R.id.fixedTimeLayout, "field 'fixedTimeLayout'", LinearLayout.class);
        // The daysHoursSelector id fills the tripRegularPlanDetails field.
        target.tripRegularPlanDetails = Utils.findRequiredViewAsType(source, R.id.daysHoursSelector, "field 'tripRegularPlanDetails'", TripRegularPlanDetails.class);
        target.validityEndDateTextView = Utils.findRequiredViewAsType(source, R.id.validityEndDateTextView, "field 'validityEndDateTextView'", TextView.class);
        // Clicks on either radio reach the fragment, which updates the presenter and the layout
        // visibility.
        view = Utils.findRequiredView(source, R.id.fixedTimeRadio, "field 'fixedTimeRadio' and method 'onFixedTimeRadioClicked'");
        target.fixedTimeRadio = Utils.castView(view, R.id.fixedTimeRadio, "field 'fixedTimeRadio'", RadioButton.class);
        view7f0b00ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFixedTimeRadioClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.flexibleTimeRadio, "field 'flexibleTimeRadio' and method 'onFlexibleTimeRadioClicked'");
        target.flexibleTimeRadio = Utils.castView(view, R.id.flexibleTimeRadio, "field 'flexibleTimeRadio'", RadioButton.class);
        view7f0b00ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFlexibleTimeRadioClicked();
            }
        });
        // Clicks on the continue button call onContinueButtonClicked, which asks the presenter for
        // the next step.
        view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onContinueButtonClicked'");
        target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", Button.class);
        view7f0b007d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueButtonClicked();
            }
        });
        target.startDateTextView = Utils.findRequiredViewAsType(source, R.id.startDateTextView, "field 'startDateTextView'", TextView.class);
        target.startTimeTextView = Utils.findRequiredViewAsType(source, R.id.startTimeTextView, "field 'startTimeTextView'", TextView.class);
        // departureLayout, arrivalLayout and the three date/time layouts below have no fragment
        // field. Only the listener is attached, and the view is kept here.
        view = Utils.findRequiredView(source, R.id.departureLayout, "method 'onDepartureClicked'");
        view7f0b00e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDepartureClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.arrivalLayout, "method 'onArrivalClicked'");
        view7f0b006a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onArrivalClicked();
            }
        });
        // These three layouts open dialogs that the fragment built during a model push.
        view = Utils.findRequiredView(source, R.id.validityEndDateLayout, "method 'onValidityEndDateLayoutClicked'");
        view7f0b022e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onValidityEndDateLayoutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.startDateLayout, "method 'onStartDateLayoutClicked'");
        view7f0b022f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartDateLayoutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.startTimeLayout, "method 'onStartTimeLayoutClicked'");
        view7f0b0230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartTimeLayoutClicked();
            }
        });
    }

    /**
     * Reads target and sets it to null before clearing anything, so a second call hits the null
     * check and throws.
     */
    @Override
    public void unbind() {
        DepartureArrivalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields null, setTripOfferCreationViewModel returns early on its
        // departureTextView check.
        target.punctualDateInclude = null;
        target.regularDateInclude = null;
        target.departureTextView = null;
        target.arrivalTextView = null;
        target.highwaySwitch = null;
        target.ecoWeeklyScheduleEditView = null;
        target.forwardTimeButton = null;
        target.backwardTimeButton = null;
        target.fixedTimeLayout = null;
        target.tripRegularPlanDetails = null;
        target.validityEndDateTextView = null;
        target.fixedTimeRadio = null;
        target.flexibleTimeRadio = null;
        target.continueButton = null;
        target.startDateTextView = null;
        target.startTimeTextView = null;

        ((CompoundButton) view7f0b020c).setOnCheckedChangeListener(null);
        view7f0b020c = null;
        view7f0b000d.setOnClickListener(null);
        view7f0b000d = null;
        view7f0b001c.setOnClickListener(null);
        view7f0b001c = null;
        view7f0b00ea.setOnClickListener(null);
        view7f0b00ea = null;
        view7f0b00ee.setOnClickListener(null);
        view7f0b00ee = null;
        view7f0b007d.setOnClickListener(null);
        view7f0b007d = null;
        view7f0b00e5.setOnClickListener(null);
        view7f0b00e5 = null;
        view7f0b006a.setOnClickListener(null);
        view7f0b006a = null;
        view7f0b022e.setOnClickListener(null);
        view7f0b022e = null;
        view7f0b022f.setOnClickListener(null);
        view7f0b022f = null;
        view7f0b0230.setOnClickListener(null);
        view7f0b0230 = null;
    }
}
