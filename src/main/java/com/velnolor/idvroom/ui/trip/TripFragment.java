/*
 * Shows the detail screen for a carpool trip: either a trip offer, a trip instance with or without
 * a booking of the current user, and the bookings or partner offers tied to it. onCreateView reads
 * the Builder arguments, fills the screen at once for a passed trip offer, or asks the injected
 * TripPresenter to load a trip, offer or booking; the presenter then calls back the TripView
 * methods (showTripOffer, showTripInstance, showBookings, showPartnerOffers) to fill the views.
 * Buttons forward clicks to the presenter, which answers by asking this fragment to open another
 * activity under a request code. onActivityResult turns confirmed dialogs and returning screens
 * into presenter calls, and onDestroyView detaches the presenter.
 */
package com.velnolor.idvroom.ui.trip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.EcoAmountView;
import com.velnolor.idvroom.customui.EcoHeaderTrip;
import com.velnolor.idvroom.customui.EcoPreferencesView;
import com.velnolor.idvroom.customui.EcoRoundedDrawableButton;
import com.velnolor.idvroom.customui.EcoWeeklySchedule;
import com.velnolor.idvroom.customui.offersui.FloatingMovableBubble;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.models.User;
import com.velnolor.idvroom.data.remote.booking.models.Booking;
import com.velnolor.idvroom.data.remote.idvroom.models.Cart;
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer;
import com.velnolor.idvroom.data.remote.tripoffer.models.Itinerary;
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer;
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance;
import com.velnolor.idvroom.ui.BaseFragment;
import com.velnolor.idvroom.ui.ConfirmDialog;
import com.velnolor.idvroom.ui.IdVroomUiException;
import com.velnolor.idvroom.ui.booking.BookingActivity;
import com.velnolor.idvroom.ui.booking.PaymentMethodFragment;
import com.velnolor.idvroom.ui.booking.TripBookingActivity;
import com.velnolor.idvroom.ui.gooddeals.PartnerOffersActivity;
import com.velnolor.idvroom.ui.message.SendTripMessageActivity;
import com.velnolor.idvroom.ui.profile.view.ProfileViewActivity;
import com.velnolor.idvroom.ui.search.SearchViewModel;
import com.velnolor.idvroom.ui.search.SimpleSearchTripActivity;
import com.velnolor.idvroom.ui.trip.create.CreateTripOfferStepsActivity;
import com.velnolor.idvroom.utils.DateUtils;
import com.velnolor.idvroom.utils.ListUtils;
import com.velnolor.idvroom.utils.LogUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.parceler.Parcels;
import org.threeten.bp.Duration;

/**
 * Passive view: it holds no trip data of its own and relies on the presenter both for the current
 * user and for what to open on each click.
 */
public class TripFragment extends BaseFragment implements TripView {

    /**
     * Request codes for the activities and confirm dialogs launched here; each must be distinct so
     * onActivityResult can tell the results apart.
     */
    private static final int REQUEST_CODE_EDIT_TRIP_OFFER = 0x00A5;
    private static final int REQUEST_CODE_ITINERARY = 0x00A6;
    private static final int REQUEST_CODE_DRIVER = 0x00A7;
    private static final int REQUEST_CODE_MESSAGE = 0x00A8;
    private static final int REQUEST_CODE_BOOK_TRIP = 0x00A9;
    private static final int REQUEST_CODE_BOOKINGS = 0x00AA;
    private static final int REQUEST_CODE_DELETE_TRIP = 0x00AC;
    private static final int REQUEST_CODE_PARTNER_OFFERS = 0x00AB;
    private static final int REQUEST_CODE_DELETE_BOOKING = 0x00AD;
    /**
     * Result codes set on the hosting activity just before it finishes, so its caller learns that
     * the trip or the booking was removed.
     */
    public static final int RESULT_CODE_TRIP_DELETED = 0x005D;
    public static final int RESULT_CODE_BOOKING_DELETED = 0x005E;

    /**
     * Injected in onCreateView, before attachView, so it must not be used before that call.
     */
    @Inject
    TripPresenter presenter;

    @BindView(R.id.headerTrip)
    EcoHeaderTrip headerTrip;

    @BindView(R.id.driverNameTextView)
    TextView driverNameTextView;

    @BindView(R.id.driverAgeLocationTextView)
    TextView driverAgeLocationTextView;

