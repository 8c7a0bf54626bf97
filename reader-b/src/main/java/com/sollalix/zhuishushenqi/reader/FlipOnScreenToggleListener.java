/*
 * Click handler that inverts the stored "flip_on_screen_click" setting, which defaults to false,
 * and updates the activity's check icon to match.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;

final class FlipOnScreenToggleListener
        implements View.OnClickListener {

    private ReaderOptionActivity activity;

    FlipOnScreenToggleListener(ReaderOptionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Boolean boolValue = AdvertHelper
                .getBoolean(this.activity, "flip_on_screen_click", false);
        AdvertHelper.putBoolean(this.activity,
                "flip_on_screen_click", !boolValue);
        // The icon is chosen from the old value: a stored true is now off, so the false icon is
        // shown, and a stored false shows the true icon.
        this.activity.flipOnScreenToggle
                .setImageResource(boolValue ? R.drawable.ic_check_button_false
                                : R.drawable.ic_check_button_true);
    }

}
