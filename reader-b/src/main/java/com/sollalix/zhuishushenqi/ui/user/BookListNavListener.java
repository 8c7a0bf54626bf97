/*
 * Handles the two action-bar icons of an H5 page. The first opens search. The second opens the
 * user's book lists, or the login screen when no user is logged in.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Intent;

import com.android.zhuishushenqi.module.booklist.activity.MyBookListActivity;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.NewSearchActivity;
import com.sollalix.zhuishushenqi.util.UserManager;

final class BookListNavListener implements BaseActivity.IconActionListener {
    private H5BaseWebViewActivity activity;

    BookListNavListener(H5BaseWebViewActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onFirstAction() {
        this.activity.startActivity(NewSearchActivity.createIntent(this.activity));
    }

    @Override
    public final void onSecondAction() {
        if (UserManager.isLoggedIn()) {
            Intent intent = new Intent(this.activity, MyBookListActivity.class);
            this.activity.startActivity(intent);
            // Returning here means a logged-in user never also gets the login screen.
            return;
        }
        this.activity.startActivity(AuthLoginActivity.buildIntent(this.activity));
    }
}
