/*
 * Turns a vertical swipe over the loading-failure view into a request to the reader listener to
 * move to the neighbouring content. dispatchTouchEvent records the raw Y on press and measures the
 * travel on release. A swipe up past the touch slop calls onEndPager, and a swipe down calls
 * onFiristPager, both with the manager's book. Which one fires depends on setVerticalReaderLayout
 * having been called.
 */
package com.peltario.txtreader.lib.view.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class VerticalLoadingFailLayout extends RelativeLayout {
    private int mTouchSlop;
    private float downY;
    private VerticalReaderLayout readerLayout;

    public VerticalLoadingFailLayout(Context context) {
        this(context, null);
    }

    public VerticalLoadingFailLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalLoadingFailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
    public void setVerticalReaderLayout(VerticalReaderLayout readerLayout){
        this.readerLayout = readerLayout;
    }
    /**
     * Returns press Y minus current Y, so positive means the finger moved up; travel within the
     * system touch slop counts as 0: with slop 16, a press at 800 and a release at 700 give 100.
     */
    public float moveDistance(MotionEvent event) {
        float distance = downY - event.getRawY();
        if (Math.abs(distance) > mTouchSlop) {
            return distance;
        } else {
            return 0;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                float distance = moveDistance(ev);
                // A handled swipe returns true and skips the superclass dispatch; without a
                // layout, manager or listener, the event is dispatched normally.
                if (distance > 0) {
                    if(readerLayout != null
                            && readerLayout.manager != null
                            && readerLayout.manager != null
                            && readerLayout.manager.getReaderListener() != null){
                        readerLayout.manager.getReaderListener()
                                .onEndPager(readerLayout.manager.getBook());
                        return true;
                    }

                } else if (distance < 0) {
                    if(readerLayout != null
                            && readerLayout.manager != null
                            && readerLayout.manager != null
                            && readerLayout.manager.getReaderListener() != null){
                        readerLayout.manager.getReaderListener().
                                onFiristPager(readerLayout.manager.getBook());
                        return true;
                    }
                }
                break;

        }
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

}
