/*
 * Holds the driver's choices while a trip offer is entered step by step, and converts between them
 * and TripOffer models. setTripOffer copies an existing offer into the fields for editing.
 * getTripOffers turns the fields back into one outbound offer, plus a return offer with departure
 * and arrival swapped when a backward schedule exists. The Builder fills a fresh instance, and
 * Parceler writes and reads the package-private fields directly.
 */
package com.velnolor.idvroom.ui.trip.create;

import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.models.Place;
import com.velnolor.idvroom.data.models.WeeklySchedule;
import com.velnolor.idvroom.data.remote.idvroom.models.Community;
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer;
import com.velnolor.idvroom.utils.StringUtils;
import com.velnolor.idvroom.utils.TripUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;
import org.threeten.bp.DayOfWeek;

/**
 * View Model used in step process
 */

@Parcel
public class TripOfferCreationViewModel {

    /**
     * Both schedules start as empty objects so Builder.setDayStartTime can write into them
     * directly; setTripOffer later sets the backward one to null, and the forward one too unless
     * the offer is REGULAR.
     */
    WeeklySchedule weeklyScheduleForward = new WeeklySchedule();
    WeeklySchedule weeklyScheduleBackward = new WeeklySchedule();

    AbstractTrip.Frequency frequency;
    boolean isItineraryModified;

    Date validityStartDate;
    Date validityEndDate;

    /**
     * Defaults to one start time shared by all days.
     */
    boolean isFixedTime = true;
    /**
     * Used only if isFixedTime is true
     */
    String fixedForwardTime;
    String fixedBackwardTime;

    List<AbstractTrip.Preference> preferences = new ArrayList<>();
    AbstractTrip.Luggage luggage;

    Place departure;
    Place arrival;

    /**
     * Both visibilities are selected by default; the double-brace initializer makes an anonymous
     * ArrayList subclass, but after a parcel round trip the list comes back as a plain ArrayList.
     */
    List<AbstractTrip.Visibility> visibilities = new ArrayList<AbstractTrip.Visibility>(){{
        add(AbstractTrip.Visibility.GLOBAL);
        add(AbstractTrip.Visibility.COMMUNITY);
    }};

    /**
     * Holds the chosen community's id, copied to and from TripOffer.communityId.
     */
    String selectedVisibilityId;
    int availableSeats;
    boolean isHighwaySelected = true;
    int currentStep;
    String driverMessage;
    double seatCost;
    String tripOfferId;
    List<Community> communities;

    boolean isAutoBookingConfirmation = false;

    /**
     * Completion flags for the steps, all false at start; VisibilityFragment enables its continue
     * button from isVisibilityStepOk.
     */
    boolean isPreferencesStepOk = false;
    boolean isConditionsAccepted = false;
    boolean isVisibilityStepOk = false;
    boolean isDatePlaceStepOk = false;

    /**
     * Private so instances come from the Builder or from the Parcel wrapper, which calls this
     * constructor reflectively.
     */
    private TripOfferCreationViewModel() {}

    /**
     * Loads an existing offer for editing. Lists and schedules are assigned by reference, not
     * copied, so changes made through this model touch the TripOffer's objects.
     */
    void setTripOffer(final TripOffer tripOffer) {
        // Save tripoffer id to know that this is an edit
        this.tripOfferId = tripOffer.id;

        frequency = tripOffer.frequency;
        // Departure and arrival places
        departure = tripOffer.departure;
        arrival = tripOffer.arrival;
        // Validity dates
        validityStartDate = tripOffer.validityStartDate;
        validityEndDate = tripOffer.validityEndDate;

        // Calling equals on the constant lets a null frequency fall into the else branch instead
        // of throwing.
        if (AbstractTrip.Frequency.REGULAR.equals(frequency)) {
            // Set the weekly schedule
            weeklyScheduleForward = tripOffer.weeklySchedule;

            // For REGULAR offers the schedule must be non-null and have at least one non-empty
            // start time, because isFixedTime reads the first collected time.
            isFixedTime = isFixedTime(tripOffer.weeklySchedule);

            if (isFixedTime) {
                // Récupération de l'heure commune à tous les jours
                fixedForwardTime = getFirstStartTime(tripOffer.weeklySchedule);
            }
        } else {
            weeklyScheduleForward = null;
        }
        // The backward schedule is always cleared on edit, so getTripOffers then produces only the
        // single edited offer.
        weeklyScheduleBackward = null;

        // Options: highways, message, seats, cost, visibility, preferences, luggage, booking mode
        isHighwaySelected = !tripOffer.avoidHighways;
        driverMessage = tripOffer.driverMessage;
        availableSeats = tripOffer.availableSeats;
        seatCost = tripOffer.seatCost;
        selectedVisibilityId = tripOffer.communityId;
        preferences = tripOffer.preferences;
        luggage = tripOffer.luggage;

        // Any booking mode other than CONFIRMATION, including null, counts as automatic
        // confirmation, which getTripOffers maps back to IMMEDIATE.
        isAutoBookingConfirmation = AbstractTrip.BookingMode.CONFIRMATION != tripOffer.bookingMode;

        visibilities = tripOffer.visibilities;

        // Fixed time ?
        isFixedTime = TripUtils.isFixedTime(tripOffer.weeklySchedule);
    }

