/*
 * Opens the chapter-count dialog when tapped, passing the settings activity and its chapter view.
 */
package com.sollalix.zhuishushenqi.ui.feed;

import android.view.View;

final class FeedSettingClickListener
    implements View.OnClickListener
{
    private FeedSettingActivity activity;
    
    FeedSettingClickListener(final FeedSettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        FeedSettingActivity.showChapterDialog(this.activity, this.activity.chapterView);
    }
}
