/*
 * Runs the login screen, which offers two ways in: third-party platform authorization, and a phone
 * number with a verification code. Platform icon clicks go to startPlatformLogin. Its Handler
 * sends results to handleMessage, which reads the platform's user id and token and starts
 * PlatformLoginTask. The phone path goes through CaptchaManager, then onResult and onCountdown,
 * then PhoneLoginTask. Both tasks end in handleLoginResult, which saves the account, stores the
 * login type that the next onCreate reads to pick a panel, and then opens BindPhoneActivity or
 * posts an AccountLoginEvent before finishing. The platformName field and the static zsDialogShown
 * flag carry state between these steps.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.android.zhuishushenqi.module.preload.ChapterPreloader;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.ActivityIntentBuilder;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.event.AccountLoginEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.NewUserAttribute;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.task.ProgressTask;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.sollalix.zhuishushenqi.ui.dialog.ZsDialogActivity;
import com.sollalix.zhuishushenqi.ui.user.captcha.Captcha;
import com.sollalix.zhuishushenqi.ui.user.captcha.CaptchaManager;
import com.sollalix.zhuishushenqi.util.AccountJsonUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.BindPhoneHelper;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.NewUserAttributeSubmitter;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.io.IOException;
import java.util.HashMap;

/**
 * Serves as the Handler callback for platform authorization results, as the click listener for the
 * two phone-login buttons, and as the callback target for both the captcha flow and the
 * phone-binding helper.
 */
