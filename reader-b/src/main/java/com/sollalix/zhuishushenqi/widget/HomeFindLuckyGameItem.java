/*
 * Works like the game entry but with another config key. The constructor passes no intent, and
 * each refresh rereads the URL. showForUrl then shows the row with a fresh LuckyGameWebActivity
 * intent, or hides it when the URL is empty.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.LuckyGameWebActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;

/**
 * The lucky game entry (last row of the find tab), opened in LuckyGameWebActivity; its address is
 * the online parameter "lucky_game_url", read again on each refresh.
 */
public class HomeFindLuckyGameItem extends HomeFindItem {

    public HomeFindLuckyGameItem(Context context) {
        super(context, "幸运游戏", R.drawable.home_find_lucky, null);
        refresh();
    }

    public final void refresh() {
        String url = EventTracker.getOnlineConfig(getContext(), "lucky_game_url");
        showForUrl("幸运游戏", url, LuckyGameWebActivity.newIntent(getContext(), "幸运游戏", url));
    }
}
