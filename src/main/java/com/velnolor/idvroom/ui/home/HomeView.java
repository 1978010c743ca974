/*
 * Declares the screen side of the home MVP pair, extending MvpView: toggles for progress and flash
 * info, display of the next trip, errors by message id, partner services, communities, favorite
 * places and a request count, and the opening of meet dialogs or the meet activity with a booking
 * and location. The interface is package-private, so only classes in this package can implement
 * it.
 */
package com.velnolor.idvroom.ui.home;

import android.location.Location;

import com.velnolor.idvroom.data.remote.booking.models.Booking;
import com.velnolor.idvroom.data.remote.idvroom.models.Community;
import com.velnolor.idvroom.data.remote.idvroom.models.FavoritePlace;
import com.velnolor.idvroom.data.remote.idvroom.models.IDFlash;
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer;
import com.velnolor.idvroom.ui.MvpView;

import java.util.List;

interface HomeView extends MvpView {

  void refreshNextTripTimer();

  void showProgress(boolean show);

  void showNextTrip(NextTripViewModel nextTrip);

  void showError(int messageId);

  void showServices(PartnerOffer partnerOffer);

  void showFlashInfo(boolean show);

  void setFlashInfo(IDFlash idFlash);

  void showCommunities(List<Community> communities);

  /**
   * The flag tells the view whether another member of the meet is already localized, so it can
   * pick the right dialog content.
   */
  void showImeetDialog(boolean userLocalized);

  void showStartingDelayDialog(String startingDate);

  void startImeetActivity(Booking booking, Location location);

  void showRequestCount(int count);

  void showFavoritePlaceList(List<FavoritePlace> favoritePlaces);

  void showFullProgress(boolean show);
}
