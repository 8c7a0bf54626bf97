/*
 * Download button handler for one font row: it sets the model to state 3, at once switches the row
 * to show only the progress bar through FontAdapter.applyState, then gives the model and its
 * position to the adapter's FontDownloadListener.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.view.View;

import com.sollalix.zhuishushenqi.model.FontDataModel;

final class FontDownloadClickListener
  implements View.OnClickListener
{
  private FontAdapter owner;
  private FontDataModel model;
  private FontAdapter.FontViewHolder holder;
  private int position;

  FontDownloadClickListener(FontAdapter paramFontAdapter, FontDataModel paramFontDataModel, FontAdapter.FontViewHolder paramFontViewHolder, int paramInt)
  {
    this.owner = paramFontAdapter;
    this.model = paramFontDataModel;
    this.holder = paramFontViewHolder;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The state is set before applyState and before the download starts, so the row changes right
    // away without waiting for a list refresh.
    this.model.setState(3);
    FontAdapter.applyState(this.holder, this.model.getState());
    this.owner.listener.downloadFont(this.model, this.position);
  }
}
