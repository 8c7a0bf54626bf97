/*
 * Adapts a list of history strings for a list widget, showing each string in one
 * search_history_list_item row. A HistoryViewHolder kept in the row's tag caches the text view, so
 * findViewById runs only when a row is first inflated and recycled rows reuse it. The list is
 * stored by reference rather than copied, so changes to it are seen by the next getCount and
 * getView calls.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

import java.util.List;

public final class SearchHistoryAdapter
  extends BaseAdapter
{
  private LayoutInflater inflater;
  private List<String> history;
  
  public SearchHistoryAdapter(Context paramContext, List<String> paramList)
  {
    this.inflater = LayoutInflater.from(paramContext);
    this.history = paramList;
  }
  
  @Override
  public final int getCount()
  {
    return this.history.size();
  }
  
  @Override
  public final Object getItem(int paramInt)
  {
    return this.history.get(paramInt);
  }
  
  @Override
  public final long getItemId(int paramInt)
  {
    // The position doubles as the id, so ids are stable only while the list order stays the same.
    return paramInt;
  }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    HistoryViewHolder localHistoryViewHolder;
    if (paramView == null)
    {
      // Passing the parent with attachToRoot false applies the parent's layout params to the row
      // but leaves adding it to the list widget.
      paramView = this.inflater.inflate(R.layout.search_history_list_item, paramViewGroup, false);
      localHistoryViewHolder = new HistoryViewHolder(paramView);
      paramView.setTag(localHistoryViewHolder);
    }
    else
    {
      localHistoryViewHolder = (HistoryViewHolder)paramView.getTag();
    }
    // Positions outside the list leave the row's previous text in place instead of throwing.
    if ((paramInt >= 0) && (paramInt < this.history.size())) {
      localHistoryViewHolder.historyText.setText((CharSequence)this.history.get(paramInt));
    }
    return paramView;
  }
  
  static final class HistoryViewHolder
  {
    TextView historyText;
    
    HistoryViewHolder(View paramView)
    {
      this.historyText = ((TextView)paramView.findViewById(R.id.search_history_item));
    }
  }
}
