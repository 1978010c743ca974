/*
 * Keeps a map from position to fragment alongside FragmentStatePagerAdapter's own bookkeeping.
 * instantiateItem records what the superclass returns, destroyItem drops it, and
 * getRegisteredFragment reads the map.
 */
package com.velnolor.idvroom.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * FragmentStatePagerAdapter that keeps the pages it has made, by position, until they are
 * destroyed.
 */
public abstract class SmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public SmartFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment it restored from saved state rather than one from
        // getItem; recording it here keeps the map pointing at the live page.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The page at this position, or null when it is not made yet. */
    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}
