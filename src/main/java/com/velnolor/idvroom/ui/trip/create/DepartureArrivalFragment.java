/*
 * Drives the departure/arrival step of trip-offer creation. It copies a TripOfferCreationViewModel
 * into its views and passes each user edit to the CreateTripOfferPresenter owned by the hosting
 * CreateTripOfferStepsActivity. setTripOfferCreationViewModel is the way in: it fills the views
 * and rebuilds every picker dialog with the current value preselected. Dialog listeners, click
 * handlers and place-search results are the way out, and they mostly call presenter setters rather
 * than changing views. Dialogs are only shown by click handlers, so each one must have been built
 * by a model push before its handler runs. Regular trips use weekly schedules, fixed or flexible
 * times and a validity end date, while punctual trips use a single start date and time.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.EcoHourPickerButton;
import com.velnolor.idvroom.customui.EcoWeeklyScheduleEditView;
import com.velnolor.idvroom.customui.TripRegularPlanDetails;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.models.Place;
import com.velnolor.idvroom.ui.BaseFragment;
import com.velnolor.idvroom.ui.IdVroomUiException;
import com.velnolor.idvroom.ui.searchplace.SearchPlaceActivity;
import com.velnolor.idvroom.utils.DateUtils;
import com.velnolor.idvroom.utils.LogUtils;
import com.velnolor.idvroom.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalTime;

public class DepartureArrivalFragment extends BaseFragment implements CreateTripOfferFragmentView {

    /**
     * Passed to showNextStep so the presenter knows which step is finishing.
     */
    public static final String TAG = DepartureArrivalFragment.class.getSimpleName();

    /**
     * onActivityResult uses these two codes to decide whether a returned place is the departure or
     * the arrival, so the two values must differ.
     */
    public static final int SEARCH_START_PLACE_ACTIVITY_REQUEST_CODE = 70;
    public static final int SEARCH_END_PLACE_ACTIVITY_REQUEST_CODE = 71;

    @BindView(R.id.punctualDateInclude)
    View punctualDateInclude;
    @BindView(R.id.regularDateInclude)
    View regularDateInclude;

    @BindView(R.id.departureTextView)
    TextView departureTextView;
    @BindView(R.id.arrivalTextView)
    TextView arrivalTextView;

    @BindView(R.id.highwaySwitch)
    Switch highwaySwitch;

    @BindView(R.id.ecoWeeklyScheduleEditView)
    EcoWeeklyScheduleEditView ecoWeeklyScheduleEditView;
    @BindView(R.id.startTimeButton)
    EcoHourPickerButton forwardTimeButton;
    @BindView(R.id.endTimeButton)
    EcoHourPickerButton backwardTimeButton;
    @BindView(R.id.fixedTimeLayout)
    LinearLayout fixedTimeLayout;
    @BindView(R.id.daysHoursSelector)
    TripRegularPlanDetails tripRegularPlanDetails;
    @BindView(R.id.validityEndDateTextView)
    TextView validityEndDateTextView;

    @BindView(R.id.fixedTimeRadio)
    RadioButton fixedTimeRadio;
    @BindView(R.id.flexibleTimeRadio)
    RadioButton flexibleTimeRadio;

    @BindView(R.id.continueButton)
    Button continueButton;

    @BindView(R.id.startDateTextView)
    TextView startDateTextView;
    @BindView(R.id.startTimeTextView)
    TextView startTimeTextView;

    /**
     * Each dialog is rebuilt on every model push with the current value preselected. Each stays
     * null until its setter has run at least once.
     */
    TimePickerDialog forwardTimePickerDialog;
    TimePickerDialog backwardTimePickerDialog;

    DatePickerDialog validityDatePickerDialog;

    DatePickerDialog startDatePickerDialog;
    TimePickerDialog startTimePickerDialog;

    /**
     * Shared by the text display and the date-picker listener, which formats the picked date as
     * day/month/year text and parses it back into a Date.
     */
    private final static SimpleDateFormat validityDateFormat = DateUtils.getSdf("dd/MM/yyyy");

    public DepartureArrivalFragment() {
        // Required empty constructor
    }

    public static DepartureArrivalFragment newInstance() {
        return new DepartureArrivalFragment();
    }

    /**
     * All steps share one presenter because it lives in the hosting activity. requireActivity
     * throws IllegalStateException when the fragment is detached.
     */
    @Override
    public CreateTripOfferPresenter getPresenter() {
        return ((CreateTripOfferStepsActivity) requireActivity()).getPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_trip_departure_arrival, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the listener setup and the model push below, because every view field
        // is null until binding.
        ButterKnife.bind(this, view);

        // In flexible mode, per-day time edits are passed on with their direction flag and day of
        // week.
        tripRegularPlanDetails.setListener(new TripRegularPlanDetails.Listener() {
            @Override
            public void onTimeChanged(boolean forward, DayOfWeek dayOfWeek, String time) {
                if (getPresenter() != null) {
                    getPresenter().setDayTime(forward, dayOfWeek, time);
                }
            }
        });

        ecoWeeklyScheduleEditView.addListener(new EcoWeeklyScheduleEditView.Listener() {
            @Override
            public void onCheckboxChanged(boolean isChecked, DayOfWeek dayOfWeek, boolean isForward) {
                if (getPresenter() != null) {
                    getPresenter().enableDayTime(isChecked, dayOfWeek, isForward);
                }
            }
        });
        // Fills the views from the presenter's current model, so a recreated view shows the
        // existing state at once.
        setTripOfferCreationViewModel(getPresenter().getTripOfferCreationViewModel());
    }

    /**
     * LocalTime.parse expects ISO text. "08:30" sets the button to 8 and 30 and opens the dialog
     * at that time. Empty input returns early and keeps the previous button and dialog. The dialog
     * listener only informs the presenter and does not update the button itself.
     */
    private void setFixedForwardTime(String fixedForwardTime) {
        if (StringUtils.isEmpty(fixedForwardTime)) {
            return;
        }

        LocalTime fixedForwardLocalTime = LocalTime.parse(fixedForwardTime);
        //setup
        forwardTimeButton.setTime(fixedForwardLocalTime.getHour(), fixedForwardLocalTime.getMinute());

        //dialog
        forwardTimePickerDialog = new TimePickerDialog(getActivity(),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        getPresenter().setFixedForwardTime(DateUtils.formatToHHMM(hourOfDay, minute));
                    }
                }, fixedForwardLocalTime.getHour(), fixedForwardLocalTime.getMinute(),
                DateFormat.is24HourFormat(getActivity()));
    }

    /**
     * Mirrors setFixedForwardTime for the return leg. It is called only when the model has no
     * tripOfferId.
     */
    private void setFixedBackwardTime(String fixedBackwardTime) {
        if (StringUtils.isEmpty(fixedBackwardTime)) {
            return;
        }

        LocalTime fixedBackwardLocalTime = LocalTime.parse(fixedBackwardTime);
        //setup
        backwardTimeButton.setTime(fixedBackwardLocalTime.getHour(), fixedBackwardLocalTime.getMinute());

        //dialog
        backwardTimePickerDialog = new TimePickerDialog(requireActivity(),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        getPresenter().setFixedBackwardTime(DateUtils.formatToHHMM(hourOfDay, minute));
                    }
                }, fixedBackwardLocalTime.getHour(), fixedBackwardLocalTime.getMinute(),
                DateFormat.is24HourFormat(getActivity()));
    }

    /**
     * Shows the date and builds the picker preset to it. Calendar months are 0-based, which is the
     * same convention DatePickerDialog uses. validityEndDate must not be null.
     */
    private void setValidityEndDate(Date validityEndDate) {
        validityEndDateTextView.setText(validityDateFormat.format(validityEndDate));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(validityEndDate);

        validityDatePickerDialog = new DatePickerDialog(requireActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        try {
                            // DatePicker months are 0-based, so 1 is added before parsing. Day 5
                            // with month index 2 gives text starting "5/3/". Parsing accepts
                            // single-digit fields even though the pattern uses two letters.
                            Date validityEndDate = validityDateFormat.parse(dayOfMonth + "/" + (month + 1) + "/" + year);
                            // Refreshes the text and rebuilds this dialog with the new date before
                            // the presenter is told.
                            setValidityEndDate(validityEndDate);
                            //Set the value on the presenter
                            getPresenter().setValidityEndDate(validityEndDate);
                        } catch (ParseException e) {
                            LogUtils.LOGW("Impossible de récupérer la date de la dialogue", e);
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // The bounds come from static presenter values. An IllegalArgumentException raised while
        // applying them is rethrown as IdVroomUiException, with the current date in the message.
        try {
            //Set the dates on the datePicker
            validityDatePickerDialog.getDatePicker().setMinDate(CreateTripOfferPresenter.getMinValidityEndDate().getTime());
            validityDatePickerDialog.getDatePicker().setMaxDate(CreateTripOfferPresenter.getMaxValidityEndDate().getTime());
        } catch (IllegalArgumentException e) {
            throw new IdVroomUiException("Impossible d'afficher la date de fin de validité : " + validityEndDate.toString(), e);
        }
    }

    /**
     * Returns early when called before onViewCreated has bound the views. departureTextView stands
     * in for all bindings here, and unbind nulls it too.
     */
    @Override
    public void setTripOfferCreationViewModel(TripOfferCreationViewModel viewModel) {
        if (departureTextView == null) {
            // No views loaded
            return;
        }

        highwaySwitch.setChecked(viewModel.isHighwaySelected);

        if (viewModel.departure != null) {
            departureTextView.setText(viewModel.departure.name);
        }

        if (viewModel.arrival != null) {
            arrivalTextView.setText(viewModel.arrival.name);
        }

        // Only REGULAR and PUNCTUAL change the date blocks. Any other frequency leaves both
        // includes as they were and updates only the highway switch, the places and the continue
        // button.
        if (AbstractTrip.Frequency.REGULAR.equals(viewModel.frequency)) {
            regularDateInclude.setVisibility(View.VISIBLE);
            punctualDateInclude.setVisibility(View.GONE);

            // The backward direction is offered only when tripOfferId is empty. Otherwise its
            // button is hidden and its dialog is not rebuilt.
            ecoWeeklyScheduleEditView.showBackward(StringUtils.isEmpty(viewModel.tripOfferId));
            ecoWeeklyScheduleEditView.setWeeklySchedules(viewModel.weeklyScheduleForward, viewModel.weeklyScheduleBackward);

            // Exactly one of fixedTimeLayout and tripRegularPlanDetails is visible, and the choice
            // follows isFixedTime.
            fixedTimeRadio.setChecked(viewModel.isFixedTime);
            flexibleTimeRadio.setChecked(!viewModel.isFixedTime);

            fixedTimeLayout.setVisibility(viewModel.isFixedTime ? View.VISIBLE : View.GONE);
            tripRegularPlanDetails.setVisibility(!viewModel.isFixedTime ? View.VISIBLE : View.GONE);

            setFixedForwardTime(viewModel.fixedForwardTime);

            if (StringUtils.isEmpty(viewModel.tripOfferId)) {
                backwardTimeButton.setVisibility(View.VISIBLE);
                setFixedBackwardTime(viewModel.fixedBackwardTime);
            } else {
                backwardTimeButton.setVisibility(View.GONE);
            }

            tripRegularPlanDetails.showBackward(StringUtils.isEmpty(viewModel.tripOfferId));
            tripRegularPlanDetails.setWeeklySchedules(viewModel.weeklyScheduleForward, viewModel.weeklyScheduleBackward);

            setValidityEndDate(viewModel.validityEndDate);
        } else if (AbstractTrip.Frequency.PUNCTUAL.equals(viewModel.frequency)) {
            regularDateInclude.setVisibility(View.GONE);
            punctualDateInclude.setVisibility(View.VISIBLE);

            // Time and date both come from the single validityStartDate, so it must not be null.
            setStartTime(viewModel.validityStartDate);
            setStartDate(viewModel.validityStartDate);
        }

        // The presenter decides whether the step is complete, and this flag only mirrors that
        // decision.
        continueButton.setEnabled(viewModel.isDatePlaceStepOk);
    }

    /**
     * Reads hour and minute in the default time zone. For 14:05, formatToHHMM receives 14 and 5,
     * and the dialog opens at 14:05. The listener sends the raw hour and minute to the presenter.
     */
    private void setStartTime(Date startTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startTime);

        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        startTimeTextView.setText(DateUtils.formatToHHMM(hourOfDay, minute));

        startTimePickerDialog = new TimePickerDialog(getActivity(),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        getPresenter().setValidityStartTime(hourOfDay, minute);
                    }
                }, hourOfDay, minute,
                DateFormat.is24HourFormat(getActivity()));
    }

    /**
     * Shifts the 0-based Calendar month to 1-based for display, so day 7 with month index 0 shows
     * "07/01/" followed by the four-digit year.
     */
    private void setStartDate(Date startDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // January value is 0
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        startDateTextView.setText(String.format(Locale.getDefault(), "%02d/%02d/%04d", day, month, year));

        // The dialog is given month - 1 to return to 0-based, and its listener adds 1 back, so the
        // presenter receives a 1-based month.
        startDatePickerDialog = new DatePickerDialog(requireActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        getPresenter().setValidityStartDate(year, month + 1, day);
                    }
                }, year, month - 1, day);
        // Sets the minimum one second before now, so today stays selectable and earlier days are
        // disabled.
        startDatePickerDialog.getDatePicker().setMinDate(new Date().getTime() - 1000L);
    }

    /**
     * The chosen place comes back in onActivityResult under this request code.
     */
    @OnClick(R.id.departureLayout)
    public void onDepartureClicked() {
        Intent intent = new SearchPlaceActivity.IntentBuilder(getActivity())
                .fieldName(R.string.trip_search_departure_place_hint)
                .build();
        startActivityForResult(intent, SEARCH_START_PLACE_ACTIVITY_REQUEST_CODE);
    }

    @OnClick(R.id.arrivalLayout)
    public void onArrivalClicked() {
        Intent intent = new SearchPlaceActivity.IntentBuilder(getActivity())
                .fieldName(R.string.trip_search_arrival_place_hint)
                .build();
        startActivityForResult(intent, SEARCH_END_PLACE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Fires on user toggles and also when setChecked in a model push changes the state, so a
     * pushed value is sent back to the presenter.
     */
    @OnCheckedChanged(R.id.highwaySwitch)
    public void highwayCheckboxChanged() {
        if (getPresenter() != null) {
            getPresenter().setHighwaySelected(highwaySwitch.isChecked());
        }
    }

    /**
     * Updates the presenter and toggles the two layouts locally, using the same visibility rule as
     * the model push.
     */
    @OnClick(R.id.fixedTimeRadio)
    public void onFixedTimeRadioClicked() {
        getPresenter().setFlexibleTime(false);
        fixedTimeLayout.setVisibility(View.VISIBLE);
        tripRegularPlanDetails.setVisibility(View.GONE);
    }

    @OnClick(R.id.flexibleTimeRadio)
    public void onFlexibleTimeRadioClicked() {
        getPresenter().setFlexibleTime(true);
        fixedTimeLayout.setVisibility(View.GONE);
        tripRegularPlanDetails.setVisibility(View.VISIBLE);
    }

    /**
     * Only shows the dialog. Building it is the job of the setters called from
     * setTripOfferCreationViewModel.
     */
    @OnClick(R.id.startTimeButton)
    public void onStartTimeButtonClicked() {
        forwardTimePickerDialog.show();
    }

    @OnClick(R.id.endTimeButton)
    public void onEndTimeButtonClicked() {
        backwardTimePickerDialog.show();
    }

    @OnClick(R.id.validityEndDateLayout)
    public void onValidityEndDateLayoutClicked() {
        validityDatePickerDialog.show();
    }

    @OnClick(R.id.startDateLayout)
    public void onStartDateLayoutClicked() {
        startDatePickerDialog.show();
    }

    @OnClick(R.id.startTimeLayout)
    public void onStartTimeLayoutClicked() {
        startTimePickerDialog.show();
    }

    @OnClick(R.id.continueButton)
    public void onContinueButtonClicked() {
        getPresenter().showNextStep(TAG);
    }

    /**
     * Cancelled results and unrelated request codes are ignored. A Place is built from the
     * returned extras, and missing coordinates default to 0.0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == SEARCH_START_PLACE_ACTIVITY_REQUEST_CODE || requestCode == SEARCH_END_PLACE_ACTIVITY_REQUEST_CODE) && resultCode == Activity.RESULT_OK) {
            Place place = new Place(data.getStringExtra(SearchPlaceActivity.PARAM_GEOCODER_ID), data.getStringExtra(SearchPlaceActivity.PARAM_PLACE_NAME));
            place.placeId = data.getStringExtra(SearchPlaceActivity.PARAM_PLACE_ID);
            place.setLatitude(data.getDoubleExtra(SearchPlaceActivity.PARAM_PLACE_LATITUDE, 0.0));
            place.setLongitude(data.getDoubleExtra(SearchPlaceActivity.PARAM_PLACE_LONGITUDE, 0.0));

            // The request code alone decides which end of the trip the place fills.
            if (requestCode == SEARCH_START_PLACE_ACTIVITY_REQUEST_CODE) {
                getPresenter().setDeparturePlace(place);
            } else {
                getPresenter().setArrivalPlace(place);
            }
        }
    }
}