    /**
     * Get if time is setted and fixed for all days
     * @param weeklySchedule shedule to check
     * @return true if it's fixed
     */
    private static boolean isFixedTime(WeeklySchedule weeklySchedule) {
        // Collects the non-empty start times from Monday to Sunday.
        List<String> startTimes = new ArrayList<>();
        if (!StringUtils.isEmpty(weeklySchedule.mondayStartTime)) {
            startTimes.add(weeklySchedule.mondayStartTime);
        }
        if (!StringUtils.isEmpty(weeklySchedule.tuesdayStartTime)) {
            startTimes.add(weeklySchedule.tuesdayStartTime);
        }
        if (!StringUtils.isEmpty(weeklySchedule.wednesdayStartTime)) {
            startTimes.add(weeklySchedule.wednesdayStartTime);
        }
        if (!StringUtils.isEmpty(weeklySchedule.thursdayStartTime)) {
            startTimes.add(weeklySchedule.thursdayStartTime);
        }
        if (!StringUtils.isEmpty(weeklySchedule.fridayStartTime)) {
            startTimes.add(weeklySchedule.fridayStartTime);
        }
        if (!StringUtils.isEmpty(weeklySchedule.saturdayStartTime)) {
            startTimes.add(weeklySchedule.saturdayStartTime);
        }
        if (!StringUtils.isEmpty(weeklySchedule.sundayStartTime)) {
            startTimes.add(weeklySchedule.sundayStartTime);
        }

        String sameTime = startTimes.get(0);
        boolean isFixed = true;
        // Compares every collected time with the first one without stopping early; Monday "08:00",
        // Wednesday "08:00" and Friday "08:30" give false, while a single filled day gives true.
        for (int i = 1; i < startTimes.size(); i++) {
            isFixed &= sameTime.equals(startTimes.get(i));
        }
        return isFixed;
    }

    /**
     * On récupère le premier startime pour afficher qqch tant que l'utilisateur
     * n'a pas validé l'heure fixe. Afin d'avoir une valeur à afficher dans le
     * selecteur d'heure.
     *
     * @param weeklySchedule schedule to get times in
     * @return a start time or null if none days are present in model
     */
    private static String getFirstStartTime(WeeklySchedule weeklySchedule) {
        // Checks days in Monday-to-Sunday order and returns the first non-empty start time; with
        // Monday empty and Tuesday "07:45" the result is "07:45".
        if (!StringUtils.isEmpty(weeklySchedule.mondayStartTime)) {
            return weeklySchedule.mondayStartTime;
        }
        if (!StringUtils.isEmpty(weeklySchedule.tuesdayStartTime)) {
            return weeklySchedule.tuesdayStartTime;
        }
        if (!StringUtils.isEmpty(weeklySchedule.wednesdayStartTime)) {
            return weeklySchedule.wednesdayStartTime;
        }
        if (!StringUtils.isEmpty(weeklySchedule.thursdayStartTime)) {
            return weeklySchedule.thursdayStartTime;
        }
        if (!StringUtils.isEmpty(weeklySchedule.fridayStartTime)) {
            return weeklySchedule.fridayStartTime;
        }
        if (!StringUtils.isEmpty(weeklySchedule.saturdayStartTime)) {
            return weeklySchedule.saturdayStartTime;
        }
        if (!StringUtils.isEmpty(weeklySchedule.sundayStartTime)) {
            return weeklySchedule.sundayStartTime;
        }
        return null;
    }

