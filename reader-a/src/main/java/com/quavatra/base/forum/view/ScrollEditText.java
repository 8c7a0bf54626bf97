/*
 * An EditText that takes touch scrolling for itself whenever its text is longer than the box, in
 * either direction. Each touch event runs the check first. It then asks the parent not to
 * intercept until the finger lifts or the gesture is cancelled, and leaves normal editing to
 * EditText.
 */
package com.quavatra.base.forum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A multi-line input that scrolls its own text: while the text can scroll, touches are kept from
 * the scrolling parent, so a long answer or reply can be scrolled inside the box.
 */
public class ScrollEditText extends EditText {

    public ScrollEditText(Context context) {
        super(context);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean canScrollText() {
        // 1 checks for more text below and -1 for more above. Text that fits the box leaves the
        // parent free to scroll.
        return canScrollVertically(1) || canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScrollText() && getParent() != null) {
            int action = event.getActionMasked();
            // True is sent on down and move, and false on up and cancel. The parent regains
            // interception once each gesture ends.
            getParent().requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
