/*
 * Click listener that does nothing and ignores the activity passed to its constructor.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;

final class UserInfoEmptyListenerA implements View.OnClickListener {

  UserInfoEmptyListenerA(UserInfoActivity userinfoactivity) {
  }

  public final void onClick(View view) {
  }

}
