/*
 * Provides image helpers for an image-loading library: tinting a drawable, and building display
 * options that paint each loaded bitmap as an oval. The options use RoundedDisplayer, which wraps
 * the bitmap in a RoundedDrawable. Whenever the drawable's bounds change, it maps a source
 * rectangle of the bitmap onto them and then draws clipped to an oval.
 */
package com.quavatra.picture;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.quavatra.base.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class ImageHelper {
    /**
     * The tint is applied to the compat wrapper, so callers must use the returned drawable rather
     * than the one passed in.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * Shows the default user icon while loading, for an empty URI and on failure. ARGB_4444 stores
     * two bytes per pixel instead of the four used by ARGB_8888.
     */
    public static DisplayImageOptions createDisplayOptions() {
        return new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_user_icon)
                .showImageForEmptyUri(R.drawable.default_user_icon)    // resource or drawable
                .showImageOnFail(R.drawable.default_user_icon) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.ARGB_4444)
                .displayer(new RoundedDisplayer(0))
                .cacheOnDisk(true)
                .build();
    }


    /**
     * Round avatar displayer
     *
     */
    public static class RoundedDisplayer extends RoundedBitmapDisplayer {

        public RoundedDisplayer(int roundPixels) {
            super(roundPixels);
        }

        @Override
        public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
            // Passes the inherited margin to the drawable as its source inset, and the oval
            // drawable replaces the plain bitmap in the target view.
            imageAware.setImageDrawable(new RoundedDrawable(bitmap, margin));
        }

        public class RoundedDrawable extends Drawable {
            private final BitmapShader shader;
            private final Paint paint;
            private final RectF bounds = new RectF();
            private final int inset = 0;
            private RectF srcRect;

            public RoundedDrawable(Bitmap bitmap, int srcRadius) {
                shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                // The source rectangle trims srcRadius pixels from every edge. For a 200 by 100
                // bitmap with srcRadius 10 it is (10, 10, 190, 90); a value of 0 keeps the whole
                // bitmap.
                srcRect = new RectF(srcRadius, srcRadius, bitmap.getWidth() - srcRadius, bitmap.getHeight() - srcRadius);

                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setShader(shader);
            }

            @Override
            public void draw(Canvas canvas) {
                // Radii of half the width and half the height turn the rounded rectangle into an
                // oval, so bounds of 100 by 100 give radius 50, a circle. Until onBoundsChange
                // runs, bounds is empty and nothing is drawn.
                canvas.drawRoundRect(bounds, bounds.width() / 2f, bounds.height() / 2f, paint);
            }

            @Override
            public int getOpacity() {
                // Translucent because the pixels outside the oval stay transparent.
                return PixelFormat.TRANSLUCENT;
            }

            @Override
            protected void onBoundsChange(Rect bounds) {
                super.onBoundsChange(bounds);
                // FILL scales each axis separately, so a non-square source is stretched rather
                // than cropped. The shader's matrix has to be rebuilt on every size change.
                this.bounds.set(inset, inset, bounds.width() - inset, bounds.height() - inset);
                Matrix matrix = new Matrix();
                matrix.setRectToRect(srcRect, this.bounds, Matrix.ScaleToFit.FILL);
                shader.setLocalMatrix(matrix);
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter cf) {
                paint.setColorFilter(cf);
            }
        }
    }
}
