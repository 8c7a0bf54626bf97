/*
 * Drives a ViewPager with fragments found by tag in the FragmentManager, calling getItem only when
 * a tag is not yet known. One FragmentTransaction is opened lazily by instantiateItem or
 * destroyItem and committed in finishUpdate, so every call between startUpdate and finishUpdate
 * shares it. setPrimaryItem tracks the current page and gives only that page its menu and the
 * user-visible hint.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter for fragments that the host adds to the pager container itself, each under a tag.
 * Pages are looked up by that tag and only shown or hidden, never removed, so every page keeps its
 * state while the pager scrolls. A subclass supplies its fragments through getItem or getFragment,
 * and their tags through getFragmentTag or getTitleText.
 */
public abstract class ZssqFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    /**
     * The pending transaction for the current update pass; it is null outside one.
     */
    private FragmentTransaction curTransaction;
    /**
     * The page last made primary; every other page is kept with its menu and visibility hint off.
     */
    private Fragment currentPrimaryItem;

    public ZssqFragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The fragment of a page; the default asks getFragment.
     */
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    /**
     * The fragment of a page, for subclasses that name it so; one of getItem and getFragment must be
     * overridden.
     */
    public Fragment getFragment(int position) {
        // With neither method overridden, the first page that needs a new fragment fails here.
        throw new UnsupportedOperationException("getItem or getFragment must be overridden");
    }

    /**
     * The tag a page's fragment was added under; the default is the page's title text.
     */
    protected String getFragmentTag(int position) {
        return getTitleText(position);
    }

    protected String getTitleText(int position) {
        CharSequence title = getPageTitle(position);
        // For example, a null title at position 2 gives the tag "zssq:pager:2"; two pages with the
        // same title share a tag and so resolve to one fragment.
        return title != null ? title.toString() : "zssq:pager:" + position;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Fragments are added under container.getId(), so the pager must have an id before any
        // page is made.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        String tag = getFragmentTag(position);
        // The lookup comes first, so a fragment already in the manager, whether added by the host
        // or in an earlier pass, is reused rather than created again.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = getItem(position);
        }
        // Only a fragment not yet added is added; one hidden by destroyItem is shown again, and a
        // visible one is left as it is.
        if (!fragment.isAdded()) {
            curTransaction.add(container.getId(), fragment, tag);
        } else if (fragment.isHidden()) {
            curTransaction.show(fragment);
        }
        // New and off-screen pages start with menu and hint off; setPrimaryItem turns them on for
        // the current page.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        // Hidden only: the host added these fragments and keeps them for the pager's whole life.
        curTransaction.hide((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Passing the same fragment again does nothing, so repeated calls during a scroll do not
        // toggle the flags.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            // A null object clears the primary page without making any page visible.
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            // commitNow applies the adds, shows and hides within this pass, and allowing state
            // loss keeps an update after onSaveInstanceState from throwing.
            curTransaction.commitNowAllowingStateLoss();
            // Cleared so that the next pass begins a fresh transaction.
            curTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches only the root view that its fragment returns from getView.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // No state is kept here, because pages stay in the FragmentManager under their tags and
        // are found again there.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
