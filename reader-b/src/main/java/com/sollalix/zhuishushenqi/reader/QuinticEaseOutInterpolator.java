/*
 * Quintic ease-out curve, 1 + (t-1)^5: input 0 gives 0, 0.5 gives 0.96875 and 1 gives 1.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.animation.Interpolator;

final class QuinticEaseOutInterpolator
  implements Interpolator
{
  @Override
  public final float getInterpolation(float paramFloat)
  {
    float f = paramFloat - 1.0F;
    return 1.0F + f * (f * f * f * f);
  }
}
