/*
 * Puts the views of one short-review list item into the fields of a BestShortsFragment.ViewHolder,
 * and clears them again. ButterKnife finds this class by its name when the holder's constructor
 * calls ButterKnife.bind. So the constructor runs once for each inflated item, and unbind undoes
 * that work once.
 */
package com.sollalix.zhuishushenqi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.widget.RatingView;

public class BestShortsFragment$ViewHolder_ViewBinding
  implements Unbinder
{
  /**
   * Holder being filled. unbind sets it to null so that a second unbind can be detected.
   */
  private BestShortsFragment.ViewHolder target;
  
  /**
   * Looks up each view by resource id inside the item view. findRequiredViewAsType fails with the
   * quoted field description if an id is absent or has the wrong type, so the item layout must
   * contain all ten views.
   */
  @UiThread
  public BestShortsFragment$ViewHolder_ViewBinding(BestShortsFragment.ViewHolder paramViewHolder, View paramView)
  {
    this.target = paramViewHolder;
    paramViewHolder.avatar = Utils.findRequiredViewAsType(paramView, R.id.avatar, "field 'avatar'", SmartImageView.class);
    paramViewHolder.user = Utils.findRequiredViewAsType(paramView, R.id.user, "field 'user'", TextView.class);
    paramViewHolder.lv = Utils.findRequiredViewAsType(paramView, R.id.lv, "field 'lv'", TextView.class);
    paramViewHolder.time = Utils.findRequiredViewAsType(paramView, R.id.time, "field 'time'", TextView.class);
    paramViewHolder.content = Utils.findRequiredViewAsType(paramView, R.id.content, "field 'content'", TextView.class);
    paramViewHolder.helpfulCount = Utils.findRequiredViewAsType(paramView, R.id.helpful_count, "field 'helpfulCount'", TextView.class);
    paramViewHolder.avatarVerify = Utils.findRequiredViewAsType(paramView, R.id.avatar_verify, "field 'avatarVerify'", ImageView.class);
    paramViewHolder.rating = Utils.findRequiredViewAsType(paramView, R.id.rating, "field 'rating'", RatingView.class);
    paramViewHolder.container = Utils.findRequiredView(paramView, R.id.list_item_book_review_container, "field 'container'");
    paramViewHolder.rating_desc = Utils.findRequiredViewAsType(paramView, R.id.rating_desc, "field 'rating_desc'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    // Reads and clears target before touching any field, so a second call to unbind throws instead
    // of nulling an already released holder.
    BestShortsFragment.ViewHolder localViewHolder = this.target;
    if (localViewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    localViewHolder.avatar = null;
    localViewHolder.user = null;
    localViewHolder.lv = null;
    localViewHolder.time = null;
    localViewHolder.content = null;
    localViewHolder.helpfulCount = null;
    localViewHolder.avatarVerify = null;
    localViewHolder.rating = null;
    localViewHolder.container = null;
    localViewHolder.rating_desc = null;
  }
}
