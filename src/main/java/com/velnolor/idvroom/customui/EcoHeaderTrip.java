/*
 * Renders the header card for a trip: it inflates its layout into itself, binds the child views,
 * then fills them from either a Booking through setBooking or any AbstractTrip through setTrip.
 * Both fill paths set the driver photo, certification mark, rating, date and time, then call
 * showPlace, which writes the departure and arrival text and ends with setPlacesInfLayoutPadding
 * to adjust vertical padding. Two XML flags, showBadge and showCertificationStatus, are read once
 * at construction and gate the badge and the certified mark for the life of the view. The date,
 * time and rating formatters are per-instance fields shared by both fill paths.
 */
package com.velnolor.idvroom.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.models.User;
import com.velnolor.idvroom.data.remote.booking.models.Booking;
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer;
import com.velnolor.idvroom.data.remote.tripsearch.models.TripResult;
import com.velnolor.idvroom.utils.DateUtils;
import com.velnolor.idvroom.utils.DimensionUtils;
import com.velnolor.idvroom.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class EcoHeaderTrip extends LinearLayout {
  @BindView(R.id.startTimeTextView)
  TextView startTimeTextView;
  @BindView(R.id.dateDividerView)
  View dateDividerView;
  @BindView(R.id.startDateTextView)
  TextView startDateTextView;
  @BindView(R.id.userImage)
  EcoRoundedImageView userImage;
  @BindView(R.id.placesInfoLayout)
  LinearLayout placesInfoLayout;
  @BindView(R.id.departurePlaceText)
  TextView departurePlaceText;
  @BindView(R.id.departureStreetNameText)
  TextView departureStreetNameText;
  @BindView(R.id.arrivalPlaceText)
  TextView arrivalPlaceText;
  @BindView(R.id.arrivalStreetNameText)
  TextView arrivalStreetNameText;
  @BindView(R.id.tripAmount)
  EcoAmountView tripAmount;
  @BindView(R.id.headerWeeklyScheduleView)
  TripRegularPlanSimple headerWeeklyScheduleView;
  @BindView(R.id.waitingStatusLayout)
  LinearLayout waitingStatusLayout;
  @BindView(R.id.waitingStatusText)
  TextView waitingStatusText;
  @BindView(R.id.badgeTextView)
  TextView badgeTextView;
  @BindView(R.id.certifiedView)
  View certifiedView;
  @BindView(R.id.ratingImageView)
  View ratingImageView;
  @BindView(R.id.ratingTextView)
  TextView ratingTextView;

  /**
   * Set only from XML attributes in initView; when false, setTrip hides the badge for trip offers
   * instead of showing the pending-confirmation count.
   */
  private boolean showBadge;

  /**
   * Formatters for the trip start, built once per instance from string resources and used by both
   * setBooking and setTrip.
   */
  private SimpleDateFormat sdfDate =
      DateUtils.getSdf(StringUtils.resourceToString(R.string.common_format_date_short));
  private SimpleDateFormat sdfTime =
      DateUtils.getSdf(StringUtils.resourceToString(R.string.common_format_time));
  /**
   * The quoted '/5' is a literal suffix and at most one decimal is kept, so a rating of 4.0 shows
   * as "4/5" and 3.46 as "3.5/5".
   */
  private DecimalFormat df = new DecimalFormat("0.#'/5'");

  /**
   * Defaults to false and changes only when an attribute set is given, so views built in code
   * never show the certified mark.
   */
  private boolean showCertificationStatus = false;

  public EcoHeaderTrip(Context context) {
    // Calls the superclass directly, so initView runs once and the layout is inflated and bound
    // once.
    super(context);
    initView(context, null);
  }

  public EcoHeaderTrip(Context context, AttributeSet attrSet) {
    super(context, attrSet);
    initView(context, attrSet);
  }

  private void initView(Context context, AttributeSet attrSet) {
    LayoutInflater layoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // With attachToRoot true the layout's children become children of this view and the returned
    // rootView is this view itself; they must be in place before binding, because every bound id
    // is looked up as required.
    View rootView = layoutInflater.inflate(getLayoutId(), this, true);
    ButterKnife.bind(this, rootView);

    if(attrSet !=  null) {
      // The index arguments below are positions in the R.styleable.EcoHeaderTrip array and must
      // track its order: 0 feeds showBadge and 1 feeds showCertificationStatus, each defaulting to
      // false.
      TypedArray typedArray =
          context.obtainStyledAttributes(attrSet, R.styleable.EcoHeaderTrip);
      showBadge = typedArray.getBoolean(0, false);
      showCertificationStatus = typedArray.getBoolean(1, false);

      typedArray.recycle();
    }
  }

  /**
   * Always writes the number but shows the badge only for positive counts, e.g. 3 shows "3" while
   * 0 or a negative count hides it.
   */
  public void setBadgeCount(int number) {
    badgeTextView.setText(String.valueOf(number));
    badgeTextView.setVisibility(number > 0 ? VISIBLE : GONE);
  }

  /**
   * Called from the constructor before any subclass fields are initialized, so an override must
   * return a constant; the layout must contain every id this class binds.
   */
  protected int getLayoutId() {
    return R.layout.view_eco_header_trip;
  }

  /**
   * Fills the header from a booking. The driver must not be null, and the waiting layout is shown
   * only for a booking that awaits confirmation or payment and hidden otherwise.
   */
  public void setBooking(Booking b) {

    // Shows date and time again and hides the weekly plan, since the same view may have been
    // filled by setTrip for a regular offer; the badge is not touched here and keeps whatever
    // state it last had.
    startDateTextView.setVisibility(VISIBLE);
    dateDividerView.setVisibility(VISIBLE);
    startTimeTextView.setVisibility(VISIBLE);
    headerWeeklyScheduleView.setVisibility(GONE);
    userImage.setUser(b.driver);

    // Certified status
    boolean isCertified = User.IdentityStatus.CERTIFIED.equals(b.driver.identityStatus);
    // The mark needs both the XML flag and a CERTIFIED identity status on the driver.
    certifiedView.setVisibility(showCertificationStatus && isCertified ? View.VISIBLE : View.GONE);

    // Rating
    if(b.driver.ratingCount > 0) {
      // Reached only when the driver has at least one rating, so an unrated driver never shows a
      // rating text.
      ratingImageView.setVisibility(VISIBLE);
      ratingTextView.setVisibility(VISIBLE);
      ratingTextView.setText(df.format(b.driver.rating));
    } else {
      ratingImageView.setVisibility(GONE);
      ratingTextView.setVisibility(GONE);
    }

    // Date and time both come from tripInstanceDate, split across the two views by the two
    // formatters.
    startDateTextView.setText(sdfDate.format(b.tripInstanceDate));
    startTimeTextView.setText(sdfTime.format(b.tripInstanceDate));
    showPlace(b);

    // Confirmation is tested first, so a booking that reports both waiting states shows the
    // confirmation text.
    if(b.isConfirmationWaitingStatus()) {
      waitingStatusLayout.setVisibility(VISIBLE);
      waitingStatusText.setText(R.string.trip_result_awaiting_confirmation);
    }
    else if(b.isPaymentWaitingStatus()) {
      waitingStatusLayout.setVisibility(VISIBLE);
      waitingStatusText.setText(R.string.trip_result_awaiting_payment);
    }
    else {
      waitingStatusLayout.setVisibility(GONE);
    }
    tripAmount.setAmount(b.amount);
  }

  public void setTrip(AbstractTrip t) {

    // Visibility is restored before the type checks because a previous regular offer may have
    // hidden these views; the REGULAR branch below hides them again when needed.
    startDateTextView.setVisibility(VISIBLE);
    dateDividerView.setVisibility(VISIBLE);
    startTimeTextView.setVisibility(VISIBLE);
    userImage.setUser(t.user);

    // Certified status
    boolean isCertified = User.IdentityStatus.CERTIFIED.equals(t.user.identityStatus);
    certifiedView.setVisibility(showCertificationStatus && isCertified ? View.VISIBLE : View.GONE);

    // Rating
    if(t.user.ratingCount > 0) {
      ratingImageView.setVisibility(VISIBLE);
      ratingTextView.setVisibility(VISIBLE);
      ratingTextView.setText(df.format(t.user.rating));
    } else {
      ratingImageView.setVisibility(GONE);
      ratingTextView.setVisibility(GONE);
    }

    // Only TripResult and TripOffer set the date text; for any other AbstractTrip the date and
    // time views keep their earlier text.
    if(t instanceof TripResult) {
      TripResult tr = (TripResult)t;
      startDateTextView.setText(sdfDate.format(tr.date));
      startTimeTextView.setText(sdfTime.format(tr.date));
    }
    else if(t instanceof TripOffer) {
      TripOffer to = (TripOffer)t;
      // A regular offer has no single start date, so the date, divider and time are hidden and the
      // weekly plan below takes their place.
      if (t.frequency == AbstractTrip.Frequency.REGULAR) {
        startDateTextView.setVisibility(GONE);
        dateDividerView.setVisibility(GONE);
        startTimeTextView.setVisibility(GONE);
      } else {
        startDateTextView.setText(sdfDate.format(to.validityStartDate));
        startTimeTextView.setText(sdfTime.format(to.validityStartDate));
      }

      // The badge is managed only for offers; for a TripResult it keeps whatever state it had.
      if(showBadge) {
        setBadgeCount(to.bookingWaitingForConfirmationCount);
      } else badgeTextView.setVisibility(GONE);

    }
    // Applies to any REGULAR trip, not only offers, so a regular TripResult shows both its date
    // and the weekly plan.
    if (t.frequency == AbstractTrip.Frequency.REGULAR) {
      headerWeeklyScheduleView.setAbstractTrip(t);
      headerWeeklyScheduleView.setVisibility(VISIBLE);
    } else headerWeeklyScheduleView.setVisibility(GONE);
    showPlace(t);
    // The amount shown is the per-seat cost, whereas setBooking shows the booking amount.
    tripAmount.setAmount(t.seatCost);
  }

  /**
   * A departure or arrival with an address shows its street, or the to-be-determined text when the
   * street is empty, plus its locality; one without an address shows only its name in the street
   * view, and the place view keeps its previous text. The street views' visibility is not changed
   * here.
   */
  public void showPlace(Booking b) {
    if (b.departure.address != null) {
      if (!StringUtils.isEmpty(b.departure.address.streetAddress)) {
        departureStreetNameText.setText(b.departure.address.streetAddress);
      } else {
        departureStreetNameText.setText(R.string.trip_result_meeting_place_tobedetermine);
      }
      departurePlaceText.setText(b.departure.address.locality);
    } else {
      departureStreetNameText.setText(b.departure.name);
    }
    if (b.arrival.address != null) {
      if (!StringUtils.isEmpty(b.arrival.address.streetAddress)) {
        arrivalStreetNameText.setText(b.arrival.address.streetAddress);
      } else {
        arrivalStreetNameText.setText(R.string.trip_result_meeting_place_tobedetermine);
      }
      arrivalPlaceText.setText(b.arrival.address.locality);
    } else {
      arrivalStreetNameText.setText(b.arrival.name);
    }
    setPlacesInfLayoutPadding();
  }

  /**
   * Same rules as the Booking overload, applied to the trip's departure and arrival.
   */
  public void showPlace(AbstractTrip t) {
    if (t.departure.address != null) {
      if (!StringUtils.isEmpty(t.departure.address.streetAddress)) {
        departureStreetNameText.setText(t.departure.address.streetAddress);
      } else {
        departureStreetNameText.setText(R.string.trip_result_meeting_place_tobedetermine);
      }
      departurePlaceText.setText(t.departure.address.locality);
    } else {
      departureStreetNameText.setText(t.departure.name);
    }
    if (t.arrival.address != null) {
      if (!StringUtils.isEmpty(t.arrival.address.streetAddress)) {
        arrivalStreetNameText.setText(t.arrival.address.streetAddress);
      } else {
        arrivalStreetNameText.setText(R.string.trip_result_meeting_place_tobedetermine);
      }
      arrivalPlaceText.setText(t.arrival.address.locality);
    } else {
      arrivalStreetNameText.setText(t.arrival.name);
    }
    setPlacesInfLayoutPadding();
  }

  /**
   * Tightens the block's padding next to a visible street line: a visible departure street gives
   * 5dp top instead of 15dp, a visible arrival street gives 6dp bottom instead of 16dp, and left
   * and right stay 0; values are converted from dp because setPadding takes pixels.
   */
  public void setPlacesInfLayoutPadding() {
    final int departureCityTopPadding = 5;
    final int departureCityDefaultTopPadding = 15;
    final int arrivalStreetVisibleBottomPadding = 6;
    final int arrivalDefaultBottomPadding = 16;
    final int rightPadding = 0;
    int departureTopPadding = isDepartureStreetVisible() ? departureCityTopPadding : departureCityDefaultTopPadding;
    int arrivalBottomPadding = isArrivalStreetVisible() ? arrivalStreetVisibleBottomPadding : arrivalDefaultBottomPadding;
    placesInfoLayout.setPadding(0,
        DimensionUtils.convertDpToPixel(departureTopPadding),
        rightPadding,
        DimensionUtils.convertDpToPixel(arrivalBottomPadding));
  }

  /**
   * Only VISIBLE counts; INVISIBLE and GONE both select the larger default padding.
   */
  private boolean isDepartureStreetVisible() {
    return departureStreetNameText.getVisibility() == VISIBLE;
  }

  private boolean isArrivalStreetVisible() {
    return arrivalStreetNameText.getVisibility() == VISIBLE;
  }
}
