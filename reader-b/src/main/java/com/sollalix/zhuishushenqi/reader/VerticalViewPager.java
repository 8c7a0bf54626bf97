/*
 * The pager keeps its horizontal logic. Touch events are remapped so that a vertical drag looks
 * horizontal to it, and the page transformer cancels the resulting sideways offset and turns it
 * into a vertical one. Only the current item is saved across a state restore.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager whose pages follow each other from top to bottom: a vertical drag is handed to the
 * pager as a horizontal one, and each page is moved into place vertically.
 */
public class VerticalViewPager extends ViewPager {
    /**
     * Written only through setScrollState; populate reads it to wait until the pager has stopped.
     */
    private int scrollState;

    /** The page of an adapter position, as the pager keeps it. */
    static final class VerticalViewPagerItemInfo {
        int position;
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // true asks ViewPager to draw pages in reverse order. Over-scroll glow is turned off,
        // because it would appear on the pager's horizontal edges.
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private static final class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Undo the horizontal slide and move the page by its height instead.
            page.setTranslationX(page.getWidth() * -position);
            // At position 1 the page is shifted left by its width back to x 0 and down by its
            // height, so it sits just below the current page. At -0.5 it sits half a page up.
            page.setTranslationY(position * page.getHeight());
            // Pages a full page or more away are hidden; any page closer than that is fully
            // opaque.
            page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        }
    }

    /** A vertical movement is given to the pager as the horizontal one it understands. */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // On a 1080 by 1920 view, a touch at (108, 1536) becomes (864, 192): each coordinate keeps
        // its share of the other axis.
        float newX = (event.getY() / height) * width;
        float newY = (event.getX() / width) * height;
        event.setLocation(newX, newY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // The same event object goes on to the child views, so a second swap puts it back.
        // Applying the mapping twice returns the original point.
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(swapXY(event));
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // A VerticalPagerSettleTask is queued once the gesture ends, and it runs after this
            // event has been handled.
            post(new VerticalPagerSettleTask(this));
        }
        return handled;
    }

    static void setScrollState(VerticalViewPager pager, int state) {
        pager.scrollState = state;
    }

    /** Lays the pages out again where the pager came to rest; nothing while it still moves. */
    final void populate() {
        if (this.scrollState != SCROLL_STATE_IDLE) {
            return;
        }
        setCurrentItem(getCurrentItem(), false);
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = getCurrentItem();
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State saved by another class goes straight to super. For this class's own state, super's
        // part is restored first, and then the pager jumps to the saved page without animation.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        setCurrentItem(saved.position, false);
    }

    /** The page on screen, kept over a configuration change. */
    public static class SavedState extends AbsSavedState {
        public static final Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new VerticalPagerSavedStateCreator());
        int position;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the fields in the same order that writeToParcel writes them, so adding a field
         * means changing both methods together.
         */
        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            this.position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.position);
        }
    }
}
