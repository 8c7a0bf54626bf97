/*
 * Glide transformation that copies a bitmap into a same-sized ARGB_8888 bitmap with rounded
 * corners, painting the source through a shader inside a rounded rectangle.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public final class RoundedCornerTransform
  extends BitmapTransformation
{
  /**
   * Per instance, so each transformation keeps its own radius and getId.
   */
  private float radius;
  
  public RoundedCornerTransform(Context paramContext, int paramInt)
  {
    super(paramContext);
    // Converts dp to pixels with the system display density; for example, 8 at density 2.0 gives a
    // 16 px radius.
    radius = paramInt * Resources.getSystem().getDisplayMetrics().density;
  }
  
  @Override
  public final String getId()
  {
    // The rounded radius becomes part of the id Glide uses in its cache key, so a 16 px and a 24
    // px instance do not share cached results.
    return getClass().getName() + Math.round(radius);
  }
  
  @Override
  protected final Bitmap transform(BitmapPool paramBitmapPool, Bitmap paramBitmap, int paramInt1, int paramInt2)
  {
    if (paramBitmap == null) {
      return null;
    }
    // Reuses a pooled bitmap of the source's size when one is available; the requested output
    // width and height are not used.
    Bitmap localBitmap = paramBitmapPool.get(paramBitmap.getWidth(), paramBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    if (localBitmap == null) {
      localBitmap = Bitmap.createBitmap(paramBitmap.getWidth(), paramBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    }
    Canvas localCanvas = new Canvas(localBitmap);
    Paint localPaint = new Paint();
    localPaint.setShader(new BitmapShader(paramBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    localPaint.setAntiAlias(true);
    localCanvas.drawRoundRect(new RectF(0.0F, 0.0F, paramBitmap.getWidth(), paramBitmap.getHeight()), radius, radius, localPaint);
    return localBitmap;
  }
}
