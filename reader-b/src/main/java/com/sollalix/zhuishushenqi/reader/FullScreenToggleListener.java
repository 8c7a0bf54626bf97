/*
 * Click handler that inverts the stored "reader_opt_full_screen" setting, which defaults to true,
 * and redraws the activity's check icon.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;

final class FullScreenToggleListener
        implements View.OnClickListener {

    private ReaderOptionActivity activity;

    FullScreenToggleListener(ReaderOptionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Boolean boolValue = (!AdvertHelper
                .getBoolean(this.activity, "reader_opt_full_screen", true));
        AdvertHelper.putBoolean(this.activity,
                "reader_opt_full_screen", boolValue);
        // Here boolValue already holds the new value, so the mapping is reversed. For example, a
        // stored true becomes false and the true icon appears.
        this.activity.fullScreenToggle
                .setImageResource(boolValue ? R.drawable.ic_check_button_false
                                : R.drawable.ic_check_button_true);
    }

}
