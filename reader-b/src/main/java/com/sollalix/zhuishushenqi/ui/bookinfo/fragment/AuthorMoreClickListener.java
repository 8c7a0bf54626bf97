/*
 * Handles the author section's more button by opening the full book list for the fragment's
 * author. The intent carries the boolean extra fromBookinfo set to true.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.fragment;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.ui.AuthorBooksActivity;

final class AuthorMoreClickListener
  implements View.OnClickListener
{
  private NewBookInfoAuthorBooksFragment fragment;

  AuthorMoreClickListener(NewBookInfoAuthorBooksFragment paramNewBookInfoAuthorBooksFragment)
  {
    this.fragment = paramNewBookInfoAuthorBooksFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = AuthorBooksActivity.newIntent(this.fragment.getActivity(), this.fragment.author);
    localIntent.putExtra("fromBookinfo", true);
    this.fragment.startActivity(localIntent);
  }
}
