/*
 * Shows the visibility step of trip offer creation. Two check boxes choose whether the offer
 * appears in search results and in a community, and a view pager picks the community. The
 * community list arrives through the fragment arguments. Page changes, check box changes and the
 * continue button go to the presenter of the hosting CreateTripOfferStepsActivity, and
 * setTripOfferCreationViewModel redraws the controls and help text from the model.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.BoldString;
import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.remote.idvroom.models.Community;
import com.velnolor.idvroom.ui.BaseFragment;
import com.velnolor.idvroom.ui.IdVroomUiException;
import com.velnolor.idvroom.utils.ListUtils;

import java.util.List;

import org.parceler.Parcels;

/**
 * Fragment for Visibility and communities
 */
public class VisibilityFragment extends BaseFragment
                                implements CreateTripOfferFragmentView {

    public static final String TAG = VisibilityFragment.class.getSimpleName();

    private static final String PARAM_COMMUNITIES = "PARAM_COMMUNITIES";

    private CommunityPagerAdapter communityPagerAdapter;

    // Visibility
    @BindView(R.id.helpTextView)
    TextView helpTextView;
    @BindView(R.id.searchResultsCheckBox)
    CheckBox searchResultsCheckBox;
    @BindView(R.id.myCommunityCheckBox)
    CheckBox myCommunityCheckBox;

    // Community
    @BindView(R.id.communitiesViewPager)
    ViewPager communitiesViewPager;

    // Validation
    @BindView(R.id.continueButton)
    Button continueButton;

    /**
     * Wraps the community list with Parceler so it can sit in the arguments Bundle; onCreateView
     * unwraps it.
     */
    public static VisibilityFragment newInstance(final List<Community> communities) {
        final Bundle args = new Bundle();
        args.putParcelable(PARAM_COMMUNITIES,
                Parcels.wrap(communities));
        final VisibilityFragment fragment = new VisibilityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_create_trip_visibility,
                container,
                false);
        ButterKnife.bind(this, rootView);

        final List<Community> communities = Parcels.unwrap(getArguments().getParcelable(
                PARAM_COMMUNITIES));

        // The page cannot work without communities, so a null or empty list throws
        // IdVroomUiException; by the time the adapter exists it therefore has at least one item.
        if (ListUtils.isEmptyOrNull(communities)) {
            // Impossible d'aller a cette page sans avoir chargé la liste des communautés
            throw new IdVroomUiException("Pas de communautés passées en paramètre");
        }

        communityPagerAdapter = new CommunityPagerAdapter(getContext());
        communityPagerAdapter.setCommunityList(communities);

        // Each page selection, whether by swipe or by the arrow buttons, sends the shown community
        // to the presenter as the selected one.
        communitiesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position,
                                       float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Post selected community when selection change
                getPresenter().setSelectedVisibilityCommunity(communityPagerAdapter.getItem(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        communitiesViewPager.setAdapter(communityPagerAdapter);

        return rootView;
    }

    @Override
    public void setTripOfferCreationViewModel(TripOfferCreationViewModel tripOfferCreationViewModel) {
        // The pager is bound only in onCreateView, so calls made before the view exists are
        // ignored.
        if (communitiesViewPager != null) {
            // When the model's selected id matches a community, the pager moves to it. Otherwise
            // the first community is used only for the help text, and the pager stays where it is.
            Community selectedCommunity = communityPagerAdapter.getItem(tripOfferCreationViewModel.selectedVisibilityId);
            if (selectedCommunity != null) {
                communitiesViewPager.setCurrentItem(communityPagerAdapter.getPosition(selectedCommunity));
            } else {
                selectedCommunity = communityPagerAdapter.getItem(0);
            }

            final String communityName = selectedCommunity.getName();
            String boldMessage = null;

            // setChecked fires the OnCheckedChanged handlers below when the state changes, so
            // syncing from the model can call back into the presenter.
            searchResultsCheckBox.setChecked(tripOfferCreationViewModel.visibilities.contains(
                    AbstractTrip.Visibility.GLOBAL));
            myCommunityCheckBox.setChecked(tripOfferCreationViewModel.visibilities.contains(
                    AbstractTrip.Visibility.COMMUNITY));

            // Picks the help text from the two boxes: both checked, only search results, only
            // community, or neither, in which case the error text is shown and boldMessage stays
            // null.
            if (searchResultsCheckBox.isChecked() &&
                    myCommunityCheckBox.isChecked()) {
                boldMessage = getString(R.string.trip_create_visibility_info, communityName);
            } else if (searchResultsCheckBox.isChecked() && !myCommunityCheckBox.isChecked()) {
                boldMessage = getString(R.string.trip_create_visibility_search_result_info, communityName);
            } else if (!searchResultsCheckBox.isChecked() && myCommunityCheckBox.isChecked()) {
                boldMessage = getString(R.string.trip_create_visibility_community_info, communityName);
            } else {
                helpTextView.setText(R.string.trip_create_visibility_error);
            }
            // Skipped when neither box is checked, so the null boldMessage is never used.
            if (searchResultsCheckBox.isChecked() || myCommunityCheckBox.isChecked()) {
                helpTextView.setText(new BoldString(boldMessage,
                        communityName,
                        true));
            }
            continueButton.setEnabled(tripOfferCreationViewModel.isVisibilityStepOk);
        }
    }

    @Override
    public CreateTripOfferPresenter getPresenter() {
        // Requires the fragment to be attached to a CreateTripOfferStepsActivity; requireActivity
        // throws when the fragment is detached, and the cast fails for any other host.
        return ((CreateTripOfferStepsActivity) requireActivity()).getPresenter();
    }

    @OnClick(R.id.prevCommunityButton)
    public void onPrevCommunityClick() {
        // Moves back one page with animation and does nothing on the first page.
        if (communitiesViewPager.getCurrentItem() - 1 >= 0) {
            communitiesViewPager.setCurrentItem(communitiesViewPager.getCurrentItem() - 1,
                    true);
        }
    }

    @OnClick(R.id.nextCommunityButton)
    public void onNextCommunityClick() {
        // Moves forward only while a later page exists; with 3 communities and page 2 shown, 3 < 3
        // is false and nothing happens.
        if (communitiesViewPager.getCurrentItem() + 1< communityPagerAdapter.getCount()) {
            communitiesViewPager.setCurrentItem(communitiesViewPager.getCurrentItem() + 1,
                    true);
        }
    }

    @OnCheckedChanged(R.id.searchResultsCheckBox)
    public void onResultsCheckBoxClicked() {
        getPresenter().setGlobalVisibility(searchResultsCheckBox.isChecked());
    }

    @OnCheckedChanged(R.id.myCommunityCheckBox)
    public void onCommunityCheckBoxClicked() {
        getPresenter().setCommunityVisibility(myCommunityCheckBox.isChecked());
    }

    @OnClick(R.id.continueButton)
    public void onContinueButtonClicked() {
        // Passes this fragment's TAG to identify the current step to the presenter.
        getPresenter().showNextStep(TAG);
    }
}
