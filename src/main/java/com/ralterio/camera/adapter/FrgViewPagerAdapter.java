/*
 * Serves a fixed list of fragments as pager pages, with page n being list entry n.
 */
package com.ralterio.camera.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** The home tabs' fragments, one page each. */
public class FrgViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    /**
     * The list is kept by reference, not copied, and getCount reads its size on each call.
     */
    public FrgViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException from List.get.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
