/*
 * In onCreate, decodes the picture at the intent's data URI, cuts it to a square scaled bitmap
 * kept in cropped, and shows it. If that fails, the activity shows a toast and finishes at once.
 * The title action is given a CropPhotoCallback. onAvatarUpdated writes cropped as a JPEG to a
 * fixed cache file and returns the file's path to the caller as the result.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Shows the picked picture as a centred square; "确定" saves it as the new avatar file and hands
 * its path back to the caller.
 */
public class CropPhotoActivity extends BaseActivity {
    public static final String EXTRA_AVATAR_PATH = "avatar_path";
    private static final int AVATAR_SIZE = 200;
    String source;
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_photo);
        setTitleTextAction("裁剪头像", "确定", new CropPhotoCallback(this));
        source = getIntent().getStringExtra("page_source");
        cropped = loadSquare(getIntent().getData());
        // Returning after finish skips showing an image that does not exist. Later steps rely on
        // cropped being set.
        if (cropped == null) {
            ActivityStackManager.showToast(this, "图片读取失败");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.crop_photo_image)).setImageBitmap(cropped);
    }

    /** Reads the picture and cuts the largest centred square, scaled to the avatar size. */
    private Bitmap loadSquare(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            // Example: a 400 by 300 picture gives a side of 300 and offsets of (50, 0), so the
            // middle 300 by 300 is kept and then scaled to 200 by 200.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                    (bitmap.getHeight() - side) / 2, side, side);
            return Bitmap.createScaledBitmap(square, AVATAR_SIZE, AVATAR_SIZE, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Writes the avatar to the cache and returns its path as the result. */
    final void onAvatarUpdated() {
        // The file name is the same every time, so each save replaces the previous avatar file.
        File file = new File(getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // On a write error the activity stays open with no result set, so the user can press
            // the action again.
            e.printStackTrace();
            ActivityStackManager.showToast(this, "头像保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_AVATAR_PATH, file.getAbsolutePath()));
        finish();
    }
}
