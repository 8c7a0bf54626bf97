/*
 * Shows a static help page about charging. It sets a white status bar and the title, then fills
 * two intro text views from string resources through AdvertHelper.setTextFromRes.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.os.Bundle;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.BaseActivity;

public class ChargeHelperActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_charge_help);
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.bg_white_FF), true);
        super.setTitleRes(R.string.charge_help_title);
        TextView textView = (TextView)this.findViewById(R.id.charge_intro1);
        // intro1 gets charge_help_a6 and intro2 gets charge_help_a5, so the resource order is
        // reversed relative to the views.
        AdvertHelper.setTextFromRes(textView, R.string.charge_help_a6);
        TextView textView1 = (TextView)this.findViewById(R.id.charge_intro2);
        AdvertHelper.setTextFromRes(textView1, R.string.charge_help_a5);
    }
}
