/*
 * Glide target used by loadCircleImage that turns the loaded bitmap into a circular
 * RoundedBitmapDrawable and places it on an image view.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.image;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

final class CircleImageTarget
  extends BitmapImageViewTarget
{
  private ImageView imageView;
  
  CircleImageTarget(ImageView paramImageView1, ImageView paramImageView2)
  {
    // The first view is the one Glide measures and binds the request to; the second receives the
    // drawable, and loadCircleImage passes one view as both.
    super(paramImageView1);
    imageView = paramImageView2;
  }
  
  @Override
  protected final void setResource(Bitmap paramBitmap)
  {
    RoundedBitmapDrawable localRoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(GlideImageLoader.context.getResources(), paramBitmap);
    // loadCircleImage center-crops the bitmap before it reaches this point, so the circle is cut
    // from the cropped image.
    localRoundedBitmapDrawable.setCircular(true);
    imageView.setImageDrawable(localRoundedBitmapDrawable);
  }
}
