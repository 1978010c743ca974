package com.velnolor.idvroom.ui.trip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.models.User;
import com.velnolor.idvroom.data.remote.booking.models.Booking;
import com.velnolor.idvroom.ui.BaseActivity;
import com.velnolor.idvroom.ui.ConfirmDialog;
import com.velnolor.idvroom.ui.InfoDialog;
import com.velnolor.idvroom.ui.message.SendMessageToUserActivity;
import com.velnolor.idvroom.ui.profile.view.ProfileViewActivity;
import com.velnolor.idvroom.utils.ListUtils;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class TripBookingListActivity extends BaseActivity
        implements ConfirmDialog.Listener, PassengerDialog.Listener, TripBookingListAdapter.Listener, TripBookingListView {
    private static final String ARG_TRIP_ID = "tripId";
    private static final String ARG_BOOKING = "ARG_BOOKING";
    private static final String ARG_BOOKINGS = "ARG_BOOKINGS";

    private static final int REQUEST_CODE_SEND_MESSAGE = 752;
    private static final int REQUEST_CODE_VIEW_PASSENGER = 644;
    private static final int REQUEST_CODE_CANCEL_BOOKING = 772;
    private static final int REQUEST_CODE_REFUSE_BOOKING = 773;

    @BindView(R.id.bookingsRecyclerView)
    RecyclerView bookingsRecyclerView;

    @Inject
    TripBookingListPresenter presenter;

    private TripBookingListAdapter tripBookingListAdapter;
    private PassengerDialog passengerDialog = PassengerDialog.newInstance();
    private ConfirmDialog confirmCancelDialog = ConfirmDialog.newInstance()
            .setTitle(R.string.trip_bookings_cancel_confirm_title)
            .setMessage(R.string.trip_bookings_cancel_confirm_description)
            .setConfirmText(R.string.trip_bookings_cancel_confirm_button);
    private ConfirmDialog confirmRefuseDialog = ConfirmDialog.newInstance()
            .setTitle(R.string.trip_bookings_cancel_refuse_title)
            .setMessage(R.string.trip_bookings_cancel_refuse_description)
            .setConfirmText(R.string.trip_bookings_cancel_refuse_button);
    private InfoDialog infoDialog = InfoDialog.newInstance()
            .setTitle(R.string.trip_user_dialog_awaiting_payment_title)
            .setConfirmText(R.string.trip_user_dialog_awaiting_payment_button);

    public static Intent getStartIntent(Context context,
                                        String tripId,
                                        List<Booking> bookings) {
        Intent intent = new Intent(context, TripBookingListActivity.class);
        intent.putExtra(ARG_BOOKINGS, Parcels.wrap(bookings));
        intent.putExtra(ARG_TRIP_ID, tripId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.trip_bookings_title);
        setContentView(R.layout.activity_trip_bookings);
        ButterKnife.bind(this);

        // A dialog restored after recreation is the one to listen to and dismiss.
        PassengerDialog restoredPassengerDialog = (PassengerDialog) getSupportFragmentManager().findFragmentByTag("PassengerDialog");
        if (restoredPassengerDialog != null) {
            passengerDialog = restoredPassengerDialog;
        }
        passengerDialog.setListener(this);

        tripBookingListAdapter = new TripBookingListAdapter(this);
        bookingsRecyclerView.setAdapter(tripBookingListAdapter);
        bookingsRecyclerView.setNestedScrollingEnabled(false);
        bookingsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        this.getActivityComponent().inject(this);
        presenter.attachView(this);

        String tripId = getIntent().getStringExtra(ARG_TRIP_ID);
        presenter.setTripId(tripId);
        List<Booking> bookings = Parcels.unwrap(getIntent().getParcelableExtra(ARG_BOOKINGS));
        if (!ListUtils.isEmptyOrNull(bookings)) {
            showBookings(bookings);
        } else {
            presenter.loadBookings();
        }
    }

    @Override
    public void showBookings(List<Booking> bookings) {
        if (!ListUtils.isEmptyOrNull(bookings)) {
            tripBookingListAdapter.setBookings(bookings);
        } else {
            finish();
        }
    }

    @Override
    public void onAcceptBookingClicked(Booking booking) {
        presenter.acceptBooking(booking.id);
    }

    @Override
    public void onCancelBookingClicked(Booking booking) {
        Intent intent = new Intent();
        intent.putExtra(ARG_BOOKING, Parcels.wrap(booking));

        confirmCancelDialog.setTarget(this, REQUEST_CODE_CANCEL_BOOKING, intent).show(getSupportFragmentManager(), "ConfirmCancelDialog");
    }

    @Override
    public void onRefuseBookingClicked(Booking booking) {
        Intent intent = new Intent();
        intent.putExtra(ARG_BOOKING, Parcels.wrap(booking));

        confirmRefuseDialog.setTarget(this, REQUEST_CODE_REFUSE_BOOKING, intent).show(getSupportFragmentManager(), "ConfirmRefuseDialog");
    }

    @Override
    public void onBookingClicked(Booking booking) {
        if (Booking.STATUS_WAITING_PAYMENT.equals(booking.status)) {
            // Is pending payment
            String title = getString(R.string.trip_bookings_status_pendingPayment);
            String message = getString(R.string.trip_bookings_status_pendingPayment_description);
            infoDialog
                    .setMessage(title + "\n\n" + message)
                    .show(getSupportFragmentManager(), InfoDialog.class.getSimpleName());
        } else {
            passengerDialog.setBooking(booking);
            passengerDialog.show(getSupportFragmentManager(), "PassengerDialog");
        }
    }

    @Override
    public void showSuccess(int messageResId) {
        super.showSuccess(messageResId);

        if (this.getSupportFragmentManager().findFragmentByTag(PassengerDialog.class.getSimpleName()) != null) {
            passengerDialog.dismiss();
        }
    }

    @Override
    public void onSendMessageClicked(User passenger) {
        startActivityForResult(
                SendMessageToUserActivity.getStartIntent(
                        this,
                        SendMessageToUserActivity.TYPE_PASSENGER,
                        passenger,
                        getString(R.string.trip_bookings_message_subject)
                ),
                REQUEST_CODE_SEND_MESSAGE
        );
    }

    @Override
    public void onViewPassengerProfileClicked(User passenger) {
        startActivityForResult(ProfileViewActivity.getStartIntent(this, passenger.id), REQUEST_CODE_VIEW_PASSENGER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SEND_MESSAGE && resultCode == SendMessageToUserActivity.RESULT_MESSAGE_SENT) {
            showSuccess(R.string.trip_bookings_message_send_success);
        }
    }

    @Override
    public void onConfirmDialogResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CANCEL_BOOKING && resultCode == RESULT_OK && data != null) {
            Booking booking = Parcels.unwrap(data.getParcelableExtra(ARG_BOOKING));
            if (booking != null) {
                presenter.cancelBooking(booking.id);
            }
        } else if (requestCode == REQUEST_CODE_REFUSE_BOOKING && resultCode == RESULT_OK && data != null) {
            Booking booking = Parcels.unwrap(data.getParcelableExtra(ARG_BOOKING));
            if (booking != null) {
                presenter.refuseBooking(booking.id);
            }
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();

        super.onDestroy();
    }
}
