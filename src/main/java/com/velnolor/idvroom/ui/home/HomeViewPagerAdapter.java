/*
 * Keeps the home tabs' fragments in a list and gives them to the pager by index.
 */
package com.velnolor.idvroom.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of the main screen's tabs; a fragment's position is its insertion order.
 */
class HomeViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    HomeViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Fragments must be added before the adapter serves the pager, because getCount and getItem
     * read the list as it is at that moment.
     */
    void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
