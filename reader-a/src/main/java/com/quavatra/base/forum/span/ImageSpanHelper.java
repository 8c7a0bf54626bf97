/*
 * Turns text that contains inline image tags into a SpannableString in which each recognised tag
 * is covered by an image span, while the tag text stays underneath. replaceImageTags walks the
 * string with an offset cursor, reads the scheme before "://" and picks a branch. Local files and
 * already-cached web images go through loadImageDrawable, which decodes and sizes the bitmap.
 * Uncached web images start a download and get an empty placeholder, and drawable names are
 * resolved from the app's resources. Clickable spans receive a running index of the recognised
 * tags.
 */
package com.quavatra.base.forum.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.quavatra.base.R;
import com.quavatra.base.common.RequestCallback;
import com.quavatra.base.util.DisplayUtil;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.PicDownloader;
import com.quavatra.picture.PictureHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class ImageSpanHelper {
  public static String savePath = GlobalConfig.cacheRoot + "diary/save/";

  // Replaces <img src="..."/> tags (file://, http://, https:// or drawable://) with image spans
  public static SpannableString replaceImageTags(TextView textView, String string, ImageClickSpan.ClickListener clickListener, RequestCallback downloadCallback) {
    SpannableString spannableString = new SpannableString(string);
    int offset = 0;
    int imageCount = 0;
    String firstImagePath = null;
    // The loop ends once no "<img src=" occurs at or after offset; each pass handles at most one
    // tag and then moves offset forward.
    while (string.indexOf("<img src=", offset) != -1) {
      int position = string.indexOf("<img src=", offset);
      int indexOfProtocol = string.indexOf("://", position);
      // indexOf returns -1 when no "://" follows, which is below position. The tag is then skipped
      // in two passes: first offset jumps to the tag, and on the next pass, with offset equal to
      // position, it moves past "<img src=".
      if (indexOfProtocol < position) {
        if(offset == position){
          offset = position + "<img src=".length();
        }else {
          offset = position;
        }
        continue;
      }

      String protocol = string.substring(position + "<img src=\"".length(), indexOfProtocol);
      if (protocol.equals("file")) {
        // The end is searched from position, so it belongs to this tag; if there is no closing
        // "\"/>" the substring call throws.
        offset = string.indexOf("\"/>", position);
        String filePath = string.substring(position + "<img src=\"file://".length(), offset);
        ImageClickSpan imageSpan;
        if (new File(filePath).exists()) {
          imageSpan = loadImageDrawable(textView.getContext(), filePath);
        } else {
          imageSpan = new ImageClickSpan(textView.getContext().getResources().getDrawable(R.drawable.ic_logo));
        }
        // The index handed to the click listener counts every tag recognised before this one,
        // including drawable tags and pending downloads, not only clickable images.
        imageSpan.setClickListener(imageCount, clickListener);
        // Stepping past the three characters of "\"/>" makes the span run from "<" through ">", so
        // the whole raw tag is drawn as the image.
        offset += 3;
        spannableString.setSpan(imageSpan, position, offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (firstImagePath == null) {
          firstImagePath = filePath;
        }
      } else if (protocol.equals("http") || protocol.equals("https")) {
        offset = string.indexOf("\"/>", position);
        String url = string.substring(position + "<img src=\"".length(), offset);
        // Cached copies are named by the URL's hashCode under the picture directory; for example,
        // a URL whose hash is 12345 maps to picDir + "12345".
        final String filePath = PictureHelper.picDir + url.hashCode();
        File cachedFile = new File(filePath);
        if (cachedFile.exists()) {
          ImageClickSpan imageSpan;
          if (cachedFile.exists()) {
            imageSpan = loadImageDrawable(textView.getContext(), filePath);
          } else {
            imageSpan = new ImageClickSpan(textView.getContext().getResources().getDrawable(R.drawable.ic_logo)) {
              @Override
              public void notifyClick(View view) {
              }
            };
          }
          imageSpan.setClickListener(imageCount, clickListener);
          offset += 3;
          spannableString.setSpan(imageSpan, position, offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          if (firstImagePath == null) {
            firstImagePath = filePath;
          }
        } else {
          // Not cached yet: a download starts, the caller's callback is attached, and an empty
          // ColorDrawable span hides the tag for now.
          PicDownloader downloader = new PicDownloader();
          downloader.download(url);
          downloader.setListener(downloadCallback);
          offset += 3;
          spannableString.setSpan(new ImageSpan(new ColorDrawable()), position, offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      } else if (protocol.equals("drawable")) {
        offset = string.indexOf("\"/>", position);
        String id = string.substring(position + "<img src=\"drawable://".length(), offset);
        int imageResource = textView.getContext().getResources().getIdentifier(id, "drawable", textView.getContext().getPackageName());
        Drawable drawable = textView.getContext().getResources().getDrawable(imageResource);
        drawable.setBounds(0, 0, DisplayUtil.dpToPx(25), DisplayUtil.dpToPx(25));
        ImageSpan imageSpan = new ImageSpan(drawable);
        offset += 3;
        spannableString.setSpan(imageSpan, position, offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      } else {
        // Unknown schemes are skipped with no span and without advancing imageCount.
        offset = position + "<img src=".length();
        continue;
      }
      imageCount++;
    }
    return spannableString;
  }

  /**
   * Decodes the file synchronously through Universal Image Loader, so the caller blocks until the
   * bitmap is ready.
   */
  public static ImageClickSpan loadImageDrawable(Context context, String filePath) {
    try {
      Bitmap bitmap = ImageLoader.getInstance().loadImageSync("file:///" + filePath);
      Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
      // Images wider than a quarter of the screen minus 5dp are scaled to the screen width minus
      // 20dp, keeping their aspect ratio. For example, at 1080px wide and 3px per dp the threshold
      // is 255, and a 600x400 image gets ws = 1020/600 = 1.7 and bounds of 1020x680. Smaller
      // images keep their own size.
      if (drawable.getIntrinsicWidth() > GlobalConfig.screenWidth / 4 - DisplayUtil.dpToPx(5)) {
        float ws = (float) (GlobalConfig.screenWidth - DisplayUtil.dpToPx(20)) / (float) drawable.getIntrinsicWidth();
        int realHeight = (int) (drawable.getIntrinsicHeight() * ws);
        drawable.setBounds(0, 0, GlobalConfig.screenWidth - DisplayUtil.dpToPx(20), realHeight);
      } else {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      }
      return new ImageClickSpan(drawable);
    } catch (Exception e) {
      e.printStackTrace();
      return new ImageClickSpan(new ColorDrawable());
    }
  }
}
