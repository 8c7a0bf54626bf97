/*
 * Starts the user's book list screen from the user info activity and then records a click event
 * for the book list entry; tracking runs after startActivity returns.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Intent;
import android.view.View;

import com.android.zhuishushenqi.module.booklist.activity.MyBookListActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class UserInfoBookListListener implements View.OnClickListener {
  private UserInfoActivity activity;

  UserInfoBookListListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    // 我的书单
    Intent intent = new Intent(activity, MyBookListActivity.class);
    activity.startActivity(intent);
    EventTracker.trackClick(this.activity, "书单");
  }
}
