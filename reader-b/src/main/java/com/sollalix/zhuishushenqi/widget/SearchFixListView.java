/*
 * Hides the soft keyboard when a drag passes over the list, then lets ListView handle the touch as
 * usual.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

/** The search suggestion list: scrolling it puts the soft keyboard away. */
public class SearchFixListView extends ListView {
    public SearchFixListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only moves act here, so a tap on a suggestion leaves the keyboard up. Once the list
        // takes over the gesture, its later moves no longer pass through this method.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}
