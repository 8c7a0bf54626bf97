/*
 * Glide target that shows a loaded bitmap as a circle by wrapping it in a circular
 * RoundedBitmapDrawable instead of setting the bitmap directly.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.image;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

final class CircleDrawableTarget
  extends BitmapImageViewTarget
{
  private ImageView imageView;
  
  CircleDrawableTarget(ImageView paramImageView1, ImageView paramImageView2)
  {
    // Glide sizes and tracks the request against the first view, while setResource draws on the
    // second; GlideImageLoader passes the same view for both.
    super(paramImageView1);
    imageView = paramImageView2;
  }
  
  @Override
  protected final void setResource(Bitmap paramBitmap)
  {
    // Resources from the shared context give the drawable its display density.
    RoundedBitmapDrawable localRoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(GlideImageLoader.context.getResources(), paramBitmap);
    localRoundedBitmapDrawable.setCircular(true);
    imageView.setImageDrawable(localRoundedBitmapDrawable);
  }
}
