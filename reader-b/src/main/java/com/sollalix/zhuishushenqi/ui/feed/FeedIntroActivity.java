/*
 * Intro screen with a single button that leads to FeedListActivity through
 * FeedIntroButtonListener.
 */
package com.sollalix.zhuishushenqi.ui.feed;

import android.os.Bundle;
import android.widget.Button;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.BaseActivity;

public class FeedIntroActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feed_intro);
    StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
    // The screen title comes from the feed_intro string resource.
    setTitleRes(R.string.feed_intro);
    Button button = (Button) findViewById(R.id.feed_intro_btn);
    button.setOnClickListener(new FeedIntroButtonListener(this));
  }

  @Override
  public void onPause() {
    super.onPause();
    // Every time the screen pauses, AdvertHelper.setShown stores false under the feed_intro key
    // for this context.
    AdvertHelper.setShown(this, "feed_intro", false);
  }

}
