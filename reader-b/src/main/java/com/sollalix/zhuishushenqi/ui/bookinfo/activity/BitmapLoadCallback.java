/*
 * Receives the outcome of a cover image load for the book info activity: a loaded bitmap is stored
 * on the activity, and then the activity's share view is shown.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.activity;

import android.graphics.Bitmap;

import com.sollalix.zhuishushenqi.reader.txtreader.image.GlideImageLoader;

final class BitmapLoadCallback
  implements GlideImageLoader.ImageLoadCallback
{
  private NewBookInfoActivity activity;

  BitmapLoadCallback(NewBookInfoActivity paramNewBookInfoActivity)
  {
    this.activity = paramNewBookInfoActivity;
  }

  /**
   * The cover refresh runs on both outcomes; on failure the previous shareBookCover is kept.
   */
  @Override
  public final void onLoadFailed()
  {
    NewBookInfoActivity.showShareBook(this.activity);
  }

  @Override
  public final void onLoadSuccess(Bitmap paramBitmap)
  {
    // Set before showShareBook is called, so that call runs with this bitmap already on the
    // activity.
    this.activity.shareBookCover = paramBitmap;
    NewBookInfoActivity.showShareBook(this.activity);
  }
}
