/*
 * An animator listener that, when the animation ends, calls the FinishCallback it was given.
 */
package com.sollalix.zhuishushenqi.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Tells the caller of finishLoading that the bar reached 100. */
final class FinishAnimatorListener extends AnimatorListenerAdapter {
    private final LoadingProgressView view;
    private final LoadingProgressView.FinishCallback callback;

    FinishAnimatorListener(LoadingProgressView view, LoadingProgressView.FinishCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so the callback runs then too; a null
        // callback is skipped.
        if (callback != null) {
            callback.onFinish();
        }
    }
}
