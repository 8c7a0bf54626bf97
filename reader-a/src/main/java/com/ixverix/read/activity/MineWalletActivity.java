/*
 * Sets up an account-center screen. initView looks up the back image, the charge button, four row
 * layouts, a VIP check box and a level text. initListener then wires them up, so it depends on
 * initView having run first. One debounced click listener tells the tapped views apart by
 * identity, and only the back view currently triggers an action. The check box recolors its own
 * text when toggled, and pause and resume are forwarded to the analytics agent.
 */
package com.ixverix.read.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavatra.base.activity.BaseNoSwipActivity;
import com.quavatra.base.common.DebouncedClickListener;
import com.umeng.analytics.MobclickAgent;
import com.ixverix.read.R;

/**
 * 个人账户中心
 */
public class MineWalletActivity extends BaseNoSwipActivity {

    /**
     * One shared listener instance serves all six clickable views. onSafeClick tells them apart by
     * reference, so each wired view must be one of the fields assigned in initView.
     */
    private WalletClickListener clickListener = new WalletClickListener();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_wallet;
    }

    @Override
    protected void initView() {

        backView = (ImageView) findViewById(R.id.imgBack);
        chargeButton = (Button) findViewById(R.id.btn_charge);
        vipLayout = (LinearLayout) findViewById(R.id.layoutVip);
        levelLayout = (LinearLayout) findViewById(R.id.mine_level);
        payHistoryLayout = (LinearLayout) findViewById(R.id.mine_pay_history);
        buyHistoryLayout = (LinearLayout) findViewById(R.id.mine_buy_history);
        vipCheckBox = (CheckBox) findViewById(R.id.cbVipOpen);
        levelText = (TextView) findViewById(R.id.tvMineLevel);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        backView.setOnClickListener(clickListener);
        chargeButton.setOnClickListener(clickListener);
        vipLayout.setOnClickListener(clickListener);
        levelLayout.setOnClickListener(clickListener);
        payHistoryLayout.setOnClickListener(clickListener);
        buyHistoryLayout.setOnClickListener(clickListener);

        // The text color follows the checked state: white when checked, and the msfont_color
        // resource otherwise. The color is read from context resources on every toggle.
        vipCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {

                        if (isChecked) {
                            vipCheckBox.setTextColor(context.getResources()
                                    .getColor(R.color.white));
                        } else {
                            vipCheckBox
                                    .setTextColor(context.getResources()
                                            .getColor(R.color.msfont_color));
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This is paired with the onResume call below so the analytics agent can measure time
        // spent on this screen. Both calls run after the superclass lifecycle call.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * ClickListener
     */
    private class WalletClickListener extends DebouncedClickListener {
        @Override
        public void onSafeClick(View view) {
            // Matching uses ==, so a view matches only when it is the exact instance stored in
            // initView. The empty branches make taps on those views do nothing.
            if (view == backView) {
                onBackPressed();
            } else if (view == chargeButton) {

            } else if (view == vipLayout) {

            } else if (view == levelLayout) {

            } else if (view == payHistoryLayout) {

            } else if (view == buyHistoryLayout) {

            }
        }
    }

    private LinearLayout vipLayout;
    private LinearLayout levelLayout;
    private LinearLayout payHistoryLayout;
    private LinearLayout buyHistoryLayout;

    private CheckBox vipCheckBox;
    private TextView levelText;

    private ImageView backView;
    private Button chargeButton;

}
