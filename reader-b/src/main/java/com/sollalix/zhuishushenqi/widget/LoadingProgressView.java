/*
 * Drives the progress value of a ProgressView with value animators. startLoading plays a 15-second
 * sequence that creeps from 0 to 90 and never reaches 100. finishLoading animates from the current
 * progress to 100 in 300 ms and hands the supplied callback to a listener on that animator. Both
 * paths share the progress field and the loading flag; startLoading clears the flag and
 * finishLoading sets it.
 */
package com.sollalix.zhuishushenqi.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

public class LoadingProgressView
  extends ProgressView
{
  private AnimatorSet animatorSet;
  /**
   * Package-visible, so other classes in this package can reach it; finishLoading starts its
   * animation from whatever value it holds.
   */
  float progress;
  boolean loading = true;
  private ValueAnimator.AnimatorUpdateListener updateListener = new ProgressUpdateListener(this);
  private ValueAnimator.AnimatorUpdateListener finishListener = new FinishProgressUpdateListener(this);
  
  public LoadingProgressView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public final void startLoading()
  {
    // 0 is View.VISIBLE, so the view is shown before animating.
    if (getVisibility() != 0) {
      setVisibility(0);
    }
    this.loading = false;
    // Ending a running set jumps it to its final values, so a restart does not leave two sequences
    // updating the same listener at once.
    if ((this.animatorSet != null) && (this.animatorSet.isRunning())) {
      this.animatorSet.end();
    }
    // The three 5-second stages slow down: 60 units in the first, 20 in the second and 10 in the
    // third. The bar therefore stalls at 90 after 15 seconds until finishLoading completes it.
    ValueAnimator localValueAnimator1 = ValueAnimator.ofFloat(new float[] { 0.0F, 60.0F });
    localValueAnimator1.setDuration(5000L);
    ValueAnimator localValueAnimator2 = ValueAnimator.ofFloat(new float[] { 60.0F, 80.0F });
    localValueAnimator2.setDuration(5000L);
    ValueAnimator localValueAnimator3 = ValueAnimator.ofFloat(new float[] { 80.0F, 90.0F });
    localValueAnimator3.setDuration(5000L);
    localValueAnimator1.addUpdateListener(this.updateListener);
    localValueAnimator2.addUpdateListener(this.updateListener);
    localValueAnimator3.addUpdateListener(this.updateListener);
    this.animatorSet = new AnimatorSet();
    this.animatorSet.playSequentially(localValueAnimator1, localValueAnimator2, localValueAnimator3);
    this.animatorSet.start();
  }
  
  public final void finishLoading(FinishCallback paramFinishCallback)
  {
    this.loading = true;
    // If progress is 70 when this runs, this animator goes from 70 to 100 in 300 ms.
    ValueAnimator localValueAnimator = ValueAnimator.ofFloat(new float[] { this.progress, 100.0F });
    localValueAnimator.setDuration(300L);
    localValueAnimator.addUpdateListener(this.finishListener);
    localValueAnimator.addListener(new FinishAnimatorListener(this, paramFinishCallback));
    localValueAnimator.start();
  }
  
  /**
   * Returns true before any call and after finishLoading, and false after startLoading, per the
   * assignments above.
   */
  public final boolean isLoading()
  {
    return this.loading;
  }
  
  public static abstract interface FinishCallback
  {
    public abstract void onFinish();
  }
}
