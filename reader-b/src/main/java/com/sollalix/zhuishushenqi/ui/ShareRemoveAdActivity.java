/*
 * Screen that explains sharing to remove ads and runs the share. The share button goes through
 * ShareRemoveAdLoginClickListener, which leads to startShare; the chosen platform comes back
 * through ShareRemoveAdShareTypeListener into shareTo, and the result goes to ShareResultListener.
 * The rules entry is handled by ScrollToggleClickListener with the scroll view and isAtTop flag.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.util.ShareHelper;

/**
 * "Share to remove ads": explains the offer and shares the program's page to the chosen platform.
 * Sharing needs an account, so a logged-out user is sent to log in first.
 */
public class ShareRemoveAdActivity extends BaseActivity {

    static final String EXTRA_ENTRANCE = "entrance_type";
    private static final String SHARE_TITLE = "追书神器 - 免费小说阅读";
    private static final String SHARE_TEXT = "海量小说免费读，分享给你";
    /**
     * The same title, text and link are shared to every platform; no image is passed.
     */
    private static final String SHARE_URL = "http://m.reader.example/share?from=removeAd";

    ScrollView scrollView;
    /**
     * Starts true, as the scroll view opens at its top.
     */
    boolean isAtTop = true;

    public static Intent createIntent(Context context, String entrance) {
        Intent intent = new Intent(context, ShareRemoveAdActivity.class);
        intent.putExtra(EXTRA_ENTRANCE, entrance);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_remove_ad);
        setTitle2("分享去广告");
        scrollView = (ScrollView) findViewById(R.id.share_remove_ad_scroll);
        findViewById(R.id.share_remove_ad_share).setOnClickListener(new ShareRemoveAdLoginClickListener(this));
        findViewById(R.id.share_remove_ad_rules).setOnClickListener(new ScrollToggleClickListener(this));
    }

    /** Lets the user pick where to share. */
    final void startShare() {
        new ShareMenuDialog(this, new ShareRemoveAdShareTypeListener(this)).createDialog().show();
    }

    /**
     * type is the platform chosen in the share menu and is passed through unchanged.
     */
    final void shareTo(int type) {
        ShareHelper.shareByType(this, SHARE_TITLE, SHARE_TEXT, SHARE_URL, null, type, new ShareResultListener(this));
    }
}
