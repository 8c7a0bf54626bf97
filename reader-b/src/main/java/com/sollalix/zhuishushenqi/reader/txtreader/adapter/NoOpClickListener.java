/*
 * Click listener that does nothing; the comment adapter sets it on avatars.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.adapter;

import android.view.View;

final class NoOpClickListener
  implements View.OnClickListener
{
  NoOpClickListener(NewChapterCommentAdapter adapter) {}
  
  @Override
  public final void onClick(View view) {}
}
