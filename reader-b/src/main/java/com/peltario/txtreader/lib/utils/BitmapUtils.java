/*
 * Returns a page background at the exact page size, and scales only when the size differs.
 */
package com.peltario.txtreader.lib.utils;

import android.graphics.Bitmap;

/**
 * Page background bitmaps scaled to the page size.
 */
public class BitmapUtils {

    /**
     * Returns the bitmap scaled to w x h; a null bitmap, a bitmap already of that size or a
     * non-positive size gives the bitmap back as it is.
     */
    public static Bitmap getBitmap(Bitmap bitmap, int w, int h) {
        if (bitmap == null || w <= 0 || h <= 0) {
            return bitmap;
        }
        if (bitmap.getWidth() == w && bitmap.getHeight() == h) {
            return bitmap;
        }
        // Filtering smooths the scaled image; the result is a new bitmap, and the source is left
        // as it was.
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
