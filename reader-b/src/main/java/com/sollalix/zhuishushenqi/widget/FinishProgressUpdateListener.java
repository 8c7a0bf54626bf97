/*
 * An update listener that copies each animated value into the LoadingProgressView's progress field
 * and passes it to setProgress.
 */
package com.sollalix.zhuishushenqi.widget;

import android.animation.ValueAnimator;

/** Moves the loading view's progress along with the animator. */
final class FinishProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final LoadingProgressView view;

    FinishProgressUpdateListener(LoadingProgressView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs a float animator such as ValueAnimator.ofFloat; any other value type
        // would throw ClassCastException.
        view.progress = (Float) animator.getAnimatedValue();
        view.setProgress(view.progress);
    }
}
