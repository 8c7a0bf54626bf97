/*
 * Handles the send button of the chapter comment dialog: it reads the typed text and, when an
 * account exists and the dialog allows commenting, marks the dialog as sending and submits the
 * comment through it.
 */
package com.sollalix.zhuishushenqi.reader;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.UserManager;

final class ChapterCommentSubmitListener
  implements View.OnClickListener
{
  private ChapterCommentDialog dialog;
  private TextView textView;

  ChapterCommentSubmitListener(ChapterCommentDialog paramChapterCommentDialog, TextView paramTextView)
  {
    this.dialog = paramChapterCommentDialog;
    this.textView = paramTextView;
  }

  @Override
  public final void onClick(View paramView)
  {
    Account localAccount = UserManager.getAccount(this.dialog.getActivity());
    // Without an account, or when checkCanComment is false, the click does nothing at all, not
    // even a toast.
    if ((localAccount != null) && (ChapterCommentDialog.checkCanComment(this.dialog)))
    {
      // The text is trimmed, so input made only of spaces counts as empty and gets the toast.
      String str = this.textView.getText().toString().trim();
      if (TextUtils.isEmpty(str))
      {
        ActivityStackManager.showToast(this.dialog.attachedActivity, "发送内容不能为空");
        return;
      }
      // Sending is flagged only after the empty check passes, so blank input never sets it.
      ChapterCommentDialog.setSending(this.dialog, true);
      ChapterCommentDialog.sendComment(this.dialog, localAccount, str);
    }
  }
}
