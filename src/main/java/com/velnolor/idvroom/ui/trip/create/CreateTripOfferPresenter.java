/*
 * Runs a multi-step form for creating or editing a trip offer around one mutable view model. Each
 * user input goes through a setter that changes the model, and most setters then call updateView,
 * which recomputes the three step-completion flags and hands the whole model to the view. Moving
 * forward goes through showNextStep(tag): leaving the departure/arrival step prices the route and
 * looks up partner offers, and leaving the booking-mode step submits either a creation or an edit,
 * depending on whether the model has an offer id. Server calls run on the io scheduler, report
 * back on the main thread, and add their Disposable to the inherited disposables container. The
 * model can be saved to a Bundle and restored from it with Parceler.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.os.Bundle;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.CommunityManager;
import com.velnolor.idvroom.data.PartnerOfferManager;
import com.velnolor.idvroom.data.TripOfferManager;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.models.AbstractTrip.Frequency;
import com.velnolor.idvroom.data.models.AbstractTrip.Luggage;
import com.velnolor.idvroom.data.models.AbstractTrip.Preference;
import com.velnolor.idvroom.data.models.AbstractTrip.Visibility;
import com.velnolor.idvroom.data.models.Place;
import com.velnolor.idvroom.data.models.WeeklySchedule;
import com.velnolor.idvroom.data.remote.idvroom.models.Community;
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer;
import com.velnolor.idvroom.data.remote.tripoffer.models.Itinerary;
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer;
import com.velnolor.idvroom.tracking.AnalyticsService;
import com.velnolor.idvroom.ui.BasePresenter;
import com.velnolor.idvroom.utils.DateUtils;
import com.velnolor.idvroom.utils.ListUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;
import org.threeten.bp.DayOfWeek;

import static com.velnolor.idvroom.utils.LogUtils.LOGD;
import static com.velnolor.idvroom.utils.LogUtils.LOGW;

public class CreateTripOfferPresenter extends BasePresenter<CreateTripOfferView> {

    /**
     * Bundle key under which saveState stores the wrapped view model and restoreState reads it
     * back, so both methods must use the same key.
     */
    private static final String VIEW_MODEL_STATE = "VIEW_MODEL_STATE";

    private static final Luggage DEFAULT_LUGGAGE = Luggage.LARGE;

    private static final int DEFAULT_AVAILABLE_SEATS = 3;

    private static final int DEFAULT_START_HOUR = 8;

    private static final int DEFAULT_START_MINUTE = 30;

    private static final int DEFAULT_END_HOUR = 18;

    private static final int DEFAULT_END_MINUTE = 0;

    /**
     * Number of months added to today by getMaxValidityEndDate to get the default end of a regular
     * trip's validity.
     */
    private static final int VALIDITY_PERIOD_MONTHS = 6;

    /**
     * Hours added to the current time when switching to a punctual trip, so a switch made at 14:10
     * gives a default departure of 15:10.
     */
    private static final int START_DATE_PUNCTUAL_HOUR_DELAY = 1;

    /**
     * Default outbound time built from 8 and 30. It seeds the model's fixed forward time and each
     * weekday of a new regular schedule, and enableDayTime gives it to any day that is switched
     * on.
     */
    private static final String defaultForwardTime = DateUtils.formatToHHMM(DEFAULT_START_HOUR, DEFAULT_START_MINUTE);

    /**
     * Default return time built from 18 and 0, used for the backward schedule in the same three
     * places as the forward default.
     */
    private static final String defaultBackwardTime = DateUtils.formatToHHMM(DEFAULT_END_HOUR, DEFAULT_END_MINUTE);

    /**
     * Not final because restoreState replaces the instance. Every setter, updateView and the async
     * callbacks read whichever instance is current at that moment.
     */
    private TripOfferCreationViewModel tripOfferCreationViewModel;

    private final TripOfferManager tripOfferManager;

    private final CommunityManager communityManager;

    private final PartnerOfferManager partnerOfferManager;

    private final AnalyticsService analyticsService;

    /**
     * Package-private, so it is reached through the generated factory. It seeds the model with the
     * fixed default times, a validity start of now, three seats and large luggage.
     */
    CreateTripOfferPresenter(TripOfferManager tripOfferManager,
                             CommunityManager communityManager,
                             PartnerOfferManager partnerOfferManager,
                             AnalyticsService analyticsService) {
        this.tripOfferManager = tripOfferManager;
        this.communityManager = communityManager;
        this.partnerOfferManager = partnerOfferManager;
        this.analyticsService = analyticsService;
        // Initialisation du modèle de vue
        this.tripOfferCreationViewModel = new TripOfferCreationViewModel.Builder()
                .fixedForwardTime(defaultForwardTime)
                .fixedBackwardTime(defaultBackwardTime)
                .validityStartDate(new Date())
                .availableSeats(DEFAULT_AVAILABLE_SEATS)
                .luggage(DEFAULT_LUGGAGE)
                .build();
    }

    public TripOfferCreationViewModel getTripOfferCreationViewModel() {
        return tripOfferCreationViewModel;
    }

    /**
     * Fills the view model from an existing offer. How the fields are copied, including the id
     * that later decides between create and edit, is up to the view model.
     */
    void setTripOffer(TripOffer tripOffer) {
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.setTripOffer(tripOffer);
    }

    /**
     * Changing the frequency always resets auto-confirmation and rebuilds the schedules,
     * discarding any per-day edits. Punctual clears both weekly schedules and moves the start to
     * one hour from now. Regular creates Monday-to-Friday schedules at the default times and sets
     * the end date six months ahead.
     */
    public void setFrequency(Frequency frequency) {
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.frequency = frequency;
        tripOfferCreationViewModel.isAutoBookingConfirmation = false;
        if (frequency == Frequency.PUNCTUAL) {
            tripOfferCreationViewModel.weeklyScheduleForward = null;
            tripOfferCreationViewModel.weeklyScheduleBackward = null;
            // Adding to HOUR rolls over into the next day, so 23:20 becomes 00:20 the following
            // day.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.HOUR, START_DATE_PUNCTUAL_HOUR_DELAY);
            tripOfferCreationViewModel.validityStartDate = cal.getTime();
        } else {
            tripOfferCreationViewModel.weeklyScheduleForward = new WeeklySchedule();
            tripOfferCreationViewModel.weeklyScheduleForward.setDayStartTime(DayOfWeek.MONDAY, defaultForwardTime);
            tripOfferCreationViewModel.weeklyScheduleForward.setDayStartTime(DayOfWeek.TUESDAY, defaultForwardTime);
            tripOfferCreationViewModel.weeklyScheduleForward.setDayStartTime(DayOfWeek.WEDNESDAY, defaultForwardTime);
            tripOfferCreationViewModel.weeklyScheduleForward.setDayStartTime(DayOfWeek.THURSDAY, defaultForwardTime);
            tripOfferCreationViewModel.weeklyScheduleForward.setDayStartTime(DayOfWeek.FRIDAY, defaultForwardTime);
            tripOfferCreationViewModel.weeklyScheduleBackward = new WeeklySchedule();
            tripOfferCreationViewModel.weeklyScheduleBackward.setDayStartTime(DayOfWeek.MONDAY, defaultBackwardTime);
            tripOfferCreationViewModel.weeklyScheduleBackward.setDayStartTime(DayOfWeek.TUESDAY, defaultBackwardTime);
            tripOfferCreationViewModel.weeklyScheduleBackward.setDayStartTime(DayOfWeek.WEDNESDAY, defaultBackwardTime);
            tripOfferCreationViewModel.weeklyScheduleBackward.setDayStartTime(DayOfWeek.THURSDAY, defaultBackwardTime);
            tripOfferCreationViewModel.weeklyScheduleBackward.setDayStartTime(DayOfWeek.FRIDAY, defaultBackwardTime);
            // The regular branch leaves validityStartDate as it was, so after switching from
            // punctual it still holds the now-plus-one-hour value.
            tripOfferCreationViewModel.validityEndDate = getMaxValidityEndDate();
        }
        // Mise à jour de la vue
        updateView();
    }

    /**
     * Takes today plus six months and sets it to 00:00:00.000 in the default time zone, because
     * the minimum of each of those fields is zero. For example, a call at 14:05 on 15 March
     * returns 15 September at midnight. Calendar clamps the day of the month, so 31 August gives
     * the last day of February.
     */
    static Date getMaxValidityEndDate() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, VALIDITY_PERIOD_MONTHS);
        cal.set(Calendar.HOUR_OF_DAY, cal.getMinimum(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal.getMinimum(Calendar.MINUTE));
        cal.set(Calendar.SECOND, cal.getMinimum(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, cal.getMinimum(Calendar.MILLISECOND));
        return cal.getTime();
    }

    /**
     * Start of the current day in the default time zone: the same truncation to the field minimums
     * as getMaxValidityEndDate, without the added months.
     */
    static Date getMinValidityEndDate() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, cal.getMinimum(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal.getMinimum(Calendar.MINUTE));
        cal.set(Calendar.SECOND, cal.getMinimum(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, cal.getMinimum(Calendar.MILLISECOND));
        return cal.getTime();
    }

    /**
     * Fetches the user's communities behind a progress indicator, stores them in the model and
     * re-renders.
     */
    void loadCommunities() {
        view.showProgress(true);

        // A failed fetch is turned into an empty list, so onSuccess runs even on failure and the
        // progress indicator is hidden there. onError is then reached only if the error
        // replacement itself fails. Only the last list is taken: the fetched one, after the
        // cached copy that the manager emits before it.
        Disposable loadMyCommunitiesDisposable = communityManager.getMyCommunities()
                .onErrorReturnItem(new ArrayList<Community>())
                .lastOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<List<Community>>() {
                    @Override
                    public void onSuccess(List<Community> communities) {
                        view.showProgress(false);
                        tripOfferCreationViewModel.communities = communities;
                        if (!ListUtils.isEmptyOrNull(communities)) {
                            // Preselects the first community as the visibility target. An empty
                            // list leaves the previous selectedVisibilityId untouched.
                            tripOfferCreationViewModel.selectedVisibilityId = communities.get(0).id;
                        }
                        updateView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOGW("Impossible de récupérer les communautés", e);
                        view.showProgress(false);
                    }
                });

        disposables.add(loadMyCommunitiesDisposable);
    }

    /**
     * The only place where the step flags are recomputed. Setters that skip this call (luggage,
     * highway, driver message, selected community, validity end date) change the model without a
     * re-render until some other action calls it.
     */
    void updateView() {
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.isDatePlaceStepOk = isDatePlaceStepOk();
        tripOfferCreationViewModel.isVisibilityStepOk = isVisibilityStepOk();
        tripOfferCreationViewModel.isPreferencesStepOk = isPreferencesStepOk();
        // Affichage du modèle de vue
        view.setTripOfferCreationViewModel(tripOfferCreationViewModel);
    }

    /**
     * No re-render here because the start-date setters call this and then call updateView
     * themselves.
     */
    void setValidityEndDate(Date validityEndDate) {
        tripOfferCreationViewModel.validityEndDate = validityEndDate;
    }

    /**
     * Turning flexible time off overwrites every day of both schedules with the fixed times.
     * Turning it on keeps the current per-day times. The backward schedule is null-checked before
     * it is rewritten.
     */
    void setFlexibleTime(boolean isFlexibleTime) {
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.isFixedTime = !isFlexibleTime;
        if (!isFlexibleTime) {
            // Replace all days departure times by the FixedForwardTime one
            tripOfferCreationViewModel.weeklyScheduleForward.replaceStartTimes(tripOfferCreationViewModel.fixedForwardTime);
            if (tripOfferCreationViewModel.weeklyScheduleBackward != null) {
                // Replace all days departure times by the FixedBackwardTime one
                tripOfferCreationViewModel.weeklyScheduleBackward.replaceStartTimes(tripOfferCreationViewModel.fixedBackwardTime);
            }
        }
        updateView();
    }

    /**
     * Enabling a day gives it the default time, not the current fixed time: with a fixed forward
     * time of 07:45, enabling Saturday sets it to the 8:30 default. Disabling a day stores null
     * for it.
     */
    void enableDayTime(boolean isEnabled, DayOfWeek dayOfWeek, boolean isForward) {
        if (isForward) {
            String time = isEnabled ? defaultForwardTime : null;
            tripOfferCreationViewModel.weeklyScheduleForward.setDayStartTime(dayOfWeek, time);
        } else {
            String time = isEnabled ? defaultBackwardTime : null;
            tripOfferCreationViewModel.weeklyScheduleBackward.setDayStartTime(dayOfWeek, time);
        }
        updateView();
    }

    /**
     * Besides storing the fixed time, this rewrites every day of the forward schedule with it, so
     * custom per-day times are lost.
     */
    void setFixedForwardTime(String time) {
        // WARN WARN WARN : effets de bord
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.fixedForwardTime = time;
        tripOfferCreationViewModel.weeklyScheduleForward.replaceStartTimes(time);
        updateView();
    }

    /**
     * Same as setFixedForwardTime for the return leg: it overwrites every day of the backward
     * schedule.
     */
    void setFixedBackwardTime(String time) {
        // WARN WARN WARN : effets de bord
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.fixedBackwardTime = time;
        tripOfferCreationViewModel.weeklyScheduleBackward.replaceStartTimes(time);
        updateView();
    }

    /**
     * Changes a single day and leaves the fixed time as it is.
     */
    void setDayTime(boolean isForward, DayOfWeek day, String time) {
        if (isForward) {
            tripOfferCreationViewModel.weeklyScheduleForward.setDayStartTime(day, time);
        } else {
            tripOfferCreationViewModel.weeklyScheduleBackward.setDayStartTime(day, time);
        }
        updateView();
    }

    /**
     * No re-render, because luggage does not affect any step flag.
     */
    public void setLuggage(Luggage luggage) {
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.luggage = luggage;
        LOGD(tripOfferCreationViewModel.luggage.toString());
    }

    /**
     * Both places must be set. A regular trip also needs at least one day in the forward schedule,
     * while a punctual trip needs nothing more. Any other frequency, including null, fails.
     */
    private boolean isDatePlaceStepOk() {
        return (tripOfferCreationViewModel.departure != null &&
                tripOfferCreationViewModel.arrival != null) &&
                ((tripOfferCreationViewModel.frequency == Frequency.REGULAR &&
                        tripOfferCreationViewModel.weeklyScheduleForward != null &&
                        !tripOfferCreationViewModel.weeklyScheduleForward.isEmpty()) ||
                        (tripOfferCreationViewModel.frequency == Frequency.PUNCTUAL));
    }

    /**
     * Passes as soon as one visibility (global or community) is chosen. The selected community id
     * is not part of this check.
     */
    private boolean isVisibilityStepOk() {
        return (!tripOfferCreationViewModel.visibilities.isEmpty());
    }

    /**
     * The preferences step depends only on the conditions checkbox.
     */
    private boolean isPreferencesStepOk() {
        return tripOfferCreationViewModel.isConditionsAccepted;
    }

    /**
     * Decrements first, so going back from step 0 leaves currentStep at -1 and asks the view to
     * cancel instead of re-rendering.
     */
    void showPreviousStep() {
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.currentStep--;
        if (tripOfferCreationViewModel.currentStep < 0) {
            view.cancelCreation();
        } else {
            updateView();
        }
    }

    /**
     * No upper bound is checked; what each index shows is up to the view.
     */
    private void showNextStep() {
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.currentStep++;
        updateView();
    }

    /**
     * Requests directions only when departure or arrival changed since the last success; otherwise
     * it advances at once.
     */
    private void loadDirections() {
        if (tripOfferCreationViewModel.isItineraryModified) {
            view.showProgress(true);

            Disposable loadDirectionsDisposable = tripOfferManager.getDirections(tripOfferCreationViewModel.departure, tripOfferCreationViewModel.arrival)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<Itinerary>() {
                        @Override
                        public void onSuccess(Itinerary itinerary) {
                            view.showProgress(false);
                            // The computed price replaces any seat cost the user typed. Clearing
                            // the flag stops a later return to this step from requesting
                            // directions again.
                            tripOfferCreationViewModel.seatCost = itinerary.price;
                            tripOfferCreationViewModel.isItineraryModified = false;
                            showNextStep();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.showProgress(false);
                            LOGW("Impossible de calculer l'itinéraire", e);
                            view.showError(R.string.trip_create_directions_load_error);
                        }
                    });

            disposables.add(loadDirectionsDisposable);
        } else {
            showNextStep();
        }
    }

    /**
     * Runs alongside loadDirections and never affects step progress. A null or empty result and
     * any error show nothing to the user. Only punctual trips send their start date; regular trips
     * send null.
     */
    private void loadPartnerOffers() {
        // Dans le cas d'un trajet ponctuel, on passe l'heure de départ
        Date startTime = AbstractTrip.Frequency.PUNCTUAL.equals(tripOfferCreationViewModel.frequency) ? tripOfferCreationViewModel.validityStartDate : null;
        Disposable loadPartnerOffersDisposable = partnerOfferManager.getPartnerOffersEligibility(
                tripOfferCreationViewModel.departure, tripOfferCreationViewModel.arrival, startTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<List<PartnerOffer>>() {
                    @Override
                    public void onSuccess(List<PartnerOffer> partnerOffers) {
                        if (!ListUtils.isEmptyOrNull(partnerOffers)) {
                            view.showPartnerOffers(partnerOffers);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOGW("Impossible d'afficher les offres partenaires", e);
                    }
                });
        disposables.add(loadPartnerOffersDisposable);
    }

    /**
     * Dispatches on the tag of the fragment that is leaving. The departure/arrival step advances
     * only through loadDirections, the booking-mode step submits the offer, and any other tag just
     * moves to the next step.
     */
    void showNextStep(String callingFragmentTag) {
        // Chargement des informations additionnelles
        if (callingFragmentTag.equals(DepartureArrivalFragment.TAG)) {
            loadDirections();
            loadPartnerOffers();
            // Création du trajet ou confirmation de modification de trajet
        } else if (callingFragmentTag.equals(BookingModeFragment.TAG)) {
            view.showProgress(true);

            // No id means a new offer. Every offer the view model builds is sent in one creation
            // call, and the returned list is passed to analytics.
            if (tripOfferCreationViewModel.tripOfferId == null) {
                Disposable createTripsDisposable = tripOfferManager
                        .createTrips(tripOfferCreationViewModel.getTripOffers())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<List<TripOffer>>() {
                            @Override
                            public void onSuccess(List<TripOffer> tripOfferList) {
                                analyticsService.trackTripsCreation(tripOfferList);
                                view.showProgress(false);
                                // Success does not change currentStep; what happens next is left
                                // to the view's success handling.
                                view.showSuccess(tripOfferCreationViewModel.frequency);
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.showProgress(false);
                                LOGW("Impossible de créer les trajets", e);
                                view.showError(R.string.trip_create_error);
                            }
                        });

                disposables.add(createTripsDisposable);
            } else {
                // An edit sends only the first offer that the view model builds.
                Disposable editTripDisposable = tripOfferManager
                        .editTrip(tripOfferCreationViewModel.getTripOffers().get(0))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<TripOffer>() {
                            @Override
                            public void onSuccess(TripOffer tripOffer) {
                                view.showProgress(false);
                                view.showSuccess(tripOfferCreationViewModel.frequency);
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.showProgress(false);
                                LOGW("Impossible de modifier le trajet", e);
                                view.showError(R.string.trip_create_edit_error);
                            }
                        });

                disposables.add(editTripDisposable);
            }
        } else {
            showNextStep();
        }
    }

    void addPreference(Preference preference) {
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.preferences.add(preference);
        LOGD(tripOfferCreationViewModel.preferences.toString());
    }

    void removePreference(Preference preference) {
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.preferences.remove(preference);
        LOGD(tripOfferCreationViewModel.preferences.toString());
    }

    /**
     * Marks the itinerary as changed even if the same place is picked again, so the next advance
     * recalculates directions and price.
     */
    void setDeparturePlace(Place departure) {
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.isItineraryModified = true;
        tripOfferCreationViewModel.departure = departure;
        updateView();
    }

    void setArrivalPlace(Place arrival) {
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.isItineraryModified = true;
        tripOfferCreationViewModel.arrival = arrival;
        updateView();
    }

    /**
     * The contains check keeps visibilities free of duplicates, so repeated calls with the same
     * flag change nothing.
     */
    void setGlobalVisibility(boolean isGlobal) {
        boolean hasGlobalVisibility = tripOfferCreationViewModel.visibilities.contains(Visibility.GLOBAL);
        if (isGlobal && !hasGlobalVisibility) {
            // Mise à jour du modèle de vue
            tripOfferCreationViewModel.visibilities.add(Visibility.GLOBAL);
        } else if (!isGlobal && hasGlobalVisibility) {
            // Mise à jour du modèle de vue
            tripOfferCreationViewModel.visibilities.remove(Visibility.GLOBAL);
        }
        updateView();
    }

    void setCommunityVisibility(boolean isCommunity) {
        boolean hasCommunityVisibility = tripOfferCreationViewModel.visibilities.contains(Visibility.COMMUNITY);
        if (isCommunity && !hasCommunityVisibility) {
            // Mise à jour du modèle de vue
            tripOfferCreationViewModel.visibilities.add(Visibility.COMMUNITY);
        } else if (!isCommunity && hasCommunityVisibility) {
            // Mise à jour du modèle de vue
            tripOfferCreationViewModel.visibilities.remove(Visibility.COMMUNITY);
        }
        updateView();
    }

    /**
     * No re-render, because the visibility step flag does not depend on the selected community.
     */
    void setSelectedVisibilityCommunity(Community community) {
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.selectedVisibilityId = community.id;
    }

    void setConditionsAccepted(boolean isConditionsAccepted) {
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.isConditionsAccepted = isConditionsAccepted;
        updateView();
    }

    void setAutoBookingConfirmation(boolean isAutoBookingConfirmation) {
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.isAutoBookingConfirmation = isAutoBookingConfirmation;
        updateView();
    }

    void setHighwaySelected(boolean isHighwaySelected) {
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.isHighwaySelected = isHighwaySelected;
    }

    void setDriverMessage(String driverMessage) {
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.driverMessage = driverMessage;
    }

    /**
     * A later change of departure or arrival followed by an advance overwrites this value with the
     * computed route price.
     */
    public void setSeatCost(double seatCost) {
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.seatCost = seatCost;
        updateView();
    }

    public void setAvailableSeats(int availableSeats) {
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.availableSeats = availableSeats;
        updateView();
    }

    /**
     * Combines the current start date with the given hour and minute through DateUtils. For a
     * punctual trip the end date is set to the same instant, so its validity collapses to that
     * single moment.
     */
    void setValidityStartTime(int hour, int minute) {
        // WARN WARN WARN : effets de bord
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.validityStartDate = DateUtils.getLocalDateTime(
                tripOfferCreationViewModel.validityStartDate, hour, minute);
        if (tripOfferCreationViewModel.frequency.equals(AbstractTrip.Frequency.PUNCTUAL)) {
            setValidityEndDate(tripOfferCreationViewModel.validityStartDate);
        }
        updateView();
    }

    /**
     * Same as setValidityStartTime but replaces the date part. Which month numbering applies is
     * decided by DateUtils. A punctual trip's end date again follows the new start.
     */
    void setValidityStartDate(int year, int month, int day) {
        // WARN WARN WARN : effets de bord
        // Mise à jour du modèle de vue
        tripOfferCreationViewModel.validityStartDate = DateUtils.getLocalDateTime(
                tripOfferCreationViewModel.validityStartDate, year, month, day);
        if (tripOfferCreationViewModel.frequency.equals(AbstractTrip.Frequency.PUNCTUAL)) {
            setValidityEndDate(tripOfferCreationViewModel.validityStartDate);
        }
        updateView();
    }

    /**
     * A null bundle is ignored. Otherwise the whole view model is wrapped with Parceler under
     * VIEW_MODEL_STATE.
     */
    void saveState(Bundle outState) {
        if (outState != null) {
            outState.putParcelable(VIEW_MODEL_STATE, Parcels.wrap(tripOfferCreationViewModel));
        }
    }

    /**
     * Replaces the constructor's default model with the saved one and re-renders, so the view must
     * already be attached. A null bundle keeps the defaults.
     */
    void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            tripOfferCreationViewModel = Parcels.unwrap(savedInstanceState.getParcelable(VIEW_MODEL_STATE));
            updateView();
        }
    }

}
