/*
 * Settings screen: it reads stored preferences once in onCreate to draw each check image and the
 * shelf sort label, then hands each row's click to its own listener class. Cache size is measured
 * on a background thread, with loadCacheSize showing a spinner until CacheSizeCallback reports.
 * The logout and account switch rows appear only when logged in, and both end in signOut, which
 * ends the server session, logs the SDK out and asks the shelf to refresh.
 */
package com.sollalix.zhuishushenqi.ui;

import android.text.TextUtils;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.PreferencesUtil;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.ShelfRefreshEvent;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReportDialog;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;

/**
 * Settings: chapter cache size and clearing, bandwidth saving, book update notices and their dot,
 * the shelf's sort order, and logging out.
 */
public class SettingsActivity extends BaseActivity {

    TextView cacheSizeView;
    View cacheLoadingView;
    ImageView saveBandwidthCheck;
    ImageView updateNoticeCheck;
    ImageView bookNoticeDotCheck;
    TextView shelfSortView;
    /**
     * Labels indexed by the stored sort value: 0 is recent reading, 1 is recent update.
     */
    String[] shelfSortNames;
    /**
     * Always a valid index into shelfSortNames after onCreate.
     */
    int shelfSortIndex;
    /** Set when the screen was opened from the user info page; sent along with the reports. */
    boolean reportFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle2("设置");
        reportFlag = getIntent().getBooleanExtra("from_user_info", false);

        cacheSizeView = (TextView) findViewById(R.id.settings_cache_size);
        cacheLoadingView = findViewById(R.id.settings_cache_loading);
        saveBandwidthCheck = (ImageView) findViewById(R.id.settings_save_bandwidth_check);
        updateNoticeCheck = (ImageView) findViewById(R.id.settings_update_notice_check);
        bookNoticeDotCheck = (ImageView) findViewById(R.id.settings_notice_dot_check);
        shelfSortView = (TextView) findViewById(R.id.settings_shelf_sort);

        saveBandwidthCheck.setImageResource(PreferencesUtil.getBoolean(this, "save_bandwidth", false)
                ? R.drawable.ic_check_button_true : R.drawable.ic_check_button_false);
        boolean notice = PreferencesUtil.getBoolean(this, "update_notice_key", false);
        updateNoticeCheck.setImageResource(notice ? R.drawable.ic_check_button_true : R.drawable.ic_check_button_false);
        // The dot shows as on only when notices are on and its own pref, default true, is on; with
        // notices off it shows off whatever is stored.
        bookNoticeDotCheck.setImageResource(notice && PreferencesUtil.getBoolean(this, "settings_book_notice_dot", true)
                ? R.drawable.ic_check_button_true : R.drawable.ic_check_button_false);

        shelfSortNames = new String[]{"按最近阅读", "按最近更新"};
        shelfSortIndex = PreferencesUtil.getInt(this, "key_shelf_sort", 0);
        // A stored value out of range falls back to 0, e.g. a stored 5 shows "按最近阅读".
        if (shelfSortIndex < 0 || shelfSortIndex >= shelfSortNames.length) {
            shelfSortIndex = 0;
        }
        shelfSortView.setText(shelfSortNames[shelfSortIndex]);

        findViewById(R.id.settings_save_bandwidth).setOnClickListener(new SaveBandwidthToggleListener(this));
        findViewById(R.id.settings_update_notice).setOnClickListener(new UpdateNoticeToggleListener(this, false));
        findViewById(R.id.settings_notice_dot).setOnClickListener(new ToggleUpdateNoticeDotListener(this, false));
        findViewById(R.id.settings_shelf_sort_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a single-choice dialog with the current order preselected; the choice goes
                // to ShelfSortSelectedListener.
                new ReportDialog(SettingsActivity.this, shelfSortNames, shelfSortIndex,
                        new ShelfSortSelectedListener(SettingsActivity.this)).createDialog().show();
            }
        });
        findViewById(R.id.settings_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing happens only after confirmation; the cancel button just dismisses.
                new AlertDialog.Builder(SettingsActivity.this).setTitle("清除缓存")
                        .setMessage("确定清除已缓存的章节和图片吗？")
                        .setPositiveButton("确定", new ClearCacheConfirmListener(SettingsActivity.this))
                        .setNegativeButton("取消", new SettingsDismissDialogListener(SettingsActivity.this)).show();
            }
        });
        View logout = findViewById(R.id.settings_logout);
        View switchAccount = findViewById(R.id.settings_switch_account);
        boolean loggedIn = AccountUtils.isLoggedIn();
        // Both rows are hidden when logged out; their listeners are still set but cannot be
        // reached.
        logout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        switchAccount.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(new LogoutClickListener(this));
        switchAccount.setOnClickListener(new SettingsActionListener(this));
        // Runs last, once cacheSizeView and cacheLoadingView are found.
        loadCacheSize();
    }

    /**
     * Measures the chapter cache off the UI thread; the size shows once counted.
     */
    final void loadCacheSize() {
        // Posting through the view runs the visibility change on the UI thread whichever thread
        // calls this method.
        cacheSizeView.post(new Runnable() {
            @Override
            public void run() {
                cacheLoadingView.setVisibility(View.VISIBLE);
                cacheSizeView.setVisibility(View.GONE);
            }
        });
        // A new thread per call; the result comes back through CacheSizeCallback.
        new Thread(new CacheSizeCalculatorTask(this, new CacheSizeCallback(this))).start();
    }

    /** The logout button: asks first. */
    final void logout() {
        new TwoButtonDialog(this, "退出登录", "确定退出当前账号吗？", "退出", "取消",
                new TwoButtonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Sign out happens before finish, so the refresh event is posted while
                        // this screen still exists.
                        signOut();
                        finish();
                    }
                }).createDialog().show();
    }

    /** Switching account: signs out and opens the login screen. */
    final void onLogOut() {
        // Unlike logout, there is no confirmation dialog here.
        signOut();
        startActivity(AuthLoginActivity.buildIntent(this));
        finish();
    }

    private void signOut() {
        // Read before the SDK logout below, so the request carries the token of the account being
        // signed out.
        String token = AccountUtils.getToken();
        if (!TextUtils.isEmpty(token)) {
            // Ends the token's session on the server too; the answer is not read.
            new Thread(new ServerRequestTask(this, token)).start();
        }
        ZSReaderSDK.instance().logOut();
        // Tells the shelf to redraw for the signed-out state.
        EventBusHolder.getBus().post(new ShelfRefreshEvent());
    }
}
