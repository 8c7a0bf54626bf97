/*
 * Shows the fast-pay setting layout under a white status bar; it extends plain Activity rather
 * than BaseActivity, so it sets no title.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.app.Activity;
import android.os.Bundle;

import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;

public class FastPaySettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_pay_setting);
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.bg_white_FF), true);
    }
}
