/*
 * Runnable that calls fetchUserInfo on the shared API client with the text given at construction;
 * it prints and drops any IOException, and passes nothing back to the activity.
 */
package com.sollalix.zhuishushenqi.ui.user;

import java.io.IOException;

import com.sollalix.zhuishushenqi.api.ApiClient;

final class UserInfoRequestTask implements Runnable {
  private UserInfoActivity activity;
  private String text;

  UserInfoRequestTask(UserInfoActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  public final void run() {
    try {
      ApiClient.getInstance().fetchUserInfo(text);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
