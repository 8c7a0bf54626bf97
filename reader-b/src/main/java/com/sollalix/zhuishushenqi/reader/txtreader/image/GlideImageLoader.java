/*
 * Static entry points that build Glide requests on one shared context and send them to a target.
 * Plain loads go straight into an ImageView, and circular loads decode as bitmaps into
 * CircleImageTarget or CircleDrawableTarget. loadBitmap hands the bitmap to an ImageLoadCallback
 * through BitmapCallbackTarget, and loadRoundedImage chains CenterCrop and RoundedCornerTransform.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.sollalix.zhuishushenqi.ZSReaderSDK;

public final class GlideImageLoader
{
  /**
   * Assigned once, when the class loads, from ZSReaderSDK.getInstance(); the circle targets also
   * read it for resources.
   */
  static Context context = ZSReaderSDK.getInstance();
  
  public static void loadBitmap(String paramString, ImageLoadCallback paramImageLoadCallback)
  {
    BitmapCallbackTarget localBitmapCallbackTarget = new BitmapCallbackTarget(paramImageLoadCallback);
    Glide.with(context).load(paramString).asBitmap().into(localBitmapCallbackTarget);
  }
  
  public static void loadCircleImage(String paramString, ImageView paramImageView, int paramInt)
  {
    // One drawable id serves as both placeholder and error image, so a failed load leaves the
    // placeholder showing.
    Glide.with(context).load(paramString).asBitmap().centerCrop().placeholder(paramInt).error(paramInt).into(new CircleImageTarget(paramImageView, paramImageView));
  }
  
  public static void loadImage(String paramString, ImageView paramImageView)
  {
    Glide.with(context).load(paramString).into(paramImageView);
  }
  
  public static void loadImageWithPlaceholder(String paramString, ImageView paramImageView, int paramInt)
  {
    Glide.with(context).load(paramString).placeholder(paramInt).error(paramInt).into(paramImageView);
  }
  
  public static void loadResourceCircleImage(int paramInt, ImageView paramImageView)
  {
    Glide.with(context).load(Integer.valueOf(paramInt)).asBitmap().centerCrop().into(new CircleDrawableTarget(paramImageView, paramImageView));
  }
  
  public static void loadRoundedImage(String paramString, ImageView paramImageView, int paramInt1, int paramInt2)
  {
    // CenterCrop runs before the corner rounding, so corners are cut from the cropped bitmap;
    // paramInt2 is the corner radius in dp and paramInt1 the placeholder and error drawable.
    Glide.with(context).load(paramString).placeholder(paramInt1).error(paramInt1).transform(new BitmapTransformation[] { new CenterCrop(context), new RoundedCornerTransform(context, paramInt2) }).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(paramImageView);
  }
  
  public static abstract interface ImageLoadCallback
  {
    public abstract void onLoadFailed();
    
    public abstract void onLoadSuccess(Bitmap paramBitmap);
  }
}
