/*
 * Shows book tags as TipItemView tiles that can be deleted and dragged. The adapter starts in edit
 * mode with delete marks shown; exitEditMode hides them, and a long click turns edit mode back on
 * and starts a drag. onDeleteClick and refresh change the shared books list, redraw, and save it
 * through BaseBookTagAdapter.saveBooks.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.content.ClipData;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookCityBean;
import com.sollalix.zhuishushenqi.widget.TipItemView;

import java.util.ArrayList;

public final class DraggableBookTagAdapter extends BaseBookTagAdapter
  implements View.OnLongClickListener, TipItemView.DeleteListener
{
  /**
   * One empty plain-text clip serves every drag; the drag is told apart by the local-state string
   * given to startDrag.
   */
  private static final ClipData plainClip = ClipData.newPlainText("", "");
  private com.sollalix.zhuishushenqi.widget.ItemListener itemListener;
  private TipItemView.DeleteListener deleteListener;
  /**
   * Starts true, so a new adapter shows delete marks until exitEditMode is called.
   */
  private boolean editMode = true;

  public DraggableBookTagAdapter(Context paramContext, BaseBookTagAdapter.Callback paramCallback, TipItemView.DeleteListener paramDeleteListener)
  {
    super(paramContext, paramCallback);
    this.deleteListener = paramDeleteListener;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    TipItemView localTipItemView;
    // A convertView is reused only when it is a TipItemView; anything else leads to a new tile
    // being inflated.
    if ((paramView != null) && ((paramView instanceof TipItemView)))
      localTipItemView = (TipItemView)paramView;
    else
      localTipItemView = (TipItemView)View.inflate(this.context, R.layout.view_tag_item, null);
    if (this.editMode)
      localTipItemView.showDelete();
    else
      localTipItemView.hideDelete();
    localTipItemView.setItemListener(paramInt, this.itemListener);
    localTipItemView.setOnLongClickListener(this);
    // Tiles report deletes to the listener given in the constructor, not to this adapter's
    // onDeleteClick.
    localTipItemView.setDeleteClickListener(paramInt, this.deleteListener);
    localTipItemView.setBook(getBook(paramInt));
    return localTipItemView;
  }

  @Override
  protected final BookCityBean getBookFromView(View paramView)
  {
    return ((TipItemView)paramView).getBook();
  }

  public final void setItemListener(com.sollalix.zhuishushenqi.widget.ItemListener paramListener)
  {
    this.itemListener = paramListener;
  }

  @Override
  public final void onDeleteClick(BookCityBean paramBookCityBean, int paramInt)
  {
    // Removes by index, so paramInt must still match the current list order when this runs.
    this.books.remove(paramInt);
    refresh();
  }

  public final void refresh()
  {
    notifyDataSetChanged();
    // Every refresh both redraws and saves, so the saved list always follows the shown one after a
    // change made through this method.
    BaseBookTagAdapter.saveBooks(this.books);
  }

  public final ArrayList<BookCityBean> getBooks()
  {
    return this.books;
  }

  public final void exitEditMode()
  {
    this.editMode = false;
    notifyDataSetChanged();
  }

  @Override
  public final boolean onLongClick(View paramView)
  {
    if (!this.editMode)
    {
      this.editMode = true;
      notifyDataSetChanged();
    }
    // The drag carries the string FAVORITE_TILE as local state with flags 0; returning true
    // consumes the long click.
    paramView.startDrag(plainClip, new View.DragShadowBuilder(), "FAVORITE_TILE", 0);
    return true;
  }
}