    @BindView(R.id.certifiedImageView)
    View certifiedImageView;

    @BindView(R.id.certifiedTextView)
    View certifiedTextView;

    @BindView(R.id.highwayTextView)
    TextView highwayTextView;

    @BindView(R.id.highwayImageView)
    ImageView highwayImageView;

    @BindView(R.id.ecoPreferenceView)
    EcoPreferencesView ecoPreferenceView;

    @BindView(R.id.weeklyScheduleView)
    EcoWeeklySchedule weeklyScheduleView;

    @BindView(R.id.availableSeatsTextView)
    TextView availableSeatsTextView;

    @BindView(R.id.ecoAmountLayout)
    EcoAmountView ecoAmountView;

    @BindView(R.id.perPlaceTextView)
    TextView perPlaceTextView;

    @BindView(R.id.paymentMeanTextView)
    View paymentMeanTextView;

    @BindView(R.id.paymentMeanImageView)
    View paymentMeanImageView;

    @BindView(R.id.amountFeesTextView)
    View amountFeesTextView;

    @BindView(R.id.bookingModeTextView)
    TextView bookingModeTextView;

    @BindView(R.id.bookingModeImageView)
    ImageView bookingModeImageView;

    @BindView(R.id.bookingModePaymentInfoLayout)
    View bookingModePaymentInfoLayout;

    @BindView(R.id.distanceTextView)
    TextView distanceTextView;

    @BindView(R.id.durationTextView)
    TextView durationTextView;

    @BindView(R.id.bookingCountTextView)
    TextView bookingCountTextView;

    @BindView(R.id.bookingCountLabelTextView)
    TextView bookingCountLabelTextView;

    @BindView(R.id.complementaryInformationsTextView)
    TextView complementaryInformationsTextView;

    @BindView(R.id.complementaryLabelInformationsTextView)
    View complementaryLabelInformationsTextView;

    @BindView(R.id.itineraryButton)
    EcoRoundedDrawableButton itineraryButton;

    @BindView(R.id.driverButton)
    EcoRoundedDrawableButton driverButton;

    @BindView(R.id.messageButton)
    EcoRoundedDrawableButton messageButton;

    @BindView(R.id.bookButton)
    Button bookButton;

    @BindView(R.id.editButton)
    Button editButton;

    @BindView(R.id.cancelButton)
    Button cancelButton;

    @BindView(R.id.cancelBookingButton)
    Button cancelBookingButton;

    @BindView(R.id.bookingsLayout)
    View bookingsLayout;

    @BindView(R.id.myTripMessageTextView)
    View myTripMessageTextView;

    @BindView(R.id.availableDateTextView)
    TextView availableDateTextView;

    @BindView(R.id.frequencyLayout)
    View frequencyLayout;

    /**
     * Built in each onCreateView and set to null in onDestroyView, so they are only usable while
     * the view exists.
     */
    private ConfirmDialog deleteTripDialog;
    private ConfirmDialog cancelBookingConfirmDialog;
    /**
     * Created lazily on the first non-empty partner offer list and reused afterwards.
     */
    private FloatingMovableBubble partnerOffersBubble;

