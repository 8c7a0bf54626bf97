/*
 * A RecyclerView that also passes each touch event to a GestureDetector, so confirmed single taps
 * reach the attached AbsViewLayout while scrolling still goes through the normal RecyclerView
 * handling.
 */
package com.peltario.txtreader.lib.view.vertical;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.peltario.txtreader.lib.view.AbsViewLayout;

public class TxtRecycleView extends RecyclerView {

    public TxtRecycleView(Context context) {
        this(context, null);
    }

    public TxtRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TxtRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    private AbsViewLayout viewLayout;

    public void setAbsViewLayout(AbsViewLayout viewLayout) {
        this.viewLayout = viewLayout;
    }

    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Without an attached layout a tap is reported as not handled.
            return viewLayout != null ? viewLayout.onSingleTapConfirmed(e) : false;
        }
    };

    /**
     * getContext() is already set here because the superclass constructor runs before field
     * initializers.
     */
    private GestureDetector detector = new GestureDetector(getContext(), simpleOnGestureListener);

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent e) {
        try {
            // Any exception from the detector is caught and printed, so super.onTouchEvent still
            // runs and scrolling keeps working.
            detector.onTouchEvent(e);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return super.onTouchEvent(e);
    }



}
