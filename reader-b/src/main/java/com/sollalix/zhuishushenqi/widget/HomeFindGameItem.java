/*
 * A find tab entry whose visibility and target come from one online config value. The constructor
 * passes no intent and then calls refresh. refresh reads the URL and hands showForUrl an intent
 * built from it, which is kept only when the URL is not empty.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.LuckyGameWebActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;

/**
 * The game centre entry of the find tab; its page address is the online parameter
 * "game_center_url", read again on each refresh (the tab's onResume).
 */
public class HomeFindGameItem extends HomeFindItem {

    public HomeFindGameItem(Context context) {
        super(context, "游戏中心", R.drawable.home_find_game, null);
        refresh();
    }

    public final void refresh() {
        String url = EventTracker.getOnlineConfig(getContext(), "game_center_url");
        showForUrl("游戏中心", url, LuckyGameWebActivity.newIntent(getContext(), "游戏中心", url));
    }
}
