/*
 * Adapts a Glide bitmap request to GlideImageLoader.ImageLoadCallback, so the caller learns the
 * outcome through onLoadSuccess or onLoadFailed.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class BitmapCallbackTarget
  extends SimpleTarget
{
  private GlideImageLoader.ImageLoadCallback callback;
  
  BitmapCallbackTarget(GlideImageLoader.ImageLoadCallback paramImageLoadCallback)
  {
    this.callback = paramImageLoadCallback;
  }
  
  @Override
  public final void onResourceReady(Object paramObject, GlideAnimation paramGlideAnimation)
  {
    Bitmap localBitmap = (Bitmap)paramObject;
    // A null resource is reported as a failure, so onLoadSuccess only receives a non-null bitmap.
    if (localBitmap == null)
    {
      this.callback.onLoadFailed();
      return;
    }
    this.callback.onLoadSuccess(localBitmap);
  }
  
  @Override
  public final void onLoadFailed(Exception paramException, Drawable paramDrawable)
  {
    // The exception and error drawable are dropped, so the callback learns only that loading
    // failed.
    this.callback.onLoadFailed();
  }
}
