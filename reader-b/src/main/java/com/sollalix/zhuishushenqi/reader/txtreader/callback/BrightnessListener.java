/*
 * Applies the reading screen's brightness slider to the activity window and saves it. Touch start
 * enables auto brightness and runs BrightnessSystem success on the theme applier; each user drag
 * then sets and stores the clamped value.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import android.view.WindowManager;
import android.widget.SeekBar;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.reader.txtreader.action.SettingActions;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderThemeApplier;

final class BrightnessListener implements SeekBar.OnSeekBarChangeListener {
    private ReaderSettingController owner;
    private ReaderThemeApplier config;

    BrightnessListener(ReaderSettingController owner, ReaderThemeApplier config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Progress set from code is ignored, so it neither changes the window nor saves a value.
        if (!fromUser) return;

        // The value is clamped to at least 15: progress 0 gives 15/255 ≈ 0.059, while progress 200
        // gives about 0.784.
        final int brightness = progress < 15 ? 15 : progress;
        final WindowManager.LayoutParams attrs = owner.activity.getWindow().getAttributes();
        attrs.screenBrightness = brightness / 255.0f;
        owner.activity.getWindow().setAttributes(attrs);
        AdvertHelper.saveBrightness(brightness);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
        ReaderSettingController.enableAutoBrightness();
        new SettingActions();
        new SettingActions.BrightnessSystem().onSuccess(this.config);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
    }
}
