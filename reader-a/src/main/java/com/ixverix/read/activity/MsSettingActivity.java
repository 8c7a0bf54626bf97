/*
 * Shows and persists reader settings. initData reads three boolean toggles and the flip-style
 * index from PrefsManager. It shows the auto-buy row only when "check_info" is non-empty and the
 * exit button only when logged in. initListener writes each switch change back under the key it
 * was read from. Cache clearing and flip-style choice open dialogs, the exit button logs out, and
 * the back key returns RESULT_OK. The about and comment rows are hidden in initView, although
 * their listeners are still attached.
 */
package com.ixverix.read.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavatra.base.activity.BaseNoSwipActivity;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.util.PrefsUtil;
import com.quavatra.base.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.ixverix.read.R;
import com.ixverix.read.session.LoginSession;
import com.ixverix.read.view.ClearCacheDialog;
import com.ixverix.read.view.FlipStyleSelectDialog;
import com.ixverix.read.view.SwitchView;

/**
 * 个人设置
 */
public class MsSettingActivity extends BaseNoSwipActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mssetting;
    }

    @Override
    protected void initView() {
        autoBuySwitch = (SwitchView) findViewById(R.id.isAutoBuy);
        updateSwitch = (SwitchView) findViewById(R.id.isRemindUpdate);
        relaxSwitch = (SwitchView) findViewById(R.id.isRemindRelax);
        clearCacheLayout = (LinearLayout) findViewById(R.id.clearCache);
        flipStyleLayout = (LinearLayout) findViewById(R.id.flipStyle);
        flipStyleText = (TextView) findViewById(R.id.tvFlipStyle);
        exitButton = (Button) findViewById(R.id.btnExitLogin);
        commLayout = (LinearLayout) findViewById(R.id.lay_comm);
        aboutLayout = (LinearLayout) findViewById(R.id.lay_about);

        // Both rows are hidden when the views are set up. Their click listeners are still
        // registered in initListener but cannot be tapped while the rows are gone.
        aboutLayout.setVisibility(View.GONE);
        commLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        String checkInfo = PrefsManager.getInstance().getString("check_info");
        if (TextUtils.isEmpty(checkInfo)) {
            // Whether the auto-buy row shows depends only on whether a "check_info" string is
            // stored, not on its content.
            findViewById(R.id.llAutoBuyNextChapter).setVisibility(View.GONE);
        } else {
            findViewById(R.id.llAutoBuyNextChapter).setVisibility(View.VISIBLE);
        }

        // Defaults apply when a key was never written: auto-buy and update reminders start on, and
        // the relax reminder starts off.
        autoBuySwitch.setSwitch(PrefsManager.getInstance().getBoolean("isBuyNextChapter", true));
        updateSwitch.setSwitch(PrefsManager.getInstance().getBoolean("reNovelUpdate", true));
        relaxSwitch.setSwitch(PrefsManager.getInstance().getBoolean("isRemindRelax", false));

        int index = PrefsManager.getInstance().getInt("flipStyle", 0);
        // The modulo keeps a stored index inside the three names. For example, a stored 4 shows
        // flipStyleNames[1], and the default 0 shows the first name.
        flipStyleText.setText(flipStyleNames[index % 3]);

        if (LoginSession.isLoggedIn()) {
            setViewsVisible(exitButton);
        } else {
            setViewsGone(new View[]{exitButton});
        }
    }

    @Override
    protected void initListener() {

        // Each listener writes the same key that initData read, so the saved value matches the
        // switch state the next time the screen opens.
        autoBuySwitch.setSwitchListener(new SwitchView.SwitchListener() {

            @Override
            public void onSwitchOn() {
                PrefsManager.getInstance().putBoolean("isBuyNextChapter", true);

            }

            @Override
            public void onSwitchOff() {
                PrefsManager.getInstance().putBoolean("isBuyNextChapter", false);

            }
        });

        updateSwitch.setSwitchListener(new SwitchView.SwitchListener() {

            @Override
            public void onSwitchOn() {
                PrefsManager.getInstance().putBoolean("reNovelUpdate", true);

            }

            @Override
            public void onSwitchOff() {
                PrefsManager.getInstance().putBoolean("reNovelUpdate", false);
            }
        });

        relaxSwitch.setSwitchListener(new SwitchView.SwitchListener() {

            @Override
            public void onSwitchOn() {
                PrefsManager.getInstance().putBoolean("isRemindRelax", true);
            }

            @Override
            public void onSwitchOff() {
                PrefsManager.getInstance().putBoolean("isRemindRelax", false);
            }
        });

        clearCacheLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                new ClearCacheDialog().show(getFragmentManager(),"ClearCacheDialog");
            }
        });

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }

        });

        flipStyleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlipStyleSelectDialog dialog = new FlipStyleSelectDialog();
                dialog.show(getFragmentManager(), FlipStyleSelectDialog.TAG);
                // The listener is set after show(). Here the selected index is used directly as
                // the array index, without the modulo used in initData.
                dialog.setListener(new FlipStyleSelectDialog.FlipStyleListener() {
                    @Override
                    public void onStyleSelected(int index) {
                        flipStyleText.setText(flipStyleNames[index]);
                    }
                });
            }
        });

        exitButton.setOnClickListener(new DebouncedClickListener() {
            public void onSafeClick(View view) {
                // After logout and the toast, onBackPressed below finishes the screen with
                // RESULT_OK.
                LoginSession.logout();
                ToastUtil.showToast("已经退出登录");
                onBackPressed();
            }
        });

        commLayout.setOnClickListener(new DebouncedClickListener() {
            public void onSafeClick(View view) {
                PrefsUtil.openComment(context);
            }
        });

        aboutLayout.setOnClickListener(new DebouncedClickListener() {
            public void onSafeClick(View view) {
                Intent intent = new Intent(context, AboutActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving with the back key always returns RESULT_OK, whether or not anything changed. The
        // back image in the layout calls finish() directly and sets no result.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private SwitchView autoBuySwitch;
    private SwitchView updateSwitch;
    private SwitchView relaxSwitch;

    private LinearLayout clearCacheLayout;
    private LinearLayout flipStyleLayout;
    private LinearLayout commLayout;
    private LinearLayout aboutLayout;

    private TextView flipStyleText;

    private Button exitButton;

    /**
     * Order matches the stored flipStyle index: 0 is simulated page curl, 1 is horizontal paging,
     * 2 is no effect.
     */
    private String[] flipStyleNames = new String[]{"模拟翻书效果", "水平翻页效果", "无效果"};
}