    /**
     * Builds the views and dialogs, then picks the first usable argument in the order trip
     * instance id, trip offer id, trip offer, booking, booking id; only that one drives loading.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_trip, container, false);
        ButterKnife.bind(this, view);

        // Both dialogs target this fragment with their own request code; onActivityResult treats
        // RESULT_OK under that code as the user's confirmation.
        deleteTripDialog = ConfirmDialog.newInstance()
                .setTitle(R.string.trip_detail_dialog_delete_title)
                .setMessage(R.string.trip_detail_dialog_delete_text)
                .setConfirmText(R.string.trip_detail_dialog_delete_button)
                .setTarget(this, REQUEST_CODE_DELETE_TRIP);

        cancelBookingConfirmDialog = ConfirmDialog.newInstance()
                .setTitle(R.string.trip_detail_dialog_booking_delete_title)
                .setMessage(R.string.trip_detail_dialog_booking_delete_text)
                .setConfirmText(R.string.trip_detail_dialog_booking_delete_button)
                .setTarget(this, REQUEST_CODE_DELETE_BOOKING);

        // Injection must come before attachView, otherwise presenter is still null.
        getActivityComponent().inject(this);
        presenter.attachView(this);

        // Checked before any argument is read, since every branch below needs the bundle.
        if (getArguments() == null) {
            throw new IdVroomUiException("Aucun argument n'a été passé à la vue");
        }

        String tripInstanceId = getArguments().getString(Builder.ARG_TRIP_INSTANCE_ID);
        String tripId = getArguments().getString(Builder.ARG_TRIP_ID);
        String bookingId = getArguments().getString(Builder.ARG_BOOKING_ID);
        TripOffer tripOffer = Parcels.unwrap(getArguments().getParcelable(Builder.ARG_TRIP_OFFER));
        Booking booking = Parcels.unwrap(getArguments().getParcelable(Builder.ARG_TRIP_BOOKING));
        // The search view model is dereferenced below without a null check, so every caller must
        // set one through the Builder.
        SearchViewModel searchViewModel = Parcels.unwrap(getArguments().getParcelable(Builder.ARG_SEARCH_VIEW_MODEL));

        // For a return search the book button text tells whether this step books the one-way leg
        // or the return leg; otherwise the layout text is kept.
        if(searchViewModel.isReturnSearch()) {
            if(searchViewModel.isOnewayStep()) {
                bookButton.setText(R.string.trip_detail_book_oneway_button);
            } else {
                bookButton.setText(R.string.trip_detail_book_return_button);
            }
        }

        // Only with a trip instance id is the search view model handed to the presenter, since
        // booking from search results needs it.
        if (!TextUtils.isEmpty(tripInstanceId)) {
            presenter.loadTrip(tripInstanceId);
            presenter.setSearchViewModel(searchViewModel);
        } else if (!TextUtils.isEmpty(tripId)) {
            presenter.loadTripOffer(tripId);
        } else if (tripOffer != null) {
            presenter.setTripOffer(tripOffer);
            showTripOffer(tripOffer);
            presenter.loadBookings();
            presenter.loadPartnerOffers();
        } else if (booking != null) {
            presenter.setBooking(booking);
            presenter.loadTrip(booking.tripInstanceId);
        } else if (!TextUtils.isEmpty(bookingId)) {
            presenter.loadBooking(bookingId);
        }

        return view;
    }

    /**
     * Shared part of showTripOffer and showTripInstance; the caller then sets the fields that
     * depend on the trip type.
     */
    private void showTrip(AbstractTrip trip, boolean hasBooking) {
        // Ownership compares the current user's id with the trip author's id; both must be
        // non-null.
        boolean isOwnTrip = presenter.getCurrentUser().id.equals(trip.user.id);

        itineraryButton.setVisibility(trip instanceof TripOffer ? View.GONE : View.VISIBLE);
        driverButton.setVisibility(trip instanceof TripOffer ? View.GONE : View.VISIBLE);
        messageButton.setVisibility(trip instanceof TripOffer ? View.GONE : View.VISIBLE);
        // Booking is offered only on someone else's trip instance that the user has not booked
        // yet. Example: own instance without booking hides the button and shows the my-trip
        // message on the next line instead.
        bookButton.setVisibility(isOwnTrip || hasBooking || !(trip instanceof TripInstance)? View.GONE : View.VISIBLE);
        myTripMessageTextView.setVisibility(isOwnTrip && !hasBooking && trip instanceof TripInstance ? View.VISIBLE : View.GONE);
        editButton.setVisibility(trip instanceof TripOffer ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(trip instanceof TripOffer ? View.VISIBLE : View.GONE);
        // Always hidden here; showTripInstance shows it again when there is a booking that has not
        // started yet.
        cancelBookingButton.setVisibility(View.GONE);

        headerTrip.setTrip(trip);

        driverNameTextView.setText(trip.user.userName);

        setUserCityAge(trip.user);

        // The certified text follows the icon's visibility so both always appear or hide together.
        certifiedImageView.setVisibility(User.IdentityStatus.CERTIFIED.equals(trip.user.identityStatus) ? View.VISIBLE : View.GONE);
        certifiedTextView.setVisibility(certifiedImageView.getVisibility());

        // The highway hint shows only when the trip does not avoid highways.
        highwayTextView.setVisibility(trip.avoidHighways ? View.GONE : View.VISIBLE);
        highwayImageView.setVisibility(trip.avoidHighways ? View.GONE : View.VISIBLE);

        ecoPreferenceView.setAbstractTrip(trip);

        // Without a booking the schedule, seats and price of the trip itself are shown; with one,
        // showTripInstance replaces seats and price with the booking's values.
        if(!hasBooking) {
            frequencyLayout.setVisibility(trip.frequency == AbstractTrip.Frequency.REGULAR ? View.VISIBLE : View.GONE);
            weeklyScheduleView.setWeeklySchedule(trip.weeklySchedule);
            availableSeatsTextView.setText(getResources().getQuantityString(R.plurals.trip_detail_seats_available_number, trip.availableSeats, trip.availableSeats));
            ecoAmountView.setAmount(trip.seatCost);
        }

        // With a booking, frequency and booking-mode payment info are hidden; without one, the
        // booking mode icon and text follow CONFIRMATION versus any other mode.
        if(hasBooking) {
            frequencyLayout.setVisibility(View.GONE);
            bookingModePaymentInfoLayout.setVisibility(View.GONE);
        } else {
            if (trip.bookingMode.equals(AbstractTrip.BookingMode.CONFIRMATION)) {
                bookingModeImageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_booking_confirmation));
                bookingModeTextView.setText(R.string.trip_detail_booking_mode_confirmation);
            } else {
                bookingModeImageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_booking_express));
                bookingModeTextView.setText(R.string.trip_detail_booking_mode_express);
            }
        }
        ecoAmountView.setAmount(trip.seatCost);
        // The per-place, payment means and fees labels are only shown for a paid trip; a seat cost
        // of zero or less hides all four.
        perPlaceTextView.setVisibility(trip.seatCost > 0 ? View.VISIBLE : View.GONE);
        paymentMeanTextView.setVisibility(trip.seatCost > 0 ? View.VISIBLE : View.GONE);
        paymentMeanImageView.setVisibility(trip.seatCost > 0 ? View.VISIBLE : View.GONE);
        amountFeesTextView.setVisibility(trip.seatCost > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Called directly from onCreateView for a passed offer and by the presenter after
     * loadTripOffer.
     */
    @Override
    public void showTripOffer(TripOffer tripOffer) {
        showTrip(tripOffer, false);

        // Offers have a validity end date, which instance views do not show.
        availableDateTextView.setText(getString(R.string.trip_details_date_availability, DateUtils.formatToDDMMYYYY(tripOffer.validityEndDate)));
        availableDateTextView.setVisibility(View.VISIBLE);

        if (tripOffer.itinerary != null) {
            double distanceInKM = tripOffer.itinerary.distance / 1000;
            // One decimal in the device locale, so a distance of 12.3 km may read 12,3 in a locale
            // using a comma.
            String distanceTextValue = String.format(Locale.getDefault(), "%.1f", distanceInKM);
            distanceTextView.setText(getString(R.string.trip_detail_distance_value, distanceTextValue));
            // The itinerary duration is a string parsed into a Duration before formatting for
            // display.
            Duration duration = DateUtils.parse(tripOffer.itinerary.duration);
            durationTextView.setText(DateUtils.format(duration));
        } else {
            // A missing itinerary leaves the distance and duration views as they were and only
            // logs a warning.
            LogUtils.LOGW("Impossible d'afficher la distance et la durée.");
        }

        // The label and the message are shown or hidden together, so no label appears over an
        // empty text.
        if (!TextUtils.isEmpty(tripOffer.driverMessage)) {
            complementaryInformationsTextView.setVisibility(View.VISIBLE);
            complementaryLabelInformationsTextView.setVisibility(View.VISIBLE);
            complementaryInformationsTextView.setText(tripOffer.driverMessage);
        } else {
            complementaryInformationsTextView.setVisibility(View.GONE);
            complementaryLabelInformationsTextView.setVisibility(View.GONE);
        }
    }

    /**
     * A non-null booking switches showTrip into booked mode, then seats and amount are overwritten
     * with the booking's own seat count and amount.
     */
    @Override
    public void showTripInstance(TripInstance tripInstance, Booking booking) {
        showTrip(tripInstance, booking != null);
        if (booking != null) {
            availableSeatsTextView.setText(getResources().getQuantityString(R.plurals.trip_detail_seats_available_number, booking.seatCount, booking.seatCount));
            ecoAmountView.setAmount(booking.amount);
            // A booking can be cancelled only while its trip date is still in the future; once
            // that date has passed the button stays hidden.
            cancelBookingButton.setVisibility(booking.tripInstanceDate.before(new Date()) ? View.GONE : View.VISIBLE);
        } else {
            cancelBookingButton.setVisibility(View.GONE);
        }

        if (tripInstance.itinerary != null) {
            double distanceInKM = tripInstance.itinerary.distance / 1000;
            String distanceTextValue = String.format(Locale.getDefault(), "%.1f", distanceInKM);
            distanceTextView.setText(getString(R.string.trip_detail_distance_value, distanceTextValue));
            Duration duration = DateUtils.parse(tripInstance.itinerary.duration);
            durationTextView.setText(DateUtils.format(duration));
        } else {
            LogUtils.LOGW("Impossible d'afficher la distance et la durée.");
        }

        // Preferences are set again here with the instance after showTrip already set them from
        // the same object.
        ecoPreferenceView.setAbstractTrip(tripInstance);

        if (!TextUtils.isEmpty(tripInstance.driverMessage)) {
            complementaryInformationsTextView.setVisibility(View.VISIBLE);
            complementaryLabelInformationsTextView.setVisibility(View.VISIBLE);
            complementaryInformationsTextView.setText(tripInstance.driverMessage);
        } else {
            complementaryInformationsTextView.setVisibility(View.GONE);
            complementaryLabelInformationsTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Opened for result under the edit code; onActivityResult has no branch for it, so nothing
     * reloads on return.
     */
    @Override
    public void showEditTripView(TripOffer tripOffer) {
        Intent intent = CreateTripOfferStepsActivity.getStartIntent(requireContext(), tripOffer);
        startActivityForResult(intent, REQUEST_CODE_EDIT_TRIP_OFFER);
    }

    @Override
    public void showDeleteTripView() {
        // Confirmation arrives in onActivityResult under REQUEST_CODE_DELETE_TRIP and only then
        // calls presenter.deleteTrip.
        deleteTripDialog.show(requireFragmentManager(), "deleteTripDialog");
    }

    /**
     * Called once the presenter has deleted the trip; closes the host with
     * RESULT_CODE_TRIP_DELETED.
     */
    @Override
    public void showDeletedTripView() {
        requireActivity().setResult(RESULT_CODE_TRIP_DELETED);
        requireActivity().finish();
    }

    @Override
    public void showItineraryView(Itinerary itinerary) {
        Intent intent = ItineraryActivity.getStartIntent(requireContext(), itinerary);
        startActivityForResult(intent, REQUEST_CODE_ITINERARY);
    }

    @Override
    public void showDriverView(User user) {
        Intent intent = ProfileViewActivity.getStartIntent(requireContext(), user.id);
        startActivityForResult(intent, REQUEST_CODE_DRIVER);
    }

    @Override
    public void showMessageView(TripInstance tripInstance) {
        Intent intent = SendTripMessageActivity.getStartIntent(requireContext(), tripInstance);
        startActivityForResult(intent, REQUEST_CODE_MESSAGE);
    }

    /**
     * Started without a request code, so this fragment is not told when the booking flow ends.
     */
    @Override
    public void showSeatCountBookingView(TripInstance tripInstance, SearchViewModel searchViewModel) {
        Intent intent = TripBookingActivity.getStartIntent(requireContext(), tripInstance, searchViewModel);
        startActivity(intent);
    }

    /**
     * Opens a new search carrying the current search view model, used to look for the return leg.
     */
    @Override
    public void showSearchReturnTripView(SearchViewModel searchViewModel) {
        Intent intent = new SimpleSearchTripActivity.Builder(requireContext())
                .searchViewModel(searchViewModel)
                .build();
        startActivity(intent);
    }

    /**
     * The newCart flag is passed through unchanged to the booking activity.
     */
    @Override
    public void showCartView(Cart cart, boolean newCart) {
        Intent intent = BookingActivity.getStartIntent(requireContext(), cart, newCart);
        startActivityForResult(intent, REQUEST_CODE_BOOK_TRIP);
    }

    /**
     * An empty or null list hides the bookings block and clears its label; otherwise it shows the
     * count and opens the booking list on tap.
     */
    @Override
    public void showBookings(final String tripOfferId, final List<Booking> bookings) {
        if (!ListUtils.isEmptyOrNull(bookings)) {
            bookingsLayout.setVisibility(View.VISIBLE);
            bookingCountTextView.setText(String.valueOf(bookings.size()));
            // The count label has one text for a single booking and another for two or more.
            if (bookings.size() == 1) {
                bookingCountLabelTextView.setText(R.string.trip_detail_booking_number_one);
            } else if (bookings.size() > 1) {
                bookingCountLabelTextView.setText(R.string.trip_detail_booking_number_other);
            }
            // The listener captures this list; it is replaced on each call, and returning from the
            // list reloads bookings through REQUEST_CODE_BOOKINGS.
            bookingsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(TripBookingListActivity.getStartIntent(requireContext(), tripOfferId, bookings), REQUEST_CODE_BOOKINGS);
                }
            });

            // Once a booking waiting for driver confirmation is seen the flag stays true, so it
            // ends true if any booking is waiting. Example: waiting, accepted gives true;
            // accepted, accepted gives false.
            boolean hasNewBooking = false;
            for (Booking booking : bookings) {
                if (hasNewBooking || Booking.STATUS_WAITING_DRIVER_CONFIRMATION.equals(booking.status)) {
                    hasNewBooking = true;
                } else {
                    hasNewBooking = false;
                }
            }
            // A waiting booking turns the counter to the primary color on a red background;
            // otherwise primary dark on the primary background.
            bookingCountTextView.setTextColor(ContextCompat.getColor(requireContext(), hasNewBooking ? R.color.primary : R.color.primary_dark));
            bookingCountTextView.setBackgroundResource(hasNewBooking ? R.drawable.rounded_textview_background_red : R.drawable.rounded_textview_background_primary);
        } else {
            bookingCountLabelTextView.setText(null);
            bookingsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called after the presenter cancelled the booking; the host finishes with
     * RESULT_CODE_BOOKING_DELETED.
     */
    @Override
    public void showBookingCanceled() {
        requireActivity().setResult(RESULT_CODE_BOOKING_DELETED);
        requireActivity().finish();
    }

    /**
     * An empty or null list leaves the bubble untouched; nothing hides one shown earlier.
     */
    @Override
    public void showPartnerOffers(final List<PartnerOffer> partnerOffers) {
        if (!ListUtils.isEmptyOrNull(partnerOffers)) {
            // The screen size bounds where the bubble can be dragged; the count text is fixed at
            // creation, so later calls keep the first list's count.
            if (partnerOffersBubble == null) {
                Display display = requireActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                partnerOffersBubble = new FloatingMovableBubble.Builder(requireActivity())
                        .withDrawable(getResources().getDrawable(R.drawable.ic_service_plus))
                        .withButtonColor(getResources().getColor(R.color.primary_dark))
                        .withGravity(Gravity.END | Gravity.BOTTOM)
                        .withMargins(0, 0, 16, 16)
                        .create(size.x, size.y, String.valueOf(partnerOffers.size()));
            }
            // Set on every call so a tap opens the partner offers from the latest list.
            partnerOffersBubble.setListener(new FloatingMovableBubble.Listener() {
                @Override
                public void onClickListener() {
                    startActivityForResult(PartnerOffersActivity.getStartIntent(requireContext(), partnerOffers), REQUEST_CODE_PARTNER_OFFERS);
                }
            });
            partnerOffersBubble.showFloatingActionButton();
        }
    }

    /**
     * Delegates to the payment method screen's shared gift dialog.
     */
    @Override
    public void showAddTripAlertDialog() {
        PaymentMethodFragment.showGiftAlertDialog(requireFragmentManager());
    }

    /**
     * Builds the age and city line. Example: a birth date and city give "(age text) - city"; with
     * no birth date only the city; with neither, an empty string.
     */
    private void setUserCityAge(User user) {
        Integer age = null;
        // Age is the full years between the parsed yyyyMMdd birth date and now, and stays null
        // when the birth date is empty.
        if (!TextUtils.isEmpty(user.birthDate)){
            Date birthDate = DateUtils.parseFromYYYYMMDD(user.birthDate);
            age = DateUtils.getDiffYears(birthDate, new Date());
        }

        String text = "";
        if(age != null) {
            text += "(" + requireContext().getString(R.string.trip_detail_userProfile_age, age) + ")";
        }
        // The separator is added only when both age and city are present.
        if(user.city != null && !TextUtils.isEmpty(user.city.name)) {
            if(age != null) {
                text += " - ";
            }
            text += user.city.name;
        }

        driverAgeLocationTextView.setText(text);
    }

    /**
     * Click handlers forward to the presenter, which decides what to open and calls back one of
     * the show methods.
     */
    @OnClick(R.id.itineraryButton)
    public void onItineraryButtonClicked() {
        presenter.onShowItineraryClicked();
    }

    @OnClick(R.id.driverButton)
    public void onDriverButtonClicked() {
        presenter.onShowDriverClicked();
    }

    @OnClick(R.id.messageButton)
    public void onMessageButtonClicked() {
        presenter.onShowMessageClicked();
    }

    @OnClick(R.id.bookButton)
    public void onBookButtonClicked() {
        presenter.onBookButtonClicked();
    }

    @OnClick(R.id.editButton)
    public void onEditButtonClicked() {
        presenter.onEditButtonClicked();
    }

    @OnClick(R.id.cancelButton)
    public void onCancelButtonClicked() {
        presenter.onCancelButtonClicked();
    }

    /**
     * Cancelling a booking first asks for confirmation; presenter.cancelBooking runs from
     * onActivityResult on RESULT_OK.
     */
    @OnClick(R.id.cancelBookingButton)
    public void onCancelBookingButtonClicked() {
        cancelBookingConfirmDialog.show(requireFragmentManager(), "cancelBookingConfirmDialog");
    }

    /**
     * Handles both returning activities and the confirm dialogs targeted at this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful send shows the success message; a cancelled send does nothing.
        if (requestCode == REQUEST_CODE_MESSAGE && resultCode == Activity.RESULT_OK) {
            showSuccess(R.string.messaging_send_message_success);
        } else if (requestCode == REQUEST_CODE_BOOKINGS) {
            presenter.loadBookings();
        } else if (requestCode == REQUEST_CODE_DELETE_TRIP && resultCode == Activity.RESULT_OK) {
            presenter.deleteTrip();
        } else if (requestCode == REQUEST_CODE_DELETE_BOOKING && resultCode == Activity.RESULT_OK) {
            presenter.cancelBooking();
        }
    }

    /**
     * The presenter is detached before the view goes away so it stops calling show methods on
     * views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        presenter.detachView();
        deleteTripDialog = null;
        cancelBookingConfirmDialog = null;
        super.onDestroyView();
    }

    /**
     * Builds the fragment with its argument bundle; the keys are private so only this Builder and
     * onCreateView use them.
     */
    static class Builder {

        private static final String ARG_TRIP_INSTANCE_ID = "tripInstanceId";
        private static final String ARG_TRIP_ID = "tripId";
        private static final String ARG_BOOKING_ID = "bookingId";
        private static final String ARG_TRIP_OFFER = "ARG_TRIP_OFFER";
        private static final String ARG_TRIP_BOOKING = "ARG_TRIP_BOOKING";
        private static final String ARG_SEARCH_VIEW_MODEL = "ARG_SEARCH_VIEW_MODEL";

        private Bundle args;

        /**
         * Each setter writes one key into the same bundle and returns this for chaining; setting a
         * key twice keeps the last value.
         */
        public Builder() {
            args = new Bundle();
        }

        public Builder setTripInstanceId(String tripInstanceId) {
            args.putString(ARG_TRIP_INSTANCE_ID, tripInstanceId);
            return this;
        }

        public Builder setTripOfferId(String tripId) {
            args.putString(ARG_TRIP_ID, tripId);
            return this;
        }

        /**
         * Models are wrapped with Parceler for the bundle and unwrapped with Parcels.unwrap in
         * onCreateView.
         */
        public Builder setTripOffer(TripOffer tripOffer) {
            args.putParcelable(ARG_TRIP_OFFER, Parcels.wrap(tripOffer));
            return this;
        }

        public Builder setBookingId(String bookingId) {
            args.putString(ARG_BOOKING_ID, bookingId);
            return this;
        }

        public Builder setBooking(Booking booking) {
            args.putParcelable(ARG_TRIP_BOOKING, Parcels.wrap(booking));
            return this;
        }

        public Builder setSearchViewModel(SearchViewModel searchViewModel) {
            args.putParcelable(ARG_SEARCH_VIEW_MODEL, Parcels.wrap(searchViewModel));
            return this;
        }

        /**
         * Arguments are attached before the fragment is added, which onCreateView requires or it
         * throws.
         */
        public TripFragment build() {
            TripFragment tripFragment = new TripFragment();
            tripFragment.setArguments(args);
            return tripFragment;
        }

    }

}
