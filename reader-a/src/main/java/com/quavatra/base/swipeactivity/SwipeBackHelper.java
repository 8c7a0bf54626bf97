/*
 * Wraps an activity's content in a swipe layout. The activity must call init before onPostCreate:
 * init creates the layout that onPostCreate fills, so the reverse order fails on a null
 * swipeLayout. The wrapping takes the decor view's first child, moves it into the swipe layout at
 * full size, and puts the swipe layout back into the decor view in its place.
 */
package com.quavatra.base.swipeactivity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts an activity's content into a BaseSwipeLayout, so a drag from the left edge slides the
 * screen away. init makes the window see-through (the screen below shows while dragging);
 * onPostCreate, once the content is set, moves the decor view's content into the swipe layout.
 */
public class SwipeBackHelper {
    private final Activity activity;
    private BaseSwipeLayout swipeLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        swipeLayout = new BaseSwipeLayout(activity);
    }

    public void onPostCreate() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Returns without change when the decor view has no child yet, or when the swipe layout is
        // already attached, so a second call does not wrap it again.
        if (decor.getChildCount() == 0 || swipeLayout.getParent() != null) {
            return;
        }
        View content = decor.getChildAt(0);
        // The content must leave the decor view before it is added to the swipe layout, since a
        // view can only have one parent.
        decor.removeView(content);
        swipeLayout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(swipeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Searches only inside the swipe layout, so it returns null before init and finds nothing
     * before onPostCreate has moved the content in.
     */
    public View findViewById(int id) {
        return swipeLayout == null ? null : swipeLayout.findViewById(id);
    }
}
