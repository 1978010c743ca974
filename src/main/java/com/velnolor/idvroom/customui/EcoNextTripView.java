/*
 * Header card for the user's next trip. setNextTripViewModel fills the departure and arrival
 * places, a countdown or start time, the role line and a waiting-status banner from one view
 * model. Timing decides whether the meeting icon is shown and animated, and a tap on it goes to
 * the Listener. The layout is inflated and its children bound in the constructor, so the setters
 * can be called right after construction.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.remote.booking.models.Booking;
import com.velnolor.idvroom.ui.home.NextTripViewModel;
import com.velnolor.idvroom.utils.DateUtils;
import com.velnolor.idvroom.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.threeten.bp.Duration;

public class EcoNextTripView extends LinearLayout {

  /**
   * Threshold in minutes: before departure, the icon is shown only when the trip starts within
   * this delay.
   */
  public static final int DELAY_BEFORE_SHOW_IMEET_IN_MINUTES = 15;
  /**
   * Static and shared by every instance. SimpleDateFormat is not thread-safe, so formatting must
   * stay on a single thread such as the UI thread.
   */
  private static final SimpleDateFormat sdfStartDay = DateUtils.getSdf("dd/MM");
  private static final SimpleDateFormat sdfStartTime = DateUtils.getSdf("HH:mm");

  @BindView(R.id.textViewNextTripTimerHeader) TextView textViewNextTripTimerHeader;
  @BindView(R.id.textViewNextTripTimer) TextView textViewNextTripTimer;

  @BindView(R.id.roleTextView) TextView roleTextView;

  @BindView(R.id.departureCityTextView) TextView departureCityTextView;
  @BindView(R.id.departureStreetNameTextView) TextView departureStreetNameTextView;

  @BindView(R.id.arrivalCityTextView) TextView arrivalCityTextView;
  @BindView(R.id.arrivalStreetNameTextView) TextView arrivalStreetNameTextView;

  @BindView(R.id.imeetImageView) ImageView imeetImageView;

  @BindView(R.id.waitingStatusLayout) View waitingStatusLayout;
  @BindView(R.id.waitingStatusText) TextView waitingStatusText;

  private Listener listener;

  public EcoNextTripView(Context context) {
    super(context);
    initView(context);
  }

  public EcoNextTripView(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView(context);
  }

  public void setListener(final Listener listener) {
    this.listener = listener;
  }

  private void initView(Context context) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.eco_header_next_ponctual_trip, this, true);
    ButterKnife.bind(this);
  }

  /**
   * The model is passed as a Booking, of which it is a subtype, and separately for its trip
   * instance date. Each step writes different views, so their order does not matter.
   */
  public void setNextTripViewModel(final NextTripViewModel nextTripViewModel) {
    showPlace(nextTripViewModel);
    setStartDate(nextTripViewModel.tripInstanceDate);
    setRole(nextTripViewModel);
    setStatus(nextTripViewModel);
  }

  private void setStartDate(final Date startDate) {
    boolean imeetEnabled = IdvroomApplication.getApplicationComponent().featureManager().isImeetEnabled();

    // Hiding first ensures that any branch which does not show the icon clears one left visible by
    // an earlier call.
    showHideImeetIcon(false);

    final Date now = new Date();
    // Whole minutes only: integer division truncates, so a start 90 seconds away gives a delay of
    // 1.
    long nextTripDelay = (startDate.getTime() - now.getTime()) / 1000 / 60;
    if (startDate.after(now)) {
      // today + 1 hour
      Calendar dayPlusOneHour = Calendar.getInstance();
      dayPlusOneHour.add(Calendar.HOUR, 1);
      Calendar dayMinusOneDay = Calendar.getInstance();
      dayMinusOneDay.setTime(startDate);
      dayMinusOneDay.add(Calendar.HOUR, -24);
      // Start within the next hour: a trip 40 minutes away gets the close header and a 40-minute
      // duration. The icon appears only when the feature is on and the delay is 15 minutes or
      // less.
      if (dayPlusOneHour.getTime().after(startDate)) {
        textViewNextTripTimerHeader.setText(R.string.home_nextbooking_close);
        textViewNextTripTimer.setText(DateUtils.format(Duration.ofMinutes(nextTripDelay)));
        showHideImeetIcon(imeetEnabled && nextTripDelay <= DELAY_BEFORE_SHOW_IMEET_IN_MINUTES);
      } else {
        // More than an hour away: the header says today, tomorrow (when start minus 24 hours falls
        // today) or the dd/MM date, and the timer shows HH:mm.
        if (android.text.format.DateUtils.isToday(startDate.getTime())) {
          textViewNextTripTimerHeader.setText(R.string.home_nextbooking_today);
        } else if(android.text.format.DateUtils.isToday(dayMinusOneDay.getTime().getTime())) {
          textViewNextTripTimerHeader.setText(R.string.home_nextbooking_tomorrow);
        } else {
          textViewNextTripTimerHeader.setText(getContext().getString(R.string.home_nextbooking_nextdays, sdfStartDay.format(startDate)));
        }
        textViewNextTripTimer.setText(sdfStartTime.format(startDate));
      }
    } else {
      // trop tard
      showHideImeetIcon(imeetEnabled);
      // Start time reached or passed: the icon depends only on the feature flag, and the header
      // text is set to 18dp bold.
      textViewNextTripTimerHeader.setText(R.string.home_nextbooking_running1);
      textViewNextTripTimerHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
      textViewNextTripTimerHeader.setTypeface(null, Typeface.BOLD);
      textViewNextTripTimer.setText(R.string.home_nextbooking_running2);
    }
  }

  /**
   * The structured address is preferred: its street, or a to-be-determined text when the street is
   * empty, plus its locality. Without an address, only the place name is written, into the street
   * view.
   */
  private void showPlace(final Booking booking) {
    if (booking.departure.address != null) {
      if (!StringUtils.isEmpty(booking.departure.address.streetAddress)) {
        departureStreetNameTextView.setText(booking.departure.address.streetAddress);
      } else {
        departureStreetNameTextView.setText(R.string.trip_result_meeting_place_tobedetermine);
      }
      departureCityTextView.setText(booking.departure.address.locality);
    } else {
      departureStreetNameTextView.setText(booking.departure.name);
    }
    if (booking.arrival.address != null) {
      if (!StringUtils.isEmpty(booking.arrival.address.streetAddress)) {
        arrivalStreetNameTextView.setText(booking.arrival.address.streetAddress);
      } else {
        arrivalStreetNameTextView.setText(R.string.trip_result_meeting_place_tobedetermine);
      }
      arrivalCityTextView.setText(booking.arrival.address.locality);
    } else {
      arrivalStreetNameTextView.setText(booking.arrival.name);
    }
  }

  private void setRole(NextTripViewModel nextTripViewModel) {
    // For drivers, the passenger count picks the plural form and is also a format argument, along
    // with the joined names. Any other role shows the driver's user name.
    if (Booking.DRIVER.equals(nextTripViewModel.role)) {
      roleTextView.setText(getContext()
          .getResources()
          .getQuantityString(
              R.plurals.home_nextbooking_passenger_count, nextTripViewModel.passengers.size(),
              nextTripViewModel.passengers.size(), nextTripViewModel.getPassengerJoinedNames()));
    } else {
      roleTextView.setText(getContext().getString(R.string.home_nextbooking_yourdriver, nextTripViewModel.driver.userName));
    }
  }

  private void setStatus(final Booking booking) {
    // Confirmation is checked first, so a booking waiting on both confirmation and payment shows
    // the confirmation text.
    if (booking.isConfirmationWaitingStatus()) {
      waitingStatusLayout.setVisibility(VISIBLE);
      waitingStatusText.setText(R.string.trip_result_awaiting_confirmation);
    } else if (booking.isPaymentWaitingStatus()) {
      waitingStatusLayout.setVisibility(VISIBLE);
      waitingStatusText.setText(R.string.trip_result_awaiting_payment);
    } else {
      waitingStatusLayout.setVisibility(GONE);
    }
  }

  private void showHideImeetIcon(final boolean show) {
    if (show) {
      // Fade-in and shake run together each time the icon is shown. The true argument makes them
      // share one interpolator.
      AnimationSet shakeAnimation = new AnimationSet(true) {
        {
          addAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.abc_fade_in));
          addAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
        }
      };
      imeetImageView.setVisibility(VISIBLE);
      imeetImageView.startAnimation(shakeAnimation);
    } else {
      imeetImageView.setVisibility(GONE);
    }
  }

  @OnClick(R.id.imeetImageView)
  public void onImeetClicked() {
    // Taps are dropped when no listener is set.
    if (listener != null) {
      listener.onImeetClicked();
    }
  }

  public interface Listener {

    public void onImeetClicked();
  }

}
