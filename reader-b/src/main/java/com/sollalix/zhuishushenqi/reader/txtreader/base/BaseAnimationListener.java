/*
 * Gives all three AnimationListener callbacks empty bodies. The class is abstract, so it is only
 * used through subclasses, which inherit a no-op for every callback they leave alone.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.base;

import android.view.animation.Animation;

/**
 * Animation.AnimationListener whose callbacks do nothing, so a listener overrides only the ones
 * it needs (usually onAnimationEnd).
 */
public abstract class BaseAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
