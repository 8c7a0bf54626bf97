/*
 * Opens FeedListActivity and finishes the intro, so going back from the list does not return to
 * the intro screen.
 */
package com.sollalix.zhuishushenqi.ui.feed;

import android.content.Intent;
import android.view.View;

final class FeedIntroButtonListener implements View.OnClickListener {

  private FeedIntroActivity activity;

  FeedIntroButtonListener(FeedIntroActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    Intent intent = new Intent(activity, FeedListActivity.class);
    activity.startActivity(intent);
    activity.finish();
  }

}
