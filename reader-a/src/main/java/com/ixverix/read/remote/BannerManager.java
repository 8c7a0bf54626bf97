/*
 * Holds the one process-wide banner slot layout, kept weakly so that a destroyed screen's layout
 * can still be collected. show records the layout and makes it visible only when it already has
 * child views, and release empties and hides whatever layout is still alive before forgetting it.
 */
package com.ixverix.read.remote;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * The reader's banner slot. attach takes the slot's layout, show shows it once it holds an ad
 * view, release empties and forgets it. The ad SDK loads no ad here, so the slot stays hidden.
 */
public class BannerManager {
    private static BannerManager instance;
    private WeakReference<ViewGroup> slot = new WeakReference<>(null);

    public static synchronized BannerManager getInstance() {
        if (instance == null) {
            instance = new BannerManager();
        }
        return instance;
    }

    public void attach(ViewGroup layout) {
        slot = new WeakReference<>(layout);
    }

    public void show(ViewGroup layout) {
        attach(layout);
        // The visibility follows the layout's content: a layout with no children is set to GONE,
        // and one with at least one child is set to VISIBLE.
        layout.setVisibility(layout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void release() {
        ViewGroup layout = slot.get();
        if (layout != null) {
            layout.removeAllViews();
            layout.setVisibility(View.GONE);
        }
        // Replaced rather than cleared, so a later release finds nothing and does nothing.
        slot = new WeakReference<>(null);
    }
}
