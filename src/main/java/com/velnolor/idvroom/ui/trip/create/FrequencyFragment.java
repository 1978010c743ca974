/*
 * Offers the choice between a regular and a punctual trip when creating a trip offer. Each button
 * click writes the chosen frequency into the presenter held by the host
 * CreateTripOfferStepsActivity, then asks that presenter to move on from the step named by TAG.
 * When a result arrives with either of the two request codes and RESULT_OK, the host activity is
 * closed with that result. View model updates are ignored, since the screen shows nothing that
 * depends on them.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.ui.BaseFragment;

public class FrequencyFragment extends BaseFragment implements CreateTripOfferFragmentView {

    /**
     * Passed to showNextStep so the presenter can tell which step is finishing.
     */
    private static final String TAG = "FrequencyFragment";

    /**
     * These codes are only compared in onActivityResult; either one arriving with RESULT_OK ends
     * the whole activity.
     */
    private static final int REQUEST_REGULAR = 116;
    private static final int REQUEST_PUNCTUAL = 826;

    public static FrequencyFragment newInstance() {
        return new FrequencyFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_trip_frequency, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.regularButton)
    public void onRegularClicked() {
        if (getPresenter() == null) {
            return;
        }

        // The frequency is stored before showNextStep, so it is already recorded when the
        // presenter moves on.
        getPresenter().setFrequency(AbstractTrip.Frequency.REGULAR);
        getPresenter().showNextStep(TAG);
    }

    @OnClick(R.id.punctualButton)
    public void onPunctualClicked() {
        if (getPresenter() == null) {
            return;
        }

        getPresenter().setFrequency(AbstractTrip.Frequency.PUNCTUAL);
        getPresenter().showNextStep(TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == REQUEST_REGULAR || requestCode == REQUEST_PUNCTUAL)
                && resultCode == Activity.RESULT_OK) {
            requireActivity().setResult(resultCode);
            requireActivity().finish();
        }
    }

    @Override
    public CreateTripOfferPresenter getPresenter() {
        // The host must be a CreateTripOfferStepsActivity: requireActivity throws when the
        // fragment is detached, and the cast fails for any other host.
        return ((CreateTripOfferStepsActivity) requireActivity()).getPresenter();
    }

    @Override
    public void setTripOfferCreationViewModel(TripOfferCreationViewModel viewModel) {

    }
}
