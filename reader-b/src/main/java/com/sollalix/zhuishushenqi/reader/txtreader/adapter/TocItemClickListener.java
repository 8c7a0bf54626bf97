/*
 * Click handler for one TOC row that forwards the row's index, together with the dialog's
 * getDialog() result, to the adapter's item listener when one is set.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.adapter;

import android.view.View;

import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;

final class TocItemClickListener
  implements View.OnClickListener
{
  private NewReaderTocAdapter adapter;
  private int position;
  
  TocItemClickListener(NewReaderTocAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (this.adapter.itemClickListener != null)
    {
      // With saved flag two set, the reported index is mirrored through reversedPosition, e.g. row
      // 0 of 10 chapters reports 9; otherwise the raw position is reported.
      this.adapter.itemClickListener.onClick(this.adapter.dialog.getDialog(), ReaderSettingController.isSavedFlagTwo() ? NewReaderTocAdapter.reversedPosition(this.adapter, this.position) : this.position);
    }
  }
}
