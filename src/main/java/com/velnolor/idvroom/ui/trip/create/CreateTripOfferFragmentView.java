/*
 * Contract for each trip creation step page: receiving the shared view model and exposing the
 * presenter.
 */
package com.velnolor.idvroom.ui.trip.create;

import com.velnolor.idvroom.ui.MvpView;

interface CreateTripOfferFragmentView extends MvpView {

    void setTripOfferCreationViewModel(TripOfferCreationViewModel viewModel);

    CreateTripOfferPresenter getPresenter();
}
