/*
 * One step of the trip offer creation flow, in which the user chooses automatic or manual booking
 * confirmation. A click on either radio button or its surrounding layout only reports the choice
 * to the presenter, which is fetched from the host CreateTripOfferStepsActivity. The radios and
 * titles change only when setTripOfferCreationViewModel receives a model: it checks the matching
 * radio and shows that option's title in bold in the primary color. The publish button asks the
 * presenter for the next step.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.ui.BaseFragment;

public class BookingModeFragment extends BaseFragment
    implements CreateTripOfferFragmentView {

    public static final String TAG = BookingModeFragment.class.getSimpleName();

    @BindView(R.id.autoRadio)
    RadioButton autoRadio;

    @BindView(R.id.manualRadio)
    RadioButton manualRadio;

    @BindView(R.id.autoTextView)
    TextView autoTextView;

    @BindView(R.id.manualTextView)
    TextView manualTextView;

    public static BookingModeFragment newInstance() {
        return new BookingModeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_create_trip_booking_mode, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setTripOfferCreationViewModel(TripOfferCreationViewModel model) {
        // A model can arrive before onCreateView has bound the views; until then the call is
        // ignored.
        if (autoRadio != null) {
            autoRadio.setChecked(model.isAutoBookingConfirmation);
            manualRadio.setChecked(!model.isAutoBookingConfirmation);

            // Each title is built in upper case twice, once plain and once with a bold span over
            // the whole text, and only the selected mode gets the bold one.
            CharSequence autoTitle = getString(R.string.trip_create_booking_mode_auto_checkbox)
                .toUpperCase();
            SpannableStringBuilder autoTitleBoldSpan = new SpannableStringBuilder(autoTitle);
            autoTitleBoldSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, autoTitleBoldSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            CharSequence manualTitle = getString(R.string.trip_create_booking_mode_manual_checkbox)
                .toUpperCase();
            SpannableStringBuilder manualTitleBoldSpan = new SpannableStringBuilder(manualTitle);
            manualTitleBoldSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, manualTitleBoldSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            autoTextView.setText(model.isAutoBookingConfirmation ? autoTitleBoldSpan : autoTitle);
            manualTextView.setText(
                !model.isAutoBookingConfirmation ? manualTitleBoldSpan : manualTitle);

            // The selected title takes primary_dark and the other takes the alternative dark scale
            // color, so exactly one of the two stands out.
            int primaryColor = ContextCompat.getColor(getContext(), R.color.primary_dark);
            int hintColor = ContextCompat
                .getColor(getContext(), R.color.color_scale_dark_alternative);

            autoTextView.setTextColor(model.isAutoBookingConfirmation ? primaryColor : hintColor);
            manualTextView.setTextColor(model.isAutoBookingConfirmation ? hintColor : primaryColor);
        }
    }

    @Override
    public CreateTripOfferPresenter getPresenter() {
        // Needs the host activity to be CreateTripOfferStepsActivity; any other host makes this
        // cast throw ClassCastException.
        return ((CreateTripOfferStepsActivity) requireActivity()).getPresenter();
    }

    @OnClick({R.id.autoRadio, R.id.autoLayout})
    public void onAutoClicked() {
        // Only informs the presenter; this method does not change the radios itself.
        getPresenter().setAutoBookingConfirmation(true);
    }

    @OnClick({R.id.manualRadio, R.id.manualLayout})
    public void onManualClicked() {
        getPresenter().setAutoBookingConfirmation(false);
    }

    @OnClick(R.id.publishButton)
    public void onPublishButtonClicked() {
        // Passes this fragment's TAG to showNextStep as the step being left.
        getPresenter().showNextStep(TAG);
    }
}
