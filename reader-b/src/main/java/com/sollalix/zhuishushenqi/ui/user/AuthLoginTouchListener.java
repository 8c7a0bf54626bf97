/*
 * Plays the activity's click animation when a touch goes down (action 0, ACTION_DOWN) and clears
 * it when the touch lifts (action 1, ACTION_UP); returning false leaves the event unconsumed, so
 * click listeners still fire.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.MotionEvent;
import android.view.View;

final class AuthLoginTouchListener implements View.OnTouchListener {
  private AuthLoginActivity activity;

  AuthLoginTouchListener(AuthLoginActivity activity) {
    this.activity = activity;
  }

  public final boolean onTouch(View view, MotionEvent motionEvent) {
    if (motionEvent.getAction() == 0) {
      AuthLoginActivity.animateClick(activity, view);
    } else if (motionEvent.getAction() == 1) {
      view.clearAnimation();
    }
    return false;
  }
}
