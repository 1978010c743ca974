/*
 * The calls the creation presenter makes on the screen hosting the steps.
 * CreateTripOfferStepsActivity implements them: showSuccess passes on a trip frequency, and
 * cancelCreation ends the flow with RESULT_CANCELED.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.support.annotation.StringRes;

import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer;
import com.velnolor.idvroom.ui.MvpView;

import java.util.List;

/**
 * The screen that hosts the trip offer steps: it receives the whole creation model after each
 * change, and the outcome of the creation.
 */
interface CreateTripOfferView extends MvpView {

    void setTripOfferCreationViewModel(TripOfferCreationViewModel viewModel);

    void showProgress(boolean show);

    void showError(@StringRes int stringRes);

    void showPartnerOffers(List<PartnerOffer> partnerOffers);

    void showSuccess(AbstractTrip.Frequency frequency);

    void cancelCreation();
}
