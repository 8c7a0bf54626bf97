/*
 * Draws its image as a filled circle instead of a rectangle. A bitmap drawable is used directly,
 * and a color drawable is first painted into a bitmap of its bounds. The bitmap is drawn through a
 * shader scaled to the view's shorter side. Any other drawable, or none, falls back to normal
 * ImageView drawing. The bitmap and its shader are kept between draws and rebuilt only when a
 * different bitmap appears.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView
{
  private Bitmap cachedBitmap;
  private Paint paint = new Paint(1);
  private Matrix matrix = new Matrix();
  private BitmapShader shader;

  public RoundImageView(Context context)
  {
    super(context);
  }

  public RoundImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    Drawable drawable = getDrawable();
    Bitmap bitmap = null;
    if ((drawable instanceof BitmapDrawable))
    {
      bitmap = ((BitmapDrawable)drawable).getBitmap();
    }
    else if ((drawable instanceof ColorDrawable))
    {
      // Render the solid color into a bitmap so it can be drawn through the circular shader
      Rect bounds = drawable.getBounds();
      int width = bounds.right - bounds.left;
      int height = bounds.bottom - bounds.top;
      int color = ((ColorDrawable)drawable).getColor();
      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      new Canvas(bitmap).drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
    }
    if (bitmap != null)
    {
      float size = Math.min(getWidth(), getHeight());
      if ((this.shader == null) || (!bitmap.equals(this.cachedBitmap)))
      {
        this.cachedBitmap = bitmap;
        this.shader = new BitmapShader(this.cachedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
      }
      if (this.shader != null)
      {
        // Stretches the bitmap to a size-by-size square, e.g. a 50x50 bitmap in a 200x100 view
        // scales by 2 to cover 100x100; a non-square bitmap is scaled unevenly.
        this.matrix.setScale(size / bitmap.getWidth(), size / bitmap.getHeight());
        this.shader.setLocalMatrix(this.matrix);
      }
      this.paint.setShader(this.shader);
      this.paint.setColor(-65536);
      // The circle sits in the top-left square of the view: in a 200x100 view it is centered at
      // (50, 50) with radius 50.
      float radius = size / 2.0F;
      canvas.drawCircle(radius, radius, radius, this.paint);
      return;
    }
    super.onDraw(canvas);
  }
}
