/*
 * Runs the trip offer wizard for a new or an existing offer. Every step is drawn from the
 * TripOfferCreationViewModel that the presenter pushes through setTripOfferCreationViewModel. The
 * activity only follows the presenter: it builds the pager on the first model and moves it to each
 * model's step. It shows partner offers when told to, and finishes with RESULT_OK or
 * RESULT_CANCELED when the presenter asks. The presenter is attached before its state is restored
 * or loaded. Its state goes into the saved bundle, so a recreated activity restores it instead of
 * loading again.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer;
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer;
import com.velnolor.idvroom.ui.BaseActivity;
import com.velnolor.idvroom.ui.gooddeals.PartnerOffersActivity;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Hosts the trip offer steps of CreateTripOfferPagerAdapter and the presenter they share. The
 * pager shows the step of the view model, so the steps only move through the presenter.
 */
public class CreateTripOfferStepsActivity extends BaseActivity implements CreateTripOfferView {

    /**
     * Holds a Parceler-wrapped TripOffer; absent when the offer is new.
     */
    private static final String PARAM_TRIP_OFFER = "PARAM_TRIP_OFFER";

    @Inject
    CreateTripOfferPresenter presenter;

    private ViewPager viewPager;
    private View partnerOffersTextView;
    private CreateTripOfferPagerAdapter pagerAdapter;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, CreateTripOfferStepsActivity.class);
    }

    /**
     * Opens the steps on an existing offer, which is then edited instead of created.
     */
    public static Intent getStartIntent(Context context, TripOffer tripOffer) {
        Intent intent = getStartIntent(context);
        intent.putExtra(PARAM_TRIP_OFFER, Parcels.wrap(tripOffer));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_trip_offer_steps);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Injection comes before any use of presenter below.
        getActivityComponent().inject(this);

        TripOffer tripOffer = Parcels.unwrap(getIntent().getParcelableExtra(PARAM_TRIP_OFFER));
        // The title tells editing from creating by whether the offer extra is present.
        setTitle(tripOffer == null ? R.string.trip_create_title : R.string.trip_create_edit_title);

        viewPager = findViewById(R.id.viewPager);
        // A swipe would leave the step of the view model behind.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
        partnerOffersTextView = findViewById(R.id.partnerOffersTextView);

        presenter.attachView(this);
        // After recreation only the saved state is restored, and neither the offer extra nor the
        // communities load is used. On a first start, an edited offer is given to the presenter
        // before the communities load.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);
        } else {
            if (tripOffer != null) {
                presenter.setTripOffer(tripOffer);
            }
            presenter.loadCommunities();
        }
    }

    public CreateTripOfferPresenter getPresenter() {
        return presenter;
    }

    /**
     * The steps are built from the first model, which holds the communities: an edited offer keeps
     * its frequency, and without communities there is no visibility step.
     */
    @Override
    public void setTripOfferCreationViewModel(TripOfferCreationViewModel viewModel) {
        // Later models update the same adapter. The pager then moves to the model's step, e.g.
        // currentStep 2 shows the third page.
        if (pagerAdapter == null) {
            pagerAdapter = new CreateTripOfferPagerAdapter(getSupportFragmentManager(),
                    viewModel.tripOfferId != null, viewModel.communities);
            viewPager.setAdapter(pagerAdapter);
        }
        pagerAdapter.setTripOfferCreationViewModel(viewModel);
        viewPager.setCurrentItem(viewModel.currentStep);
    }

    @Override
    public void showPartnerOffers(final List<PartnerOffer> partnerOffers) {
        // Stays hidden until the presenter sends offers; a tap opens them with the list passed
        // here.
        partnerOffersTextView.setVisibility(View.VISIBLE);
        partnerOffersTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(PartnerOffersActivity.getStartIntent(CreateTripOfferStepsActivity.this, partnerOffers));
            }
        });
    }

    @Override
    public void showSuccess(AbstractTrip.Frequency frequency) {
        // Congratulations is started with the frequency before this activity finishes with
        // RESULT_OK.
        startActivity(CongratulationsActivity.getStartIntent(this, frequency));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void cancelCreation() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Back goes to the previous step; from the first one it cancels the creation.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the activity only closes when the presenter
        // calls cancelCreation or showSuccess.
        presenter.showPreviousStep();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so the presenter's state lands in the same bundle that restoreState
        // reads in onCreate.
        presenter.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        // Detached before super so the presenter stops calling this view.
        presenter.detachView();
        super.onDestroy();
    }
}
