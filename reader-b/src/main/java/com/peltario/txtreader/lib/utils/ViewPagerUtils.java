/*
 * Changes a ViewPager's page-scroll duration by replacing its private mScroller field, through
 * reflection, with a FixedSpeedScroller that uses an accelerating interpolator.
 */
package com.peltario.txtreader.lib.utils;

import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateInterpolator;

import com.peltario.txtreader.lib.viewpager.FixedSpeedScroller;

import java.lang.reflect.Field;

/**
 * ViewPager滑动速度设置类
 */

public class ViewPagerUtils {
    public final static int DEFAULT_DURATION = 250;


    public static void setViewPagerDuration(int newDuration, ViewPager viewPager) {
        Field mScroller;
        try {
            // Any reflection failure is printed, and the pager keeps its existing scroller and
            // speed.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext(), new AccelerateInterpolator());

            mScroller.set(viewPager, scroller);
            scroller.setmDuration(newDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
