/*
 * Builds the signed-in user's personal centre. onCreate binds the layout's views, keeps the token
 * from the intent or else from the stored account, and puts a listener object on each entry row.
 * Every onResume calls refreshUserInfo, which closes the screen when no user is stored, fills
 * name, level and picture from the stored User, and starts a BalanceTask. The task fetches the
 * PayBalance in doWork, and onResult hands a good answer to showBalance, which fills coins,
 * vouchers, beans and the monthly views.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.User;
import com.sollalix.zhuishushenqi.task.ProgressTask;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.sollalix.zhuishushenqi.util.AccountHelper;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The signed-in user's page: name, picture, coins, vouchers and monthly status, with the entries
 * to history, VIP, monthly payment, account records, book lists and settings.
 */
public class UserInfoActivity extends BaseActivity {
    CircularSmartImageView mPortrait;
    TextView mMessageCount;
    TextView mUserCoin;
    TextView mUserVoucher;
    TextView mUserBean;
    TextView mUserName;
    TextView mOverTime;
    TextView mUserLevel;
    ImageView mMonthlyTag;
    Button mOpenMonthly;
    ImageView mUserMonthlyCircle;

    Handler handler = new UserInfoHandler(this);
    String token;

    /**
     * Callers that pass a null token get the stored account's token in onCreate instead.
     */
    public static Intent createIntent(Context context, String token) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("account_token", token);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Must follow setContentView, since ButterKnife binds against the views of the layout just
        // set.
        ButterKnife.bind(this);
        setTitleTextAction("个人中心", "刷新", new UserInfoLoginCallback(this));
        this.token = getIntent().getStringExtra("account_token");
        Account account = ZSReaderSDK.instance().getAccount();
        // A token given in the intent wins; the stored account is only the fallback.
        if (this.token == null && account != null) {
            this.token = account.getToken();
        }
        this.mPortrait.setOnClickListener(new UserInfoActionClickListener(this));
        this.mOpenMonthly.setOnClickListener(new UserInfoMonthlyListener(this));
        findViewById(R.id.user_info_balance_layout).setOnClickListener(new UserInfoRefreshListener(this));
        findViewById(R.id.user_info_account).setOnClickListener(new UserInfoAccountListener(this));
        findViewById(R.id.user_info_read_history).setOnClickListener(new UserInfoReadHistoryListener(this));
        findViewById(R.id.user_info_booklist).setOnClickListener(new UserInfoBookListListener(this));
        findViewById(R.id.user_info_vip).setOnClickListener(new UserInfoVipListener(this));
        findViewById(R.id.user_info_remove_ad).setOnClickListener(new UserInfoRemoveAdListener(this));
        findViewById(R.id.user_info_wechat).setOnClickListener(new UserInfoWechatListener(this));
        findViewById(R.id.user_info_feedback).setOnClickListener(new UserInfoTaskClickListener(this));
        findViewById(R.id.user_info_settings).setOnClickListener(new UserInfoSettingsListener(this));
        findViewById(R.id.user_info_logout).setOnClickListener(new UserInfoLogoutListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so changes made on the pages opened from here, such
        // as a new name, picture or payment, show without pressing refresh.
        refreshUserInfo(this);
    }

    /** Shows the stored user at once and asks the server for the current balance. */
    static void refreshUserInfo(UserInfoActivity activity) {
        Account account = ZSReaderSDK.instance().getAccount();
        // With no account or no user, for example after a logout, there is nothing to show, so the
        // screen closes rather than showing empty fields.
        if (account == null || account.getUser() == null) {
            activity.finish();
            return;
        }
        User user = account.getUser();
        activity.mUserName.setText(user.getNickname());
        activity.mUserLevel.setText("Lv." + user.getLv());
        activity.mPortrait.setImageUrl(user.getFullAvatar(), R.drawable.avatar_default);
        // The method is static, so the inner task needs the explicit activity.new to get its
        // enclosing instance; the request uses the stored account's token, not the token field.
        activity.new BalanceTask(activity).startTask(account.getToken());
    }

    /** The header opens the page where name, gender and picture are changed. */
    static void handleAction(UserInfoActivity activity) {
        activity.startActivity(new Intent(activity, ModifyUserInfoActivity.class));
    }

    static void openAccount(UserInfoActivity activity) {
        activity.startActivity(new Intent(activity, PayAccountActivity.class));
    }

    static void logout(UserInfoActivity activity) {
        // Logs out before notifying and closing, so anything notified runs after the SDK's logOut
        // has already happened.
        ZSReaderSDK.instance().logOut();
        AccountHelper.notifyLogout(ZSReaderSDK.instance().getAccount());
        ActivityStackManager.showToast(activity, "已退出登录");
        activity.finish();
    }

    void showBalance(PayBalance balance) {
        this.mUserCoin.setText(String.valueOf(balance.getBalance()));
        this.mUserVoucher.setText(String.valueOf(balance.getVoucherBalance()));
        this.mUserBean.setText(String.valueOf(balance.getBeanVoucherBalance()));
        // One flag drives the tag, the circle, the end-date text and the button's label, so they
        // cannot disagree.
        boolean monthly = balance.isMonthly();
        this.mMonthlyTag.setVisibility(monthly ? View.VISIBLE : View.GONE);
        this.mUserMonthlyCircle.setVisibility(monthly ? View.VISIBLE : View.GONE);
        if (monthly) {
            // getMonthly is used as milliseconds since the epoch and formatted in the device's
            // time zone; for example, 86400000 shows as 1970-01-02 in a UTC+8 zone.
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(balance.getMonthly()));
            this.mOverTime.setText("包月到期：" + date);
            // A running plan offers renewal; otherwise the button offers to open one.
            this.mOpenMonthly.setText("续费");
        } else {
            this.mOverTime.setText("未开通包月");
            this.mOpenMonthly.setText("开通");
        }
    }

    /**
     * The class is inner, not static, so onResult can reach showBalance and use the activity as
     * its context.
     */
    final class BalanceTask extends ProgressTask<String, PayBalance> {
        BalanceTask(Activity activity) {
            super(activity, R.string.loading);
        }

        @Override
        public final PayBalance doWork(String... params) {
            try {
                // params[0] is the token given to startTask; any failure, whether from the network
                // or from parsing, becomes a null result.
                return ApiClient.getApi().getPayBalance(params[0], false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onResult(PayBalance balance) {
            // Null means the request failed; a non-ok answer with a code other than TOKEN_INVALID
            // is dropped without a message, and the old figures stay.
            if (balance == null) {
                ActivityStackManager.showToast(UserInfoActivity.this, "网络不给力，点击刷新重试");
            } else if (balance.isOk()) {
                showBalance(balance);
            } else if ("TOKEN_INVALID".equals(balance.getCode())) {
                ActivityStackManager.showToast(UserInfoActivity.this, "帐号无效或过期，请退出登录后重试");
            }
        }
    }
}