    /**
     * Builds the offers to send: always the outbound one, plus a return offer when a backward
     * schedule is present.
     */
    List<TripOffer> getTripOffers() {
        final List<TripOffer> tripOffers = new ArrayList<>(2);
        final TripOffer tripOffer = new TripOffer();
        // This is needed only for edit action
        tripOffer.id = tripOfferId;

        tripOffer.frequency = this.frequency;
        // Validity dates
        tripOffer.validityStartDate = this.validityStartDate;
        tripOffer.validityEndDate = this.validityEndDate;

        tripOffer.avoidHighways = !isHighwaySelected;
        tripOffer.driverMessage = this.driverMessage;
        tripOffer.weeklySchedule = this.weeklyScheduleForward;

        // Departure and arrival places
        tripOffer.departure = departure;
        tripOffer.arrival = arrival;

        tripOffer.availableSeats = this.availableSeats;
        tripOffer.seatCost = this.seatCost;
        tripOffer.communityId = this.selectedVisibilityId;
        tripOffer.preferences = this.preferences;
        tripOffer.luggage = this.luggage;
        // The boolean maps back to the booking mode: true gives IMMEDIATE, false gives
        // CONFIRMATION.
        tripOffer.bookingMode = isAutoBookingConfirmation ? AbstractTrip.BookingMode.IMMEDIATE
                : AbstractTrip.BookingMode.CONFIRMATION;
        tripOffer.visibilities = this.visibilities;

        tripOffers.add(tripOffer);

        // A return offer is created only when the backward schedule is non-null and not empty. It
        // copies all options, swaps departure and arrival, and is given no id.
        if (weeklyScheduleBackward != null && !weeklyScheduleBackward.isEmpty()) {
            final TripOffer returnOffer = new TripOffer();

            returnOffer.frequency = this.frequency;
            // Validity dates
            returnOffer.validityStartDate = this.validityStartDate;
            returnOffer.validityEndDate = this.validityEndDate;

            returnOffer.avoidHighways = !isHighwaySelected;
            returnOffer.driverMessage = this.driverMessage;
            returnOffer.weeklySchedule = this.weeklyScheduleBackward;
            // Departure and arrival places
            returnOffer.departure = this.arrival;
            returnOffer.arrival = this.departure;

            returnOffer.availableSeats = this.availableSeats;
            returnOffer.seatCost = this.seatCost;
            returnOffer.communityId = this.selectedVisibilityId;
            returnOffer.preferences = this.preferences;
            returnOffer.luggage = this.luggage;
            returnOffer.bookingMode = isAutoBookingConfirmation ? AbstractTrip.BookingMode.IMMEDIATE
                    : AbstractTrip.BookingMode.CONFIRMATION;

            returnOffer.visibilities = this.visibilities;

            tripOffers.add(returnOffer);
        }

        return tripOffers;
    }

    /**
     * Fills a single instance created up front; build returns that same instance rather than a
     * copy, so later Builder calls still change it.
     */
    public static class Builder {
        private TripOfferCreationViewModel tripOfferCreationViewModel = new TripOfferCreationViewModel();

        /**
         * Routes the day's start time to the outbound or the return schedule; both are non-null
         * here because the Builder's instance keeps its initial empty schedules.
         */
        Builder setDayStartTime(boolean isForward, DayOfWeek dayOfWeek, String startTime) {
            if (isForward) {
                tripOfferCreationViewModel.weeklyScheduleForward.setDayStartTime(dayOfWeek, startTime);
            } else {
                tripOfferCreationViewModel.weeklyScheduleBackward.setDayStartTime(dayOfWeek, startTime);
            }
            return this;
        }

        Builder validityStartDate(Date validityStartDate) {
            tripOfferCreationViewModel.validityStartDate = validityStartDate;
            return this;
        }

        Builder validityEndDate(Date validityEndDate) {
            tripOfferCreationViewModel.validityEndDate = validityEndDate;
            return this;
        }

        Builder fixedForwardTime(String fixedForwardTime) {
            tripOfferCreationViewModel.fixedForwardTime = fixedForwardTime;
            return this;
        }

        Builder fixedBackwardTime(String fixedBackwardTime) {
            tripOfferCreationViewModel.fixedBackwardTime = fixedBackwardTime;
            return this;
        }

        Builder availableSeats(int availableSeats) {
            tripOfferCreationViewModel.availableSeats = availableSeats;
            return this;
        }

        public Builder luggage(AbstractTrip.Luggage luggage) {
            tripOfferCreationViewModel.luggage = luggage;
            return this;
        }

        public TripOfferCreationViewModel build() {
            return tripOfferCreationViewModel;
        }
    }
}
