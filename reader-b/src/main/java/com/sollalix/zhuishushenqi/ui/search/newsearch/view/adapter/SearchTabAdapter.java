/*
 * Serves the result tabs to a pager: page i is the i-th fragment in the list it was given, titled
 * by the i-th title.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * The search result tabs (books, comics, book lists, community) over the fragments the screen made,
 * titled from its tab titles.
 */
public class SearchTabAdapter extends FragmentPagerAdapter {

    /**
     * Held as given; the page count follows this list's size.
     */
    private final List<Fragment> fragments;
    private final String[] titles;

    public SearchTabAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles, ViewPager viewPager) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws for a position beyond the list, so titles never decide the count.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing titles array, or a position past its end, gives a null title; with four
        // fragments and three titles, the fourth tab has none.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
