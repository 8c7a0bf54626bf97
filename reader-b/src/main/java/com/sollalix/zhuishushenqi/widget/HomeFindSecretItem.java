/*
 * Unlike the URL-driven entries, this one fixes its intent at construction to open
 * SecretOpWebActivity. refresh only toggles visibility from the online switch, so the row can be
 * hidden and shown again without rebuilding it.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.content.Intent;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.SecretOpWebActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;

/**
 * The operators' link test entry (SecretOpWebActivity), shown only while the online switch
 * "switch_secret_op" is on; checked again on each refresh.
 */
public class HomeFindSecretItem extends HomeFindItem {

    public HomeFindSecretItem(Context context) {
        super(context, "链接测试", R.drawable.home_find_secret, new Intent(context, SecretOpWebActivity.class));
        refresh();
    }

    public final void refresh() {
        setVisibility(EventTracker.isSwitchOn(getContext(), "switch_secret_op") ? VISIBLE : GONE);
    }
}
