/*
 * Maps pager positions to the steps of trip offer creation, dropping the frequency step or the
 * visibility step when requested. The step order is fixed, and each step's index is kept in a
 * field that becomes -1 when the step is hidden.
 */
package com.velnolor.idvroom.ui.trip.create;

import android.support.v4.app.FragmentManager;

import com.velnolor.idvroom.data.remote.idvroom.models.Community;
import com.velnolor.idvroom.ui.BaseFragment;
import com.velnolor.idvroom.ui.SmartFragmentStatePagerAdapter;
import com.velnolor.idvroom.utils.ListUtils;

import java.util.List;

class CreateTripOfferPagerAdapter extends SmartFragmentStatePagerAdapter {

    /**
     * Defaults when no step is hidden; a -1 index never equals a valid position, so that step is
     * never returned.
     */
    private int positionFrequency = 0;
    private int positionDepartureArrival = 1;
    private int positionPreferences = 2;
    private int positionVisibility = 3;
    private int positionBookingMode = 4;

    private List<Community> communities;

    /**
     * Keeps all five steps and leaves communities null.
     */
    CreateTripOfferPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * With the frequency step hidden and no communities: departure 0, preferences 1, visibility
     * -1, booking 2, so getCount returns 3.
     */
    CreateTripOfferPagerAdapter(FragmentManager fm, boolean hideFrequencyStep, List<Community> communities) {
        super(fm);
        this.communities = communities;

        if (hideFrequencyStep) {
            positionFrequency = -1;
            positionDepartureArrival--;
            positionPreferences--;
            positionVisibility--;
            positionBookingMode--;
        }

        if (ListUtils.isEmptyOrNull(communities)) {
            positionVisibility = -1;
            // Only booking mode comes after visibility, so it alone shifts down.
            positionBookingMode--;
        }
    }

    @Override
    public BaseFragment getItem(int position) {
        if (position == positionFrequency) {
            return FrequencyFragment.newInstance();
        } else if (position == positionDepartureArrival) {
            return DepartureArrivalFragment.newInstance();
        } else if (position == positionPreferences) {
            return PreferencesFragment.newInstance();
        } else if (position == positionVisibility) {
            return VisibilityFragment.newInstance(communities);
        } else if (position == positionBookingMode) {
            return BookingModeFragment.newInstance();
        }
        // Positions matching no step, such as 5 or a negative value, give null.
        return null;
    }

    @Override
    public int getCount() {
        // Booking mode is always the last step, so its index plus one is the page count.
        return positionBookingMode + 1;
    }

    /**
     * Only fragments currently registered with the adapter receive the model; pages not yet
     * created return null and are skipped. The cast requires every registered page to implement
     * CreateTripOfferFragmentView.
     */
    void setTripOfferCreationViewModel(TripOfferCreationViewModel viewModel) {
        for (int i = 0; i < getCount(); i++) {
            CreateTripOfferFragmentView fragmentView = (CreateTripOfferFragmentView) getRegisteredFragment(i);
            if (fragmentView != null) {
                fragmentView.setTripOfferCreationViewModel(viewModel);
            }
        }
    }
}
