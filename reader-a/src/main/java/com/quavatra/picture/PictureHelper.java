/*
 * Starts the gallery, the camera and the system cropper for a calling activity, which receives the
 * results under request codes 0, 1 and 2. The shared static URIs let the activity find the camera
 * photo and the crop result afterwards. Saved pictures and crop output go to picDir, which is
 * refreshed on each use. The text helpers show posts that hold picture tags and start downloads
 * for remote pictures.
 */
package com.quavatra.picture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.quavatra.base.common.RequestCallback;
import com.quavatra.base.forum.remote.ModelMapper;
import com.quavatra.base.forum.span.ImageSpanHelper;
import com.quavatra.base.util.PicDownloader;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Picture picking for profile and post images. showPickDialog starts the gallery (request 0) or
 * the camera (request 1, photo at cameraUri); cropImage starts the system cropper (request 2,
 * result at cropUri); saveBitmap keeps a picture as a JPEG under picDir.
 */
public class PictureHelper {
    /**
     * Reassigned by pictureFolder each time, so it follows GlobalConfig.cacheRoot as it is at use,
     * not only as it was when the class was loaded.
     */
    public static String picDir = GlobalConfig.cacheRoot + "diary/pic/";
    /**
     * Always a file uri to the photo the camera was asked to write, kept for reading after request
     * 1 returns.
     */
    public static Uri cameraUri;
    /**
     * Always the same file, outTemp.jpg, so each crop overwrites the last one.
     */
    public static Uri cropUri;

    private static File pictureFolder() {
        picDir = GlobalConfig.cacheRoot + "diary/pic/";
        File dir = new File(picDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void showPickDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("选择图片")
                .setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // Request 0 opens the gallery for a picture from external storage.
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            activity.startActivityForResult(intent, 0);
                        } else {
                            // A timestamped name keeps separate shots from overwriting each other.
                            File photo = new File(pictureFolder(), "camera_" + System.currentTimeMillis() + ".jpg");
                            cameraUri = Uri.fromFile(photo);
                            // From API 24 a file uri handed to another app throws, so the camera
                            // gets a FileProvider content uri. Its authority, package name +
                            // ".fileprovider", must match the provider declared for the app.
                            Uri output = Build.VERSION.SDK_INT >= 24
                                    ? FileProvider.getUriForFile(activity, GlobalConfig.packageName + ".fileprovider", photo)
                                    : cameraUri;
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                            // Lets the camera app write through the content uri it was given.
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            activity.startActivityForResult(intent, 1);
                        }
                    }
                })
                .show();
    }

    /** Starts the system cropper on a picture: a 200 x 200 square written to cropUri. */
    public static void cropImage(Activity activity, Uri uri) {
        if (uri == null) {
            ToastUtil.showToast("错误的图片地址");
            return;
        }
        // Called for its side effects: it refreshes picDir and creates the folder before cropUri
        // is built from it.
        pictureFolder();
        // On API 19 to 23 a content uri is turned into a file uri when it maps to a path; from 24
        // on the uri is passed unchanged.
        if (Build.VERSION.SDK_INT < 24 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String path = getPathFromUri(activity, uri);
            if (path != null) {
                uri = Uri.fromFile(new File(path));
            }
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        // With return-data false the cropper writes the picture to EXTRA_OUTPUT instead of putting
        // a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        cropUri = Uri.fromFile(new File(picDir + "outTemp.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        activity.startActivityForResult(intent, 2);
    }

    /** Saves the picture as a JPEG under picDir; its path, or null when it can't be written. */
    public static String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // A timestamped name, so saves never overwrite each other.
        File file = new File(pictureFolder(), "img_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // JPEG at quality 90; the stream is closed even when compress fails.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The file path of a content or file uri; null when it has none. */
    public static String getPathFromUri(Context context, Uri uri) {
        // uri must not be null. A file uri yields its path directly, with no query.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Other uris are asked for the MediaStore DATA column; there is no path when the provider
        // returns no cursor or no rows.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // The cursor is closed on every path, including when reading the row throws.
            cursor.close();
        }
    }

    /** The span that shows a saved picture inside an editor, sized as post pictures are. */
    public static ImageSpan buildImageSpan(Context context, String path) {
        return ImageSpanHelper.loadImageDrawable(context, path);
    }

    /**
     * Shows text holding <img src="..."/> tags. With showImages the pictures stand inline (remote
     * ones are fetched, and callback hears when one arrives); without, as in list rows, the picture
     * tags are dropped and only the emoji stay. Returns the local file of the text's first picture,
     * or null when it has none or it is still downloading.
     */
    public static String setTextWithImages(TextView view, String text, boolean showImages, RequestCallback callback) {
        // null text clears the view and reports no picture.
        if (text == null) {
            view.setText("");
            return null;
        }
        if (showImages) {
            view.setText(ImageSpanHelper.replaceImageTags(view, text, null, callback));
        } else {
            view.setText(ImageSpanHelper.replaceImageTags(view,
                    text.replaceAll("<img src=\"(file|http|https)://[^\"]*\"/>", ""), null, null));
        }
        // Runs on the original text even when pictures are hidden, so remote pictures still get
        // downloaded.
        return downloadTextImages(text, callback);
    }

    /**
     * Starts the download of every remote picture of the text not yet on disk; returns the local
     * file of the first picture when it is already there, else null.
     */
    public static String downloadTextImages(String text, RequestCallback callback) {
        if (text == null) {
            return null;
        }
        // Picture URLs in the text, in order; the first one decides the return value.
        List<String> urls = ModelMapper.extractImageUrls(text);
        for (String url : urls) {
            // Every URL that is not a local file gets its own downloader, with the same callback
            // for each.
            if (!url.startsWith("file://")) {
                PicDownloader downloader = new PicDownloader();
                downloader.setListener(callback);
                downloader.download(url);
            }
        }
        // No result when the text has no picture, or when the first one is still remote.
        if (urls.isEmpty() || !urls.get(0).startsWith("file://")) {
            return null;
        }
        return urls.get(0).substring("file://".length());
    }
}
