/*
 * ButterKnife-style binder that fills HomeTopicItem's eight view fields from a source view and
 * clears them again on unbind; each binder instance can be unbound once.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;

public class HomeTopicItem_ViewBinding
  implements Unbinder
{
  private HomeTopicItem target;

  @UiThread
  public HomeTopicItem_ViewBinding(HomeTopicItem target, View source)
  {
    // Each lookup uses Utils.findRequiredViewAsType, which throws if the id is absent from source
    // or the view has another type, and the quoted field name goes into that error message. A
    // failure partway through leaves the earlier fields assigned.
    this.target = target;
    target.mTopicIcon = Utils.findRequiredViewAsType(source, R.id.iv_topic_icon, "field 'mTopicIcon'", ImageView.class);
    target.mTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTopicTitle'", TextView.class);
    target.mTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'mTopicContent'", TextView.class);
    target.mTopicGrilTvLock = Utils.findRequiredViewAsType(source, R.id.tv_topic_girl_lock, "field 'mTopicGrilTvLock'", TextView.class);
    target.mTopicGrilIvLock = Utils.findRequiredViewAsType(source, R.id.iv_topic_girl_lock, "field 'mTopicGrilIvLock'", ImageView.class);
    target.mTopicGrilLockTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_girl_lock_title, "field 'mTopicGrilLockTitle'", TextView.class);
    target.mTopicUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_topic_update_time, "field 'mTopicUpdateTime'", TextView.class);
    target.mLLTopicContent = Utils.findRequiredViewAsType(source, R.id.ll_topic_content, "field 'mLLTopicContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    HomeTopicItem target = this.target;
    // target becomes null after the first unbind, so a second call fails with
    // IllegalStateException instead of clearing twice.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling every field drops the item's references to its child views.
    target.mTopicIcon = null;
    target.mTopicTitle = null;
    target.mTopicContent = null;
    target.mTopicGrilTvLock = null;
    target.mTopicGrilIvLock = null;
    target.mTopicGrilLockTitle = null;
    target.mTopicUpdateTime = null;
    target.mLLTopicContent = null;
  }
}
