/*
 * Keeps the host activity's need-book button in step with the book selection. Each time the
 * adapter reports a changed list, a non-empty list enables the button and gives it one background,
 * and an empty or null list disables it and gives it the other.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookGenderRecommend;

import java.util.ArrayList;

final class PreferenceBookSelectionListener implements PreferenceBookAdapter.OnBooksChangedListener {

    /** 宿主 Activity */
    private UserPreferenceBookActivity activity;

    PreferenceBookSelectionListener(UserPreferenceBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBooksChanged(ArrayList<BookGenderRecommend.RecommendBook> books) {
        // A null list takes the disabled branch, the same as an empty one.
        if (books != null && books.size() > 0) {
            activity.needBookButton.setBackgroundResource(R.drawable.tel_login_bg_red_100);
            activity.needBookButton.setClickable(true);
            activity.needBookButton.setEnabled(true);
        } else {
            activity.needBookButton.setBackgroundResource(R.drawable.tel_login_bg_red_24);
            activity.needBookButton.setClickable(false);
            activity.needBookButton.setEnabled(false);
        }
    }
}
