/*
 * Shows the reward description string in the shared disclaimer layout, under a white status bar
 * and the reward description title.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;

public class RewardDescActivity
        extends BaseActivity
{
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
        setTitleRes(R.string.reward_desc_title);
        // The layout's disclaimer text view is reused here, with its text replaced by the reward
        // description.
        String des = getString(R.string.reward_description);
        ((TextView)findViewById(R.id.disclaimer)).setText(des);
    }
}
