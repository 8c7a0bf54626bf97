/*
 * Click handler that SearchResultAdapter puts on a question's empty-answer area. When no account
 * is logged in, it opens the login screen through the adapter's shared context; otherwise the tap
 * does nothing.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter;

import android.view.View;

import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;

final class LoginRequiredClickListener
  implements View.OnClickListener
{
  private SearchResultAdapter adapter;
  
  LoginRequiredClickListener(SearchResultAdapter paramSearchResultAdapter)
  {
    this.adapter = paramSearchResultAdapter;
  }
  
  public final void onClick(View paramView)
  {
    if (!AccountUtils.isLogin()) {
      this.adapter.context.startActivity(AuthLoginActivity.buildIntent(this.adapter.context));
    }
  }
}
