/*
 * Dialog button handler that, when the activity has a presenter, sets its type to 2 and its phone
 * to the activity's phone, then calls cancel on it.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.DialogInterface;

final class BindPhoneRetryListener implements DialogInterface.OnClickListener {
  private BindPhoneActivity activity;

  BindPhoneRetryListener(BindPhoneActivity activity) {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialogInterface, int i) {
    if (activity.presenter != null) {
      activity.presenter.setType(2);
      activity.presenter.setPhone(activity.phone);
      activity.presenter.cancel();
    }
  }
}
