/*
 * Assigns SearchBookActivity's result list, prompt list and empty layout from views found by id
 * under a given root view, and sets them back to null in unbind. Each binding can be unbound once.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.widget.SearchFixListView;

public class SearchBookActivity_ViewBinding implements Unbinder {
  private SearchBookActivity target;

  @UiThread
  public SearchBookActivity_ViewBinding(SearchBookActivity target, View source) {
    this.target = target;

    target.mResultList = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'mResultList'", ListView.class);
    // The prompt list must be a SearchFixListView, or the lookup throws an exception naming the
    // field.
    target.mPromptList = Utils.findRequiredViewAsType(source, R.id.search_prompt_list, "field 'mPromptList'", SearchFixListView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.search_other_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBookActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultList = null;
    target.mPromptList = null;
    target.mEmptyLayout = null;
  }
}