public class AuthLoginActivity extends AppCompatActivity implements Handler.Callback, View.OnClickListener,
        Captcha.CaptchaCallback, BindPhoneHelper.BindListener {
    /**
     * Process-wide flag. start() sets it when it routes to ZsDialogActivity, and a successful
     * handleLoginResult clears it, so the dialog is chosen at most once between successful logins.
     */
    private static boolean zsDialogShown;
    /**
     * A position in this array is a login type: getLoginType returns the index of the matching
     * name, for example "SinaWeibo" gives 2. It must stay aligned in length and order with
     * loginTextIds.
     */
    static String[] platformNames = new String[]{"QQ", "WeixinNew", "SinaWeibo", ""};
    /**
     * onCreate indexes this array with the stored last login type (0 to 3) to build the quick
     * re-login label. getLoginType uses its length as the loop bound over platformNames.
     */
    private static int[] loginTextIds = new int[]{R.string.login_text_qq, R.string.login_text_wechat,
            R.string.login_text_weibo, R.string.text_xiaomi};
    RelativeLayout blindPhoneLayout;
    ImageView appIcon;
    LinearLayout loginButtonLayout;
    Button phoneLoginButton;
    TextView getCodeButton;
    /**
     * 动画
     */
    private Animation scaleAnimation = null;
    /**
     * The view that is animating now. playClickAnimation clears its animation before starting a
     * new one, so only one icon scales at a time.
     */
    private View lastClickedView = null;
    /**
     * Value of the "from" extra. finish() sends a broadcast only when it equals "sdklogin".
     */
    private String fromSource;
    EditText phoneEdit;
    EditText codeEdit;
    /**
     * Stays null if its creation in onCreate throws. Every use checks for null, so in that case
     * the get-code button does nothing.
     */
    private CaptchaManager presenter;
    private BindPhoneHelper phoneVerifier;
    private TextView userAgreementText;
    private TextView privacyText;
    RelativeLayout perLoginLayout;
    private RelativeLayout otherLayout;
    TextView userLoginBack;
    private TextView perUserLoginText;
    private ImageView sinaIcon;
    private ImageView qqIcon;
    private ImageView weixinIcon;
    private ImageView otherIcon;
    private CircularSmartImageView headAvatar;
    /**
     * Set by startPlatformLogin and read later by handleMessage. It becomes the first task
     * argument, which getLoginType maps to a login type.
     */
    String platformName;
    /**
     * Created on first platform login with this activity as its callback, so messages posted to it
     * reach handleMessage.
     */
    Handler handler;
    private RelativeLayout lastLoginLayout;
    private TextView enterAnonymousText;
    private Button preLoginButton;
    private ImageView lastLoginLogo;
    private TextWatcher phoneWatcher;
    private TextWatcher codeWatcher;

    /**
     * The watchers are built in the constructor so they exist before onCreate attaches them to the
     * phone and code fields.
     */
    public AuthLoginActivity() {
        phoneWatcher = new AuthLoginPhoneWatcher(this);
        codeWatcher = new AuthLoginCodeWatcher(this);
    }

    /**
     * Static bridge that lets the separate listener classes trigger the private click animation.
     */
    static void animateClick(AuthLoginActivity activity, View view) {
        activity.playClickAnimation(view);
    }

    /**
     * Captcha callback. A non-null msg is an error, shown one second later through
     * LoginErrorToast. Null means the captcha passed: focus moves to the code field and
     * phoneVerifier is asked to resend the code. Any exception is printed and swallowed, and the
     * method always returns false.
     */
    @Override
    public final boolean onResult(String msg) {
        try {
            if (msg != null)
                new Handler().postDelayed(new LoginErrorToast(this, msg), 1000);
            else {
                codeEdit.requestFocus();
                phoneEdit.getText().toString().trim();
                phoneVerifier.resendVerifyCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * On the first call while UserManager asks for the login dialog, this opens ZsDialogActivity
     * instead of the login screen. After that, calls open this activity directly until a
     * successful login clears the flag.
     */
    public static void start(Context context) {
        Intent intent;
        if (UserManager.shouldShowLoginDialog() && !zsDialogShown) {
            intent = new Intent(context, ZsDialogActivity.class);
            zsDialogShown = true;
        } else {
            intent = new Intent(context, AuthLoginActivity.class);
        }
        context.startActivity(intent);
    }


    /**
     * Builds, without starting it, an intent that targets this activity through
     * ActivityIntentBuilder.
     */
    public static Intent buildIntent(Context context) {
        return new ActivityIntentBuilder().setTarget(context, AuthLoginActivity.class).build();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Sets a white status bar color. The final true argument is passed to StatusBarCompat
        // along with the color.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.hide();
        }
        // Read here so that finish() can decide whether to send the SDK login broadcast.
        fromSource = getIntent().getStringExtra("from");
        this.setTitle("");
        // The helpers are built inside the try so that a failure leaves the screen usable:
        // presenter then stays null and onClick skips the captcha step.
        try {
            phoneVerifier = new BindPhoneHelper(this, this);
            presenter = new CaptchaManager();
            presenter.init(this, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, String> param = new HashMap<String, String>();
        UserManager.track("", UserManager.currentPage(), null, param);

        // Changes the dim amount on a copy of the window attributes. setAttributes must be called
        // again for the 0.7 value to take effect.
        Window v = getWindow();
        WindowManager.LayoutParams pr = v.getAttributes();
        pr.dimAmount = 0.7f;
        v.setAttributes(pr);
        appIcon = (ImageView) this.findViewById(R.id.iv_app_icon);
        userAgreementText = (TextView) this.findViewById(R.id.tv_user_agreement);
        privacyText = (TextView) this.findViewById(R.id.tv_user_privacy);

        final WindowManager manager = (WindowManager) getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);


        // Preloaded here. playClickAnimation reloads it only if it is still null.
        this.scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.login_scale);
        sinaIcon = (ImageView) this.findViewById(R.id.iv_sina);
        qqIcon = (ImageView) this.findViewById(R.id.iv_qq);
        weixinIcon = (ImageView) this.findViewById(R.id.iv_weixin);
        otherIcon = (ImageView) this.findViewById(R.id.iv_other);

        otherLayout = (RelativeLayout) this.findViewById(R.id.rl_iv_other);

        String channel = UserManager.getChannel(this);


        if ("".equals(channel)) {
            otherLayout.setVisibility(View.GONE);
        }
        enterAnonymousText = (TextView) this.findViewById(R.id.tv_enter_anonymous);

        String fromFrag = getIntent().getStringExtra("KEY_FROM");
        // The "skip and enter" text is shown only when the KEY_FROM extra is exactly "newUser".
        // Any other or missing value hides it.
        if (!TextUtils.isEmpty(fromFrag) && "newUser".equals(getIntent().getStringExtra("KEY_FROM"))) {
            enterAnonymousText.setVisibility(View.VISIBLE);
        } else {
            enterAnonymousText.setVisibility(View.GONE);
        }

        this.lastLoginLayout = (RelativeLayout) this.findViewById(R.id.rl_last_login);
        this.lastLoginLogo = (ImageView) this.findViewById(R.id.iv_user_login_logo);

        perLoginLayout = (RelativeLayout) this.findViewById(R.id.per_login_layout);
        blindPhoneLayout = (RelativeLayout) this.findViewById(R.id.blind_phone_layout);
        loginButtonLayout = (LinearLayout) this.findViewById(R.id.ll_login_button);
        userLoginBack = (TextView) this.findViewById(R.id.tv_user_login_back);
        perUserLoginText = (TextView) findViewById(R.id.tv_per_login_user_login);
        findViewById(R.id.bt_login_user_change).setOnClickListener(new AuthLoginShowPanelListener(this));
        userLoginBack.setOnClickListener(new AuthLoginHidePanelListener(this));
        headAvatar = (CircularSmartImageView) this.findViewById(R.id.cir_user_head);
        preLoginButton = (Button) findViewById(R.id.iv_user_prelogin);

        // The Oppo channel hides the alternative-login icon area. The null check protects against
        // layouts that omit that view.
        if ("Oppo".equals(channel)) {
            if (otherLayout != null) {
                otherLayout.setVisibility(View.GONE);
            }
        }
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        codeEdit = (EditText) findViewById(R.id.edit_code);
        getCodeButton = (TextView) findViewById(R.id.btn_get_code);
        phoneLoginButton = (Button) findViewById(R.id.btn_phone_login);
        getCodeButton.setOnClickListener(this);
        phoneLoginButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(phoneWatcher);
        codeEdit.addTextChangedListener(codeWatcher);
        // Reads the type stored by the last successful handleLoginResult, defaulting to -1. Values
        // written by this class range from -2 to 4: 0 to 3 index the platform arrays, and 4 is
        // phone login.
        int lastLoginType = AdvertHelper.getInt(this, "last_login_type", -1);
        final String headIconUrl = AdvertHelper.getString(this, "user_hear_icon_url", "");
        final String userName = AdvertHelper.getString(this, "user_hear_user_name", "");
        // A stored -2 is folded into -1, so it takes the "no previous login" branch and never
        // indexes loginTextIds.
        if (lastLoginType == -2) {
            lastLoginType = -1;
        }

        // Any previous login shows the quick re-login panel with the cached avatar and nickname in
        // place of the app icon.
        if (lastLoginType >= 0) {
            try {
                enterAnonymousText.setText("");
                perLoginLayout.setVisibility(View.VISIBLE);
                appIcon.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // For a previous phone login, the quick panel is hidden again and the app icon and the
            // mobile hint are shown.
            if (lastLoginType == 4) {// 4 为手机登录
                perLoginLayout.setVisibility(View.GONE);
                lastLoginLayout.setVisibility(View.INVISIBLE);
                appIcon.setVisibility(View.VISIBLE);
                enterAnonymousText.setText("");
                findViewById(R.id.tv_per_login_mobile).setVisibility(View.VISIBLE);
            }

            // The avatar URL and nickname are cached by PlatformLoginTask.onResult. Empty values
            // keep the layout defaults.
            if (!TextUtils.isEmpty(headIconUrl)) {
                headAvatar.setImageUrl(headIconUrl, R.drawable.avatar_default);
            }
            if (!TextUtils.isEmpty(userName)) {
                perUserLoginText.setText(userName);
            }

            // Phone logins have no one-tap re-login, so the pre-login button is hidden.
            if (lastLoginType == 4) {
                lastLoginLogo.setImageDrawable(this.getResources().getDrawable(
                        R.drawable.login_phone_icon));
                preLoginButton.setVisibility(View.GONE);
                ((TextView) this.findViewById(R.id.tv_last_login_name)).setText("");
            } else {
                // Builds the label from the type's text plus login_text. For example, type 1
                // combines login_text_wechat with login_text. The type must be below 4 here or the
                // array lookup throws.
                String nameStr = this.getResources().getString(loginTextIds[lastLoginType]);
                nameStr = nameStr + this.getResources().getString(R.string.login_text);
                lastLoginLayout.setVisibility(View.VISIBLE);
                ((TextView) this.findViewById(R.id.tv_last_login_name)).setText(nameStr);
                try {

                    if ("".equals(nameStr)) {
                        this.lastLoginLogo.setImageDrawable(this.getResources().getDrawable(R.drawable.last_login_qq));
                    } else if ("".equals(nameStr)) {
                        this.lastLoginLogo.setImageDrawable(this.getResources().getDrawable(
                                R.drawable.last_login_wechat));
                    } else if ("".equals(nameStr)) {
                        this.lastLoginLogo.setImageDrawable(this.getResources().getDrawable(
                                R.drawable.last_login_weibo));
                    } else if ("".equals(nameStr)) {
                        this.lastLoginLogo.setImageDrawable(this.getResources().getDrawable(
                                R.drawable.last_login_xiaomi));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The pre-login button gets the composed label, not the platform name.
                preLoginButton.setOnClickListener(new AuthLoginThirdPartyListener(this, nameStr));
            }
        } else {
            try {
                perLoginLayout.setVisibility(View.GONE);
                lastLoginLayout.setVisibility(View.INVISIBLE);
                appIcon.setVisibility(View.VISIBLE);
                enterAnonymousText.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // When the back link is hidden and the previous login was a non-phone type, this
            // forces the quick re-login panel and hides the phone and button panels. That is the
            // same state onBackPressed restores.
            if (userLoginBack.getVisibility() == View.GONE && (lastLoginType >= 0 || lastLoginType == -2) && lastLoginType != 4) {
                perLoginLayout.setVisibility(View.VISIBLE);
                appIcon.setVisibility(View.GONE);
                userLoginBack.setVisibility(View.GONE);
                blindPhoneLayout.setVisibility(View.GONE);
                loginButtonLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //小米登陆图标
       if (AdvertHelper.isXiaomi()) {
           otherIcon.setImageResource(R.drawable.ix_xiaomi_login);
       }
        // All four login icons get the same touch feedback listener. setTouchFeedback skips any
        // icon missing from the layout.
        setTouchFeedback(sinaIcon);
        setTouchFeedback(qqIcon);
        setTouchFeedback(weixinIcon);
        setTouchFeedback(otherIcon);
        userAgreementText.setOnClickListener(new AuthLoginAgreementListener(this));
        privacyText.setOnClickListener(new AuthLoginPrivacyListener(this));
        sinaIcon.setOnClickListener(new AuthLoginWeiboListener(this));
        qqIcon.setOnClickListener(new AuthLoginQZoneListener(this));
        weixinIcon.setOnClickListener(new AuthLoginWechatListener(this));
        otherIcon.setOnClickListener(new XiaomiLoginListener(this));
        enterAnonymousText.setOnClickListener(new AuthLoginSkipListener(this));
        this.findViewById(R.id.tv_user_close).setOnClickListener(new AuthLoginCloseListener(this));
        // Registration is paired with the unregister call in onDestroy, so this activity receives
        // bus events only while it exists.
        EventBusHolder.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the event bus and cancels any running captcha so that its callbacks do
        // not reach a destroyed activity.
        super.onDestroy();
        EventBusHolder.getBus().unregister(this);
        if (presenter != null) {
            presenter.cancel();
        }
    }


    /**
     * Null-safe so that layouts without one of the icons do not crash onCreate.
     */
    private void setTouchFeedback(View view) {
        if (view != null) {
            view.setOnTouchListener(new AuthLoginTouchListener(this));
        }
    }


    /**
     * 播放点击动画
     */
    private void playClickAnimation(View view) {
        try {
            if (this.lastClickedView != null) {
                this.lastClickedView.clearAnimation();
            }
            if (this.scaleAnimation == null) {
                this.scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.login_scale);
            }
            view.startAnimation(this.scaleAnimation);
        } catch (Exception e) {
        }
        this.lastClickedView = view;
    }

    /**
     * Always hides the loading indicator first. msg.obj is cast to Platform for every arg1 value.
     * For arg1 1, a login task starts when both the user id and the token are present; otherwise a
     * toast is shown and the screen closes with result 1. For arg1 2 and 3, a toast is shown and
     * the screen closes with result 1. Any other value does nothing. The method always returns
     * false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        this.setLoading(false);
        Platform platform = (Platform) msg.obj;
        switch (msg.arg1) {
            case 1: {
                String userId = platform.getDb().getUserId();
                String token = platform.getDb().getToken();
                // 如果不为空，就进行登录。否则，就给一个空的提示
                if (userId != null && token != null) {
                    // The argument order (platform name, user id, token) matches args[0] to
                    // args[2] in loginByPlatform.
                    new PlatformLoginTask(this, R.string.login_loading).startTask(new String[]{platformName, userId, token});
                } else {
                    ActivityStackManager.showToastOnUiThread(this, "", Toast.LENGTH_SHORT);
                    this.setResult(1);
                    finish();
                }

                return false;
            }
            case 2: {
                ActivityStackManager.showToastOnUiThread(this, platformName + "", Toast.LENGTH_SHORT);
                this.setResult(1);
                finish();
                return false;
            }
            case 3: {
                ActivityStackManager.showToastOnUiThread(this, platformName + "", Toast.LENGTH_SHORT);
                this.setResult(1);
                finish();
                return false;
            }

        }
        return false;
    }


    /**
     * super.finish() runs first. The captcha is then cancelled. When the screen was opened with
     * from=sdklogin, the login action broadcast is sent, whatever the outcome.
     */
    @Override
    public void finish() {
        super.finish();
        if(presenter!=null){
            presenter.cancel();
        }
        if(TextUtils.equals(fromSource, "sdklogin")){
            sendBroadcast(new Intent().setAction("com.lianyou.openplatform.login.action"));
        }
    }

    /**
     * While the back link is visible, back returns to the quick re-login panel instead of closing
     * the screen. Only the plain layout falls through to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        try {
            if (this.userLoginBack.getVisibility() == View.VISIBLE) {
                perLoginLayout.setVisibility(View.VISIBLE);
                appIcon.setVisibility(View.GONE);
                userLoginBack.setVisibility(View.GONE);
                blindPhoneLayout.setVisibility(View.GONE);
                loginButtonLayout.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only the get-code and phone-login buttons. Platform icons use their own listeners.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_get_code) {
            HashMap<String, String> param = new HashMap<String, String>();
            UserManager.track("", UserManager.currentPage(), null, param);
            // The duplicate-click check runs after tracking, so repeated taps are still counted
            // but do not start a second captcha.
            if (BindPhoneHelper.isDuplicateClick()) {
                return;
            }
            String phone = phoneEdit.getText().toString().trim();
            if (phone != null && !BindPhoneHelper.isValidPhone(phone)) {
                ActivityStackManager.showToast(this, "请输入合法的手机号！");
                return;
            }
            // Type 1 and the phone number are passed to the captcha before starting it. The
            // outcome comes back through onResult, which then requests the code.
            if(presenter != null){
                presenter.setType(1);
                presenter.setPhone(phone);
                presenter.start();
            }
        } else if (viewId == R.id.btn_phone_login) {
            // A task starts, and the method returns, only when the phone number is valid and the
            // code is non-empty. Every other case toasts the message chosen here.
            String err = "";
            String code = codeEdit.getText().toString().trim();
            String phone = phoneEdit.getText().toString().trim();

            if (phone != null && !BindPhoneHelper.isValidPhone(phone)) {
                err = "请输入合法的手机号！";
            } else if (AdvertHelper.isEmpty(code)) {
                err = "";
            } else {
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("param1", phone);
                UserManager.track("", UserManager.currentPage(), null, param);
                // The argument order (phone, code) matches args[0] and args[1] in loginByPhone.
                new PhoneLoginTask(this, R.string.login_loading).startTask(new String[]{phone, code});
                return;
            }
            ActivityStackManager.showToast(this, err);
        }
    }

    /**
     * Only delegates to the superclass. No request codes are handled here.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Posts the show or dismiss step through runOnUiThread, so callers may invoke it from any
     * thread.
     */
    public final void setLoading(boolean b) {
        this.runOnUiThread(b ? new AuthLoginProgressShowTask(this) : new AuthLoginProgressDismissTask(this));
    }

    /**
     * 通过第三方平台授权登录
     */
    static void startPlatformLogin(AuthLoginActivity activity, View view, String platform, String platformName,
            boolean animate) {
        if (activity.handler == null) {
            activity.handler = new Handler(activity);
        }
        if (animate) {
            activity.playClickAnimation(view);
        }
        try {
            Platform sdkPlatform = ShareSDK.getPlatform(platform);
            sdkPlatform.setPlatformActionListener(new AuthLoginPlatformListener(activity));
            sdkPlatform.SSOSetting(false);
            sdkPlatform.authorize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.platformName = platformName;
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("param1", platform);
        UserManager.track("", UserManager.currentPage(), null, param);
    }

    /**
     * 平台名对应的登录类型，空名为 -2，未知为 -1
     */
    static int getLoginType(AuthLoginActivity activity, String platformName) {
        if ("".equalsIgnoreCase(platformName)) {
            return -2;
        }
        for (int i = 0; i < loginTextIds.length; i++) {
            if (platformName.equals(platformNames[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 处理登录结果：保存账号、统计，并跳转绑定手机或发送登录事件
     */
    static void handleLoginResult(AuthLoginActivity activity, Account account, int loginType) {
        String err;
        if (account == null || account.getUser() == null || account.getToken() == null) {
            if ((account != null && "INVALID_PARAMS".equals(account.getCode()))
                    || (account != null && "INVALID_CODE".equals(account.getCode()))) {
                ActivityStackManager.showToast(activity, "");
                return;
            }
            err = "";
            ActivityStackManager.showToast(activity, err);
        } else if (!account.isOk()) {
            final String code = account.getCode();
            if ("AUTHENTICATION_FAILED".equals(code)) {
                ActivityStackManager.showToast(activity, R.string.auth_invalid);
            } else {
                if ("BANNED_USER".equals(code)) {
                    err = "";
                } else
                    err = "";
                ActivityStackManager.showToast(activity, err);
            }
        } else {
            try {
                if (account.isRegister()) {
                    final String uid = account.getUser().getId();
                }
                try {
                    // Storage happens only when external storage is mounted. The account and user
                    // are each serialized to JSON and passed through AdvertHelper.encrypt before
                    // being written. Failures here are swallowed so that the login still
                    // completes.
                    final String externalStorageState = Environment.getExternalStorageState();
                    if ("mounted".equals(externalStorageState)) {
                        String key = activity.getFilesDir().getPath();
                        String accountData = AccountJsonUtils.toJson(account);
                        String userData = AccountJsonUtils.toJson(account.getUser());
                        accountData = AdvertHelper.encrypt(accountData, AdvertHelper.generateKey(""));
                        userData = AdvertHelper.encrypt(userData, AdvertHelper.generateKey(""));

                        com.alipay.sdk.app.a.a.writeText(accountData, key, "newlogin");
                        com.alipay.sdk.app.a.a.writeText(userData, key, "login");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stored for the next onCreate, which uses it to choose between the quick re-login
                // panel and the default panel.
                AdvertHelper.putValue(activity, "last_login_type", loginType);
                HashMap<String, String> param = new HashMap<String, String>();

                // Each type raises its own counter event. Types -2 and 4 put no param1 into the
                // tracking map. -1 and other values only run the generic track call.
                switch (loginType) {
                    case 0:
                        param.put("param1", "QQ");
                        err = "QQ登录成功次数";
                        EventTracker.onEvent(activity, err);
                        break;
                    case 1:
                        param.put("param1", "");
                        err = "微信登录成功次数";
                        EventTracker.onEvent(activity, err);
                        break;
                    case 2:
                        param.put("param1", "");
                        err = "我的页面登录按钮点击量";
                        EventTracker.onEvent(activity, err);
                        break;
                    case -2:
                        err = "华为登录成功次数";
                        EventTracker.onEvent(activity, err);
                        break;
                    case 3:
                        param.put("param1", "");
                        err = "小米登录成功次数";
                        EventTracker.onEvent(activity, err);
                        break;
                    case 4:
                        err = "手机登录成功次数";
                        EventTracker.onEvent(activity, err);
                        break;
                    default:
                        break;
                }

                UserManager.track("", UserManager.currentPage(), null, param);
                // The account is saved before afterLogin and before the balance fetch, which uses
                // the token of this account. Clearing zsDialogShown lets start() choose the dialog
                // again later.
                ZSReaderSDK.instance().saveAccount(account);
                UserManager.afterLogin();
                zsDialogShown = false;
                activity.new FetchBalanceTask(activity).startTask(new String[]{account.getToken()});

                account.getToken();
            } catch (Exception e) {
                e.printStackTrace();
            }
            EventTracker.onAction(activity, "login");

            // After login, any new-user attributes not yet posted are submitted with the current
            // token. The in-memory copy is tried first, then the stored "new_user_attribute"
            // object.
            if (UserManager.getAccount() != null &&
                    UserManager.getAccount().getToken() != null) {
                NewUserAttribute mNewUserAttribute = ZSReaderSDK.instance().getmNewUserAttribute();
                if (mNewUserAttribute == null) {
                    mNewUserAttribute = (NewUserAttribute) ZSReaderSDK.instance().readObject("new_user_attribute");
                }
                if (null != mNewUserAttribute) {
                    if (!mNewUserAttribute.isPostGender()) {
                        NewUserAttributeSubmitter.of(mNewUserAttribute, UserManager.getAccount().getToken()).submitGender();
                    }
                    if (!mNewUserAttribute.isPostLikeCate()) {
                        NewUserAttributeSubmitter.of(mNewUserAttribute, UserManager.getAccount().getToken()).submitLikeCate();
                    }
                }
            }

            // A non-phone login without a bound mobile, not opened with NoticeIntent=notice, is
            // sent to BindPhoneActivity with KEY_SOURCE passed through. Otherwise an
            // AccountLoginEvent carrying that source is posted. KEY_SOURCE must be a Source or
            // absent, or the cast throws and is caught here.
            try {
                if (loginType != 4 && !account.isBindMobile() && (activity.getIntent().getStringExtra(
                        "NoticeIntent") == null || !activity.getIntent().getStringExtra("NoticeIntent").equals(
                        "notice"))) {
                    Intent i = new Intent(activity, BindPhoneActivity.class);
                    i.putExtra("", true);
                    i.putExtra("KEY_SOURCE", activity.getIntent().getSerializableExtra("KEY_SOURCE"));
                    i.putExtra("isFromAuthLogin", true);
                    activity.startActivity(i);
                } else {
                    AccountLoginEvent event = new AccountLoginEvent(account);
                    event.setSource((Source) activity.getIntent().getSerializableExtra("KEY_SOURCE"));
                    EventBusHolder.getBus().post(event);
                    ActivityStackManager.showToast(activity, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The preloader starts only the first time a given user id logs in. For example, with
            // a stored "abc+true", user abc skips it, while user xyz overwrites the value with
            // "xyz+true" and starts it. Because the check uses contains, an id that appears inside
            // the stored text also counts as seen.
            String loginUserStr = AdvertHelper.getString(ZSReaderSDK.getInstance().getApplicationContext(),
                    "AuthLoginPushUser", "");
            if ("".equals(loginUserStr) || !loginUserStr.contains(UserManager.getUserId())) {
                AdvertHelper.putString(ZSReaderSDK.getInstance().getApplicationContext(), "AuthLoginPushUser",
                        UserManager.getUserId() + "+true");
                ChapterPreloader.getInstance().start();
            }
        }
        activity.finish();
    }

    /**
     * Makes the get-code button unclickable and switches it to the 60DC text color. The enabling
     * counterpart below restores the DC color.
     */
    static void disableGetCodeButton(AuthLoginActivity activity) {
        activity.getCodeButton.setClickable(false);
        activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.text_red_60DC));
    }

    static void enableGetCodeButton(AuthLoginActivity activity) {
        activity.getCodeButton.setClickable(true);
        activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.text_red_DC));
    }

    /**
     * The two background drawables mark the disabled and enabled states. Clickability changes
     * together with them.
     */
    static void disableLoginButton(AuthLoginActivity activity) {
        activity.phoneLoginButton.setBackground(activity.getResources().getDrawable(R.drawable.tel_login_bg_red_24));
        activity.phoneLoginButton.setClickable(false);
    }

    static void enableLoginButton(AuthLoginActivity activity) {
        activity.phoneLoginButton.setBackground(activity.getResources().getDrawable(R.drawable.tel_login_bg_red_100));
        activity.phoneLoginButton.setClickable(true);
    }

    /**
     * doWork produces the Account that onResult receives. loginType is set inside doWork and read
     * in onResult, so doWork must complete first. The constructor passes its activity argument
     * only to the superclass and keeps the outer instance.
     */
    final class PlatformLoginTask extends ProgressTask {
        private int loginType = -1;
        private AuthLoginActivity activity;

        public PlatformLoginTask(Activity activity, int msgid) {
            super(activity, msgid);
            this.activity = AuthLoginActivity.this;
        }

        @Override
        public final Object doWork(Object[] params) {
            return this.loginByPlatform((String[]) params);
        }

        /**
         * Caches the avatar URL and nickname under the keys that onCreate reads for the quick
         * re-login panel, then delegates to handleLoginResult even when the account is null.
         */
        @Override
        public final void onResult(Object obj) {
            final Account account = (Account) obj;
            try {
                if (null != account && account.getUser() != null) {
                    AdvertHelper.putString(this.activity, "user_hear_icon_url",
                            account.getUser().getFullAvatar());
                    AdvertHelper.putString(this.activity, "user_hear_user_name",
                            account.getUser().getNickname());
                }
                AuthLoginActivity.handleLoginResult(this.activity, account, this.loginType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * loginType is resolved before the API call, so it is set even if the request throws. A
         * null result sends handleLoginResult down its error branch.
         */
        private Account loginByPlatform(final String... args) {
            Account result = null;
            try {
                loginType = AuthLoginActivity.getLoginType(this.activity, args[0]);
                ApiClient.init();
                result = ApiClient.getApi().loginByPlatform(args[0], args[1], args[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Fetches the pay balance for a token and, when it is ok, copies each field into the
     * AdvertHelper store. A TOKEN_INVALID code shows a toast. A null result changes nothing.
     */
    final class FetchBalanceTask extends ProgressTask {
        private AuthLoginActivity activity6;

        public FetchBalanceTask(Activity activity) {
            super(activity);
            this.activity6 = AuthLoginActivity.this;
        }

        @Override
        public final Object doWork(Object[] paramArrayOfObject) {
            return fetchBalance((String[]) paramArrayOfObject);
        }

        @Override
        public final void onResult(Object obj) {
            PayBalance balance = (PayBalance) obj;
            if (balance != null) {
                if (balance.isOk()) {
                    AdvertHelper.putValue(activity6, "user_account_monthly", balance.isMonthly());
                    AdvertHelper.putValue(activity6, "user_account_monthly_time", balance.getMonthly());

                    AdvertHelper.putValue(activity6, "is_new_user", balance.isNewUser());
                    AdvertHelper.putValue(activity6, "new_user_overtime", balance.getTime());
                    AdvertHelper.putValue(activity6, "user_corn_balance", balance.getBalance());
                    AdvertHelper.putValue(activity6, "user_voucher_balance", balance.getVoucherBalance());
                } else if ("TOKEN_INVALID".equals(balance.getCode())) {
                    ActivityStackManager.showToast(activity6, "帐号无效或过期，请退出登录后重试");
                }
            }
        }

        /**
         * Only IOException is caught here. Any other exception from the API call is not handled in
         * this method.
         */
        private PayBalance fetchBalance(String... args) {

            PayBalance result = null;
            try {
                ApiClient.init();
                result =  ApiClient.getApi().getPayBalance(args[0], false);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Always reports login type 4 to handleLoginResult, which is how phone logins are told apart.
     */
    final class PhoneLoginTask extends ProgressTask {

        public PhoneLoginTask(Activity activity, int msgid) {
            super(activity, msgid);
            this.activity7 = AuthLoginActivity.this;
        }

        private AuthLoginActivity activity7;

        @Override
        public final Object doWork(Object[] params) {
            return this.loginByPhone((String[]) params);
        }

        @Override
        public final void onResult(Object obj) {
            final Account account = (Account) obj;
            AuthLoginActivity.handleLoginResult(activity7, account, 4);
        }

        private Account loginByPhone(String... args) {
            Account result = null;
            try {
                ApiClient.init();
                result = ApiClient.getApi().loginByPhone(args[0], args[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Passed as the KEY_SOURCE extra and copied into AccountLoginEvent by handleLoginResult.
     */
    public enum Source {
        HOME, OTHER
    }

    /**
     * A positive i shows the remaining count, for example 60 shows "60", and locks the get-code
     * button. Zero or below restores the text and re-enables the button.
     */
    @Override
    public final void onCountdown(final int i) {
        try {
            if (i > 0) {
                this.getCodeButton.setText(i + "");
                this.getCodeButton.setClickable(false);
                this.getCodeButton.setEnabled(false);

            } else {
                this.getCodeButton.setText("");
                this.getCodeButton.setClickable(true);
                this.getCodeButton.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAuthorized(String openId, String token) {

    }
}
