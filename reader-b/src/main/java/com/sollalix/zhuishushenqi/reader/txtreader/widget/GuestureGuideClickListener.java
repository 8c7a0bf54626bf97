/*
 * Click handler that closes the gesture guide by removing it from its parent, then asks the reader
 * activity's helper to apply full screen.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;

final class GuestureGuideClickListener implements View.OnClickListener {
  private Context context;
  private ReadGuestureGuideView guideView;

  GuestureGuideClickListener(ReadGuestureGuideView readGuestureGuideView, Context context)
  {
    this.guideView = readGuestureGuideView;
    // The context is cast to ReaderNewActivity on each click, so it must be that activity.
    this.context = context;
  }

  @Override
  public final void onClick(View paramView) {
    ((ViewGroup)this.guideView.getParent()).removeView(this.guideView);
    ((ReaderNewActivity)this.context).readerHelper.applyFullScreen();
  }
}
