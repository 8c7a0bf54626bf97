/*
 * Cartoon settings overlay that inflates its layout into itself. A click on the setting container
 * removes it from the parent given to setRootView. A seek bar drives the window brightness, and
 * its position is restored from and saved to the "brightness" preference.
 */
package com.sollalix.zhuishushenqi.reader.cartoon;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;

public class SettingPopLayout extends RelativeLayout implements View.OnClickListener {
    private SeekBar brightnessBar;
    private ViewGroup rootView;

    public SettingPopLayout(Context paramContext) {
        super(paramContext);
        LayoutInflater.from(getContext()).inflate(R.layout.cartoon_setting_layout, this).findViewById(R.id.ll_cartoon_setting).setOnClickListener(this);
        this.brightnessBar = ((SeekBar) findViewById(R.id.sb_brightness));
        this.brightnessBar.setOnSeekBarChangeListener(new BrightnessChangeListener());
        // Seeded with the saved value or 125. The listener is already attached, but this is not a
        // user change, so the window brightness is left alone.
        this.brightnessBar.setProgress(AdvertHelper.getInt(ZSReaderSDK.getInstance(),"brightness", 125));
    }

    public void setRootView(ViewGroup viewGroup) {
        this.rootView = viewGroup;
    }

    @Override
    public void onClick(View paramView) {
        // Without a prior setRootView the click does nothing.
        if ((paramView.getId() == R.id.ll_cartoon_setting) && (this.rootView != null))
            this.rootView.removeView(this);
    }

    final class BrightnessChangeListener
            implements SeekBar.OnSeekBarChangeListener {
        private SettingPopLayout owner = SettingPopLayout.this;

        @Override
        public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean) {
            // Only user drags apply. Values under 15 are raised to 15 and then scaled from 0–255
            // to 0–1, e.g. progress 5 gives 15/255 ≈ 0.059 and 255 gives 1.0; the clamped value is
            // what gets saved. The view's context must be an Activity for these casts to work.
            if (paramBoolean) {
                int i = paramInt;
                if (paramInt < 15)
                    i = 15;
                CartoonModeCache.getInstance();
                WindowManager.LayoutParams localLayoutParams = ((Activity) owner.getContext()).getWindow().getAttributes();
                localLayoutParams.screenBrightness = (i / 255.0F);
                ((Activity) owner.getContext()).getWindow().setAttributes(localLayoutParams);
                AdvertHelper.putInt(ZSReaderSDK.getInstance(), "brightness", i);
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar paramSeekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar paramSeekBar) {
        }
    }
}
