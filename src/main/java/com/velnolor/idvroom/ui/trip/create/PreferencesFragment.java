/*
 * Builds the preferences step of trip-offer creation: luggage, preferences, seat count, seat cost,
 * a driver message and acceptance of the conditions. User input is passed straight to the
 * presenter of the host CreateTripOfferStepsActivity, while setTripOfferCreationViewModel copies
 * the presenter's view model back into the widgets. Seat count and seat cost are picked in a
 * NumberPickerDialog and an AmountDialog that target this fragment. Their answers return through
 * onActivityResult, which converts them before handing them to the presenter. Continue hides the
 * keyboard and asks the presenter to advance past the step named by TAG.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.ClickableString;
import com.velnolor.idvroom.customui.EcoLuggageEditView;
import com.velnolor.idvroom.customui.EcoLuggagesEditView;
import com.velnolor.idvroom.customui.EcoPreferenceEditView;
import com.velnolor.idvroom.customui.EcoPreferencesEditView;
import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.ui.BaseFragment;
import com.velnolor.idvroom.utils.KeyboardUtil;

import java.util.Locale;

public class PreferencesFragment extends BaseFragment implements CreateTripOfferFragmentView {

    public static final String TAG = "PreferencesFragment";

    /**
     * Bounds handed to the seat picker, so the user can choose from 1 to 4 seats.
     */
    public static final int MIN_AVAILABLE_SEATS = 1;
    public static final int MAX_AVAILABLE_SEATS = 4;
    /**
     * onActivityResult uses these request codes to route each dialog's answer.
     */
    private static final int CHOOSE_AMOUNT_REQUEST_CODE = 6432;
    private static final int CHOOSE_AVAILABLE_SEATS_REQUEST_CODE = 6433;

    @BindView(R.id.ecoLuggagesEditView)
    EcoLuggagesEditView ecoLuggagesEditView;
    @BindView(R.id.ecoPreferencesEditView)
    EcoPreferencesEditView ecoPreferencesEditView;
    @BindView(R.id.availableSeatsTextView)
    TextView availableSeatsTextView;
    @BindView(R.id.seatCostTextView)
    TextView seatCostTextView;
    @BindView(R.id.driveMessageEditText)
    EditText driveMessageEditText;
    @BindView(R.id.driverMessageCountTextView)
    TextView driverMessageCountTextView;
    @BindView(R.id.conditionsTextView)
    TextView conditionsTextView;
    @BindView(R.id.conditionsCheckbox)
    CheckBox conditionsCheckbox;
    @BindView(R.id.continueButton)
    Button continueButton;
    @BindView(R.id.infoAvailableSeatTextView)
    View infoAvailableSeatTextView;
    @BindView(R.id.infoSeatCostTextView)
    View infoSeatCostTextView;
    @BindView(R.id.paymentMeanLayout)
    View paymentMeanLayout;
    /**
     * References to the open dialogs; onActivityResult clears both on any result.
     */
    private AmountDialog amountDialog;
    private NumberPickerDialog availableSeatsPickerDialog;

    public static PreferencesFragment newInstance() {
        return new PreferencesFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_trip_preferences, container, false);
        ButterKnife.bind(this, view);

        // Each widget callback forwards its change to the presenter as soon as it happens; the
        // fragment keeps no copy of the choices.
        ecoLuggagesEditView.setListener(new EcoLuggageEditView.Listener() {
            @Override
            public void onLuggageSelected(AbstractTrip.Luggage luggage) {
                getPresenter().setLuggage(luggage);
            }
        });

        ecoPreferencesEditView.setListener(new EcoPreferenceEditView.Listener() {
            @Override
            public void onPreferenceSelected(AbstractTrip.Preference preference) {
                getPresenter().addPreference(preference);
            }

            @Override
            public void onPreferenceUnselected(AbstractTrip.Preference preference) {
                getPresenter().removePreference(preference);
            }
        });

        driveMessageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getPresenter() != null) {
                    // Each keystroke updates the presenter and the counter, which shows the
                    // current length over 500; for example, 12 characters gives 12/500.
                    getPresenter().setDriverMessage(s.toString());
                }
                driverMessageCountTextView.setText(String.format(Locale.getDefault(),
                        "%d/500", s.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Builds the conditions sentence with a clickable link part; LinkMovementMethod is needed
        // for taps on that span to be handled.
        final ClickableString clickableString = new ClickableString(getActivity(),
                R.string.trip_create_preferences_conditions_checkbox,
                R.string.trip_create_preferences_conditions_checkbox_link,
                "https://www.carpool.example/conditions-generales-utilisation?forcecookies=ok");
        conditionsTextView.setText(clickableString);
        conditionsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        return view;
    }

    @OnClick(R.id.seatCostLayout)
    public void onSeatCostClicked() {

        final TripOfferCreationViewModel viewModel = getPresenter().getTripOfferCreationViewModel();

        amountDialog = new AmountDialog();

        // seat cost in euros, rounded to a multiple of 5 cents
        int selectedCents = (int) Math.round(viewModel.seatCost * 20.0) * 5;

        // The selected amount is the cost rounded to 5-cent steps: 3.47 € gives round(69.4) = 69,
        // times 5 = 345 cents. When the dialog reports no base amount, the base, a minimum of 0
        // and a maximum of 1.5 times the cost are also set, rounded the same way: round(104.1) =
        // 104, times 5 = 520 cents.
        if (amountDialog.getBaseAmount() == 0) {
            int maxCents = (int) Math.round(viewModel.seatCost * 1.5 * 20.0) * 5;
            amountDialog.setBaseMinMaxAmounts(selectedCents, 0, maxCents);
        }

        amountDialog.setSelectedAmountCents(selectedCents);
        // The dialog answers through this fragment's onActivityResult with
        // CHOOSE_AMOUNT_REQUEST_CODE.
        amountDialog.setTargetFragment(this, CHOOSE_AMOUNT_REQUEST_CODE);
        amountDialog.show(requireFragmentManager());
    }

    @OnClick(R.id.availableSeatsLayout)
    public void onAvailableSeatsClicked() {

        final TripOfferCreationViewModel viewModel = getPresenter().getTripOfferCreationViewModel();
        // A new picker is created on each click, limited to MIN/MAX_AVAILABLE_SEATS and starting
        // at the view model's seat count. Its Ok result comes back under
        // CHOOSE_AVAILABLE_SEATS_REQUEST_CODE.
        availableSeatsPickerDialog = new NumberPickerDialog();
        availableSeatsPickerDialog.setMinValue(MIN_AVAILABLE_SEATS);
        availableSeatsPickerDialog.setMaxValue(MAX_AVAILABLE_SEATS);
        availableSeatsPickerDialog.setValue(viewModel.availableSeats);
        availableSeatsPickerDialog.setTargetFragment(this, CHOOSE_AVAILABLE_SEATS_REQUEST_CODE);
        availableSeatsPickerDialog.show(requireFragmentManager());
    }

    @Override
    public CreateTripOfferPresenter getPresenter() {
        // The host must be a CreateTripOfferStepsActivity: requireActivity throws when the
        // fragment is detached, and the cast fails for any other host.
        return ((CreateTripOfferStepsActivity) requireActivity()).getPresenter();
    }

    @Override
    public void setTripOfferCreationViewModel(TripOfferCreationViewModel viewModel) {

        // A non-null bound field means the layout is inflated; before that, the update is skipped.
        if (availableSeatsTextView != null) {
            availableSeatsTextView.setText(String.valueOf(viewModel.availableSeats));
            // Setting the text fires the TextWatcher, which sends the same message back to the
            // presenter and refreshes the counter.
            driveMessageEditText.setText(viewModel.driverMessage);

            driverMessageCountTextView.setText(String.format(Locale.getDefault(),
                    "%d/500", driveMessageEditText.getText().length()));

            // A positive cost is shown with two decimals and a euro sign in the default locale;
            // for example, 3.5 gives 3.50 € in an English locale. Zero or less shows the free
            // label and hides the payment means.
            if (viewModel.seatCost > 0) {
                seatCostTextView.setText(String.format(Locale.getDefault(),
                        "%.2f \u20ac", viewModel.seatCost));
            } else {
                seatCostTextView.setText(R.string.trip_detail_cart_amount_free);
            }

            paymentMeanLayout.setVisibility(viewModel.seatCost > 0 ? View.VISIBLE : View.GONE);

            ecoLuggagesEditView.setLuggage(viewModel.luggage);

            User user = UserManager.getInstance().getCurrentUser();
            // enableGirlsOnly receives true only when a current user exists and isFemale returns
            // true.
            ecoPreferencesEditView.enableGirlsOnly(user != null && user.isFemale());
            ecoPreferencesEditView.setPreferences(viewModel.preferences);

            // The presenter decides, through isPreferencesStepOk, whether Continue can be pressed.
            continueButton.setEnabled(viewModel.isPreferencesStepOk);
        }
    }

    @OnCheckedChanged(R.id.conditionsCheckbox)
    public void onConditionsCheckboxChanged() {

        if (getPresenter() == null) {
            // With no presenter to record it, the user's toggle is undone.
            conditionsCheckbox.setChecked(!conditionsCheckbox.isChecked());
            return;
        }

        getPresenter().setConditionsAccepted(conditionsCheckbox.isChecked());
    }

    @OnClick(R.id.continueButton)
    public void onContinueButtonClicked() {
        // Hides the keyboard that the message field may have left open before moving to the next
        // step.
        KeyboardUtil.hideKeyboardFrom(requireContext(), driveMessageEditText);
        getPresenter().showNextStep(TAG);
    }

    @OnClick(R.id.infoAvailableSeatImageView)
    public void onAvailableSeatImageViewClicked() {
        // Switches the info text between visible and gone.
        infoAvailableSeatTextView.setVisibility(infoAvailableSeatTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.infoSeatCostImageView)
    public void onSeatCostImageViewClicked() {
        infoSeatCostTextView.setVisibility(infoSeatCostTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both dialog references are dropped on every result, including cancelled or unrelated
        // ones.
        amountDialog = null;
        availableSeatsPickerDialog = null;

        if (requestCode == CHOOSE_AMOUNT_REQUEST_CODE
                && resultCode == Activity.RESULT_OK
                && data != null
                && data.getExtras() != null) {
            // The amount arrives in cents and the presenter takes euros, so 345 becomes 3.45.
            int amountCents = data.getExtras().getInt(AmountDialog.RESULT_AMOUNT);
            getPresenter().setSeatCost((double) amountCents / 100);
        } else if (requestCode == CHOOSE_AVAILABLE_SEATS_REQUEST_CODE
                && resultCode == Activity.RESULT_OK
                && data != null
                && data.getExtras() != null) {
            // getInt yields 0 when the extra is missing.
            int availableSeats = data.getExtras().getInt(NumberPickerDialog.RESULT_AVAILABLE_SEATS);
            getPresenter().setAvailableSeats(availableSeats);
        }
    }
}
