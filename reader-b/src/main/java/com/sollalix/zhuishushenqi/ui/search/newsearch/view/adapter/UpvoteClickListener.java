/*
 * Handles a tap on an answer's upvote checkbox in a search result row. For a logged-in user it
 * checks and disables the box, shows the stored count plus one at once, and starts the adapter's
 * inner PraiseTask with the answer id and the user's token; the task toasts the result. Without a
 * login it unchecks the box, undoing the toggle the tap made, and shows a login prompt toast.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.model.NewBookHelpQuestonBean;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.AccountUtils;

final class UpvoteClickListener
  implements View.OnClickListener
{
  private SearchResultAdapter adapter;
  private CheckBox checkBox;
  private NewBookHelpQuestonBean.QuestionsBean.BestAnswerBean bestAnswer;
  private TextView upvoteCountView;
  
  UpvoteClickListener(SearchResultAdapter paramSearchResultAdapter, CheckBox paramCheckBox, TextView paramTextView, NewBookHelpQuestonBean.QuestionsBean.BestAnswerBean paramBestAnswerBean)
  {
    this.adapter = paramSearchResultAdapter;
    this.checkBox = paramCheckBox;
    this.upvoteCountView = paramTextView;
    this.bestAnswer = paramBestAnswerBean;
  }
  
  public final void onClick(View paramView)
  {
    if (AccountUtils.isLogin())
    {
      this.checkBox.setChecked(true);
      this.checkBox.setEnabled(false);
      this.checkBox.setClickable(false);
      this.upvoteCountView.setVisibility(0);
      // The bean itself is not changed; a stored count of 9 displays the formatted 10 followed by
      // a space.
      this.upvoteCountView.setText(String.format("%s ", new Object[] { AdvertHelper.formatCount(this.bestAnswer.getUpvoteCount() + 1) }));
      this.adapter.new PraiseTask(this.bestAnswer, this.adapter.context).startTask(new String[] { this.bestAnswer.getId(), AccountUtils.getUser().getToken() });
      return;
    }
    this.checkBox.setChecked(false);
    ActivityStackManager.showToast(this.adapter.context, "请先登录哦～～", 0);
  }
}
