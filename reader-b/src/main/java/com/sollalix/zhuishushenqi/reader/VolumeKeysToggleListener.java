/*
 * Click handler that inverts the stored "volume_keys_flip" setting, which defaults to false, and
 * updates the activity's check icon.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;

final class VolumeKeysToggleListener
        implements View.OnClickListener {

    private ReaderOptionActivity activity;

    VolumeKeysToggleListener(ReaderOptionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Boolean boolValue = AdvertHelper.getBoolean(
                this.activity, "volume_keys_flip", false);
        AdvertHelper.putBoolean(this.activity, "volume_keys_flip", !boolValue);
        // The icon is chosen from the old value: a stored false becomes true and shows the true
        // icon.
        this.activity.volumeKeysToggle
                .setImageResource(boolValue ? R.drawable.ic_check_button_false
                                : R.drawable.ic_check_button_true);
    }

}
