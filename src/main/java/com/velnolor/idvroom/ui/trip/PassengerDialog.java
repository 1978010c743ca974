package com.velnolor.idvroom.ui.trip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.EcoRoundedImageView;
import com.velnolor.idvroom.data.models.User;
import com.velnolor.idvroom.data.remote.booking.models.Booking;
import com.velnolor.idvroom.utils.DateUtils;

import java.util.Date;

import org.parceler.Parcels;

public class PassengerDialog extends DialogFragment {

    @BindView(R.id.ecoRoundedImageView) EcoRoundedImageView ecoRoundedImageView;
    @BindView(R.id.userNameTextView) TextView userNameTextView;
    @BindView(R.id.ageCityTextView) TextView ageCityTextView;

    @BindView(R.id.cancelBookingLayout) View cancelBookingLayout;
    @BindView(R.id.acceptBookingLayout) View acceptBookingLayout;
    @BindView(R.id.refuseBookingSeparator) View refuseBookingSeparator;
    @BindView(R.id.refuseBookingLayout) View refuseBookingLayout;

    private static final String STATE_BOOKING = "booking";

    private Listener listener;
    private Booking booking;

    public static PassengerDialog newInstance() {
        return new PassengerDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // A dialog recreated by the system gets its booking back from the saved state.
        if (savedInstanceState != null) {
            booking = Parcels.unwrap(savedInstanceState.getParcelable(STATE_BOOKING));
        }

        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_passenger, null);
        ButterKnife.bind(this, contentView);

        ecoRoundedImageView.setUser(booking.passenger);
        userNameTextView.setText(booking.passenger.userName);
        setUserCityAge(booking.passenger);

        if (Booking.STATUS_WAITING_DRIVER_CONFIRMATION.equals(booking.status)) {
            cancelBookingLayout.setVisibility(View.GONE);
            acceptBookingLayout.setVisibility(View.VISIBLE);
            refuseBookingSeparator.setVisibility(View.VISIBLE);
            refuseBookingLayout.setVisibility(View.VISIBLE);
        } else if (Booking.STATUS_VALIDATED.equals(booking.status)) {
            cancelBookingLayout.setVisibility(View.VISIBLE);
            acceptBookingLayout.setVisibility(View.GONE);
            refuseBookingSeparator.setVisibility(View.GONE);
            refuseBookingLayout.setVisibility(View.GONE);
        }

        return new AlertDialog.Builder(getActivity()).setView(contentView).create();
    }

    private void setUserCityAge(User user) {
        Integer age = null;

        if (!TextUtils.isEmpty(user.birthDate)) {
            Date birthDate = DateUtils.parseFromYYYYMMDD(user.birthDate);
            age = DateUtils.getDiffYears(birthDate, new Date());
        }

        String ageCity = "";
        if (age != null) {
            ageCity += "(" + getContext().getString(R.string.trip_detail_userProfile_age, age) + ")";
        }

        if (user.city != null && !TextUtils.isEmpty(user.city.name)) {
            if (age != null) {
                ageCity += " - ";
            }
            ageCity += user.city.name;
        }

        ageCityTextView.setText(ageCity);
    }

    @Override
    public void onResume() {
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_BOOKING, Parcels.wrap(booking));
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    void setBooking(Booking booking) {
        this.booking = booking;
    }

    @OnClick(R.id.closeImageView)
    public void onCloseImageViewClicked() {
        dismiss();
    }

    @OnClick(R.id.viewProfileLayout)
    public void onViewProfileLayoutClicked() {
        dismiss();

        listener.onViewPassengerProfileClicked(booking.passenger);
    }

    @OnClick(R.id.sendMessageLayout)
    public void onSendMessageLayoutClicked() {
        dismiss();

        listener.onSendMessageClicked(booking.passenger);
    }

    @OnClick(R.id.cancelBookingLayout)
    public void onCancelBookingLayoutClicked() {
        listener.onCancelBookingClicked(booking);
    }

    @OnClick(R.id.acceptBookingLayout)
    public void onAcceptBookingLayoutClicked() {
        listener.onAcceptBookingClicked(booking);
    }

    @OnClick(R.id.refuseBookingLayout)
    public void onRefuseBookingLayoutClicked() {
        listener.onRefuseBookingClicked(booking);
    }

    interface Listener {

        void onAcceptBookingClicked(Booking booking);

        void onCancelBookingClicked(Booking booking);

        void onRefuseBookingClicked(Booking booking);

        void onSendMessageClicked(User passenger);

        void onViewPassengerProfileClicked(User passenger);
    }
}
