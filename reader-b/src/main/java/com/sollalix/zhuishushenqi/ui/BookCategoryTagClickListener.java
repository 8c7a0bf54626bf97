/*
 * Handles a click on a category tag. The "press" gender opens the publish-book screen with gender
 * and major as extras, and any other non-null gender opens the category list for that pair. A
 * known gender also logs a click event named by a gender prefix followed by the major. A null
 * gender does nothing.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.ui.user.PublishBookActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class BookCategoryTagClickListener
        implements View.OnClickListener {
    private BookCategoryActivity activity;
    private String gender;
    private String major;

    BookCategoryTagClickListener(BookCategoryActivity activity, String gender, String major) {
        this.activity = activity;
        this.gender = gender;
        this.major = major;
    }

    @Override
    public final void onClick(View view) {
        if (gender != null) {
            if (gender.equals("press")) {
                Intent i = new Intent(activity, PublishBookActivity.class);
                i.putExtra("gender", gender);
                i.putExtra("major", major);
                activity.startActivity(i);
            } else {
                activity.startActivity(BookCategoryListActivity.createIntent(activity, gender, major));
            }
        }
        if (gender == null) {
            return;
        }
        // The switch runs only after the null check because switching on a null String throws
        // NullPointerException. Genders other than female, male and press still navigate but log
        // no event.
        switch (gender) {
            default:
                break;
            case "female":
                EventTracker.trackCategoryClick(activity, "女生" + major);
                break;
            case "male":
                EventTracker.trackCategoryClick(activity, "男生" + major);
                break;
            case "press":
                EventTracker.trackCategoryClick(activity, "出版" + major);
                break;
        }
    }
}
