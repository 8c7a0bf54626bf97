/*
 * A ViewPager that remembers which page object the adapter built for each position, so that a page
 * view can be found again by position. It also lets callers choose whether the one-argument
 * setCurrentItem animates. The adapter records objects here when it builds a page and looks the
 * views up again when it removes one.
 */
package com.peltario.txtreader.lib.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 阅读器的viewpager
 *
 */
public class ReaderViewPager extends ViewPager {

    /**
     * Maps each position to its page object; a later put for the same position replaces the
     * earlier object.
     */
    private HashMap<Integer, Object> mObjs = new LinkedHashMap<>();
    private boolean smoothScroll = true;

    public ReaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReaderViewPager(Context context) {
        this(context, null);
    }

    public void setSmoothScroll(boolean smooth){
        this.smoothScroll = smooth;
    }

    /**
     * 可控制是否开启跳转的动画
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * 跳转动画由smoothScroll决定，默认带有动画
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(position, obj);
    }

    /**
     * Returns null when no object was recorded for the position, or when no current child matches
     * it under the adapter's isViewFromObject.
     */
    public View findViewFromObject(int position) {
        final Object o = mObjs.get(position);
        if (o == null) {
            return null;
        }
        final PagerAdapter adapter = getAdapter();
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (adapter.isViewFromObject(child, o)) {
                return child;
            }
        }
        return null;
    }
}
