/*
 * Feeds a view pager one page per fragment in a list that the caller supplies, and takes the page
 * count from the list's current size.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    /**
     * Holds the list size at construction; getItem compares against it, so the starting -1 never
     * matters once the constructor has run.
     */
    private int fragmentCount = -1;
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragmentCount = fragments.size();
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // If the list has shrunk below its size at construction, this returns null. Otherwise the
        // position indexes the list directly, so a position past the end throws.
        return (fragments != null && fragments.size() >= fragmentCount) ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        // Counts the live list, so elements added after construction become pages too.
        return (fragments == null) ? 0 : fragments.size();
    }

}
