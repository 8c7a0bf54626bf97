/*
 * Resizes bitmaps and encodes them as PNG. scaleBitmap fits an image's longer side within a limit,
 * taking the target size from computeScaledSize and resampling with scaleBitmapTo;
 * bitmapToPngBytes works on its own.
 */
package com.quavatra.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /**
     * Returns null for a null bitmap. An image already within maxSize on both sides still goes
     * through scaleBitmapTo at its own size.
     */
    public static Bitmap scaleBitmap(Context context, Bitmap temp, int maxSize, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (temp == null) return null;
        int[] size = {temp.getWidth(), temp.getHeight()};
        size = computeScaledSize(size, maxSize);
        Bitmap xfBitmap = scaleBitmapTo(temp, size[0], size[1]);
        return xfBitmap;
    }

    public static Bitmap scaleBitmapTo(Bitmap origin, int newWidth, int newHeight) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        // Separate x and y factors let the aspect ratio change, and the filter flag smooths the
        // resampled pixels.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    //把bitmap转换成byte 数组
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Recycling comes after compress, so the pixels are already encoded; with recycle true the
        // caller must not use the bitmap again.
        if (recycle) {
            bitmap.recycle();
        }
        byte[] b = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    private static int[] computeScaledSize(int[] size, int max) {
        if (size[0] > max || size[1] > max) {
            // Both sides are multiplied by max over the longer side and truncated: 1000x500 with
            // max 400 gives alpha 0.4 and 400x200.
            double alpha = 1.0d * max / Math.max(size[0], size[1]);
            size = new int[]{(int) (size[0] * alpha), (int) (size[1] * alpha)};
        }
        return size;
    }
}
