/*
 * Handles the see-more tap for related books; each click reads the fragment's activity,
 * filterEnabled flag and loader key anew, so they reflect the fragment's state at click time.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.fragment;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.model.RelateBookRoot;
import com.sollalix.zhuishushenqi.ui.RelateBookListActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;

/**
 * Logs the see-more click, then opens the related list with the same root, reader flag and query
 * as this section.
 */
final class RelateMoreClickListener
  implements View.OnClickListener
{
  private NewBookInfoRelateBooksFragment fragment;
  private RelateBookRoot root;

  RelateMoreClickListener(NewBookInfoRelateBooksFragment paramNewBookInfoRelateBooksFragment, RelateBookRoot paramRelateBookRoot)
  {
    this.fragment = paramNewBookInfoRelateBooksFragment;
    this.root = paramRelateBookRoot;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Both tracking calls run before the intent is built, so the click is logged even if building
    // or starting the activity throws.
    EventTracker.logEvent(this.fragment.getActivity(), "查看更多(猜你喜欢)");
    EventTracker.logClick(this.fragment.getActivity(), "猜你喜欢查看更多点击量");
    // Only the list title is a fixed literal; everything else comes from the fragment or the
    // stored root.
    Intent localIntent = RelateBookListActivity.createIntent(this.fragment.getActivity(), this.root, "你可能会喜欢", this.fragment.filterEnabled, this.fragment.relateLoader.getRecommendKey());
    this.fragment.startActivity(localIntent);
  }
}
