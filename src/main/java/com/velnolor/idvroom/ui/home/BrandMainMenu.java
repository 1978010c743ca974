/*
 * Sets up the four-page home screen. The constructor adds the home, services-plus, trips and
 * account fragments to the pager adapter in that order, and the bottom bar's selection listener
 * turns each menu item id into a page position passed to listener.setSelectedTab. Because pages
 * are found by position, the order of the addFragment calls must match the position constants; the
 * services tab, for example, is fixed at index 1, so it must be the second fragment added.
 */
package com.velnolor.idvroom.ui.home;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.ui.account.AccountFragment;
import com.velnolor.idvroom.ui.mytrips.MyTripsFragment;
import com.velnolor.idvroom.ui.servicesplus.ServicesPlusFragment;

class BrandMainMenu extends MainMenu {

    public static final int POSITION_TAB_SERVICE_PLUS = 1;
    @Deprecated
    public static final int POSITION_TAB_SEARCH = -1;

    /**
     * Indexed by tab position in the same order as the pages; the home slot holds 0 in place of a
     * string resource id.
     */
    public static final int[] TITLES = {
            0,
            R.string.home_menu_service,
            R.string.home_menu_mytrips,
            R.string.home_menu_myaccount
    };

    BrandMainMenu(Listener listener, BottomNavigationView bottomNavigationView, HomeViewPagerAdapter homeAdapter) {
        super(listener, bottomNavigationView);
        // Adapter position follows call order: home 0, services-plus 1, trips 2, account 3.
        homeAdapter.addFragment(HomeFragment.newInstance());
        homeAdapter.addFragment(ServicesPlusFragment.newInstance());
        homeAdapter.addFragment(MyTripsFragment.newInstance());
        homeAdapter.addFragment(AccountFragment.newInstance());
    }

    @Override
    protected BottomNavigationView.OnNavigationItemSelectedListener getOnTabSelectListener() {
        return new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.home_action_home) {
                    listener.setSelectedTab(POSITION_TAB_HOME);
                } else if (item.getItemId() == R.id.home_action_service) {
                    listener.setSelectedTab(POSITION_TAB_SERVICE_PLUS);
                } else if (item.getItemId() == R.id.home_action_trips) {
                    listener.setSelectedTab(POSITION_TAB_MY_TRIPS);
                } else if (item.getItemId() == R.id.home_action_account) {
                    listener.setSelectedTab(POSITION_TAB_ACCOUNT);
                }
                // Returns true for every item, including an unmatched id, so the bar always marks
                // the tapped item as selected even when no tab change was requested.
                return true;
            }
        };
    }

}
