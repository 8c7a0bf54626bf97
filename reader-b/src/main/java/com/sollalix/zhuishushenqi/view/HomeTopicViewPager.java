/*
 * Adds nothing to ViewPager; only the two-argument constructor used by layout inflation exists, so
 * it cannot be built in code from a context alone.
 */
package com.sollalix.zhuishushenqi.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the home community tab (fragment_home_topic), whose pages the tab strip
 * (SlidingTabLayout) switches.
 */
public class HomeTopicViewPager extends ViewPager {

    public HomeTopicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
