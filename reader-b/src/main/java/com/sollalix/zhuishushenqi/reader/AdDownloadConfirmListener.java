/*
 * Dialog button handler that reports a click on the stored ad view to the fragment's advert, then
 * records a download against the fragment's activity.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.DialogInterface;
import android.view.View;

final class AdDownloadConfirmListener
  implements DialogInterface.OnClickListener
{
  private ReaderAdClickListener owner;
  /**
   * Ad view captured when the dialog was built, passed back as the clicked view.
   */
  private View view;

  AdDownloadConfirmListener( ReaderAdClickListener owner, View view)
  {
    this.owner = owner;
    this.view = view;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    owner.fragment.advert.onAdClick(this.view);
    owner.fragment.advert.recordDownload(owner.fragment.getActivity());
  }

}
