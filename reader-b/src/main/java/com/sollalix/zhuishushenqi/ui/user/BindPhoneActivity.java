/*
 * Lets the signed-in user link a phone number to their account: they type a number, request a
 * verification code, then send the number and code to the bind API. onCreate reads the launch
 * flags and the current user's token, attaches the two text watchers and click handlers, and
 * creates a CaptchaManager whose countdown callbacks drive the get-code label. Server replies
 * arrive in onBindResult. On success it starts the code flow again. On failure it turns the error
 * code into a toast or a dialog. The static helpers give the separate watcher, handler and
 * listener classes one place to change views and state.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.event.AccountLoginEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.model.BindPhoneResultEntrty;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.user.captcha.Captcha;
import com.sollalix.zhuishushenqi.ui.user.captcha.CaptchaManager;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.BindPhoneHelper;

import java.util.HashMap;

import uk.me.lewisdeane.ldialogs.LDialogBuilder;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, Captcha.CaptchaCallback, BindPhoneHelper.BindListener {

    // ui
    Button bindButton;
    TextView getCodeView;
    EditText phoneEdit;
    EditText codeEdit;

    // state
    Handler handler = new BindPhoneHandler(this);
    /**
     * Launch-source flags read from the Intent extras; fromTaskCenter adds tracking events when
     * the user skips or asks for a code.
     */
    boolean fromAuthLogin = false;
    boolean fromUserInfo = false;
    boolean fromTaskCenter = false;
    /**
     * Token of the current user, read once in onCreate and sent with both the code request and the
     * bind request; it stays null if reading the user threw.
     */
    private String token;

    // data
    private boolean doTestIn = false;
    private String code;
    /**
     * Last trimmed number read from the field; it is put into the dialog messages and handed to
     * the captcha presenter.
     */
    String phone;
    /**
     * Stays null if the try block in onCreate failed; later calls on it then throw and are caught
     * by their surrounding try.
     */
    private BindPhoneHelper loadingHelper;

    // UI
    private TextView skipView;

    /**
     * Runs the code countdown; its onCountdown callbacks update the get-code label, and onDestroy
     * cancels it.
     */
    CaptchaManager presenter;
    private TextWatcher codeWatcher = new BindPhoneCodeWatcher(this);
    private TextWatcher phoneWatcher = new BindPhonePhoneWatcher(this);

    /**
     * Static entry point so classes outside the activity can reach the private updateCountdown.
     */
    static void showCountdown(BindPhoneActivity activity, int i) {
        activity.updateCountdown(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_user_bind_phone);
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.bg_white_FF), true);
        super.setTitle2("绑定手机");
        this.fromAuthLogin = this.getIntent().getBooleanExtra("isFromAuthLogin", false);
        this.fromUserInfo = this.getIntent().getBooleanExtra("isFromUserInfo", false);
        this.fromTaskCenter = this.getIntent().getBooleanExtra("isFromTaskCenter", false);
        // The token read and the helper creation share one try, so with no current user both stay
        // null and the screen still opens instead of crashing.
        try {
            this.token = AccountUtils.getCurrentUser().getToken();
            this.loadingHelper = new BindPhoneHelper(this, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.phoneEdit = this.findViewById(R.id.et_phone_number);
        this.codeEdit = this.findViewById(R.id.et_phone_number_code);
        this.getCodeView = this.findViewById(R.id.tv_bind_get_code);
        this.skipView = this.findViewById(R.id.tv_bind_skip);
        this.bindButton = this.findViewById(R.id.bt_user_bind_phone);
        this.phoneEdit.addTextChangedListener(this.phoneWatcher);
        this.codeEdit.addTextChangedListener(this.codeWatcher);
        this.doTestIn = this.getIntent().getBooleanExtra("doTestIn", false);
        if (doTestIn) {
            this.skipView.setVisibility(View.VISIBLE);
        }
        this.getCodeView.setOnClickListener(this);
        this.bindButton.setOnClickListener(this);
        this.skipView.setOnClickListener(this);
        // Being offline only produces a toast; the screen still opens and the user can retry.
        if (!AdvertHelper.isNetworkConnected(this)) {
            ActivityStackManager.showToast(this, "当前网络未连接");
        }
        // The activity is passed to init twice because it implements the captcha callback
        // interface, whose onCountdown and onResult appear below.
        this.presenter = new CaptchaManager();
        this.presenter.init(this, this);
    }

    @Override
    public void onClick(View view) {
        // Any exception while handling a click is printed and swallowed, so a failed request never
        // closes the screen.
        try {
            String message;
            switch (view.getId()) {
                case R.id.tv_bind_skip:
                    if (this.fromTaskCenter) {
                        HashMap<String, String> skipParams = new HashMap<>();
                        AccountUtils.trackEvent("5502", AccountUtils.getUserId(), null, skipParams);
                    }
                    finish();
                    break;
                case R.id.bt_user_bind_phone:
                    // Both fields are trimmed, so ' 13800000000 ' is sent as '13800000000'.
                    this.code = this.codeEdit.getText().toString().trim();
                    this.phone = this.phoneEdit.getText().toString().trim();
                    if (this.phone != null && !BindPhoneHelper.isValidPhone(this.phone)) {
                        ActivityStackManager.showToast(this, "请输入正确的手机号");
                    } else if (!AdvertHelper.isEmpty(this.code)) {
                        BindPhoneResultCallback bindCallback = new BindPhoneResultCallback(this);
                        ApiClient.getInstance().bindPhone(this.phone, "bind", this.code, this.token, bindCallback);
                    } else ActivityStackManager.showToast(this, "请输入验证码");
                    break;
                case R.id.tv_bind_get_code:
                    // When isDuplicateClick returns true the tap is dropped with no toast and no
                    // request.
                    if (BindPhoneHelper.isDuplicateClick()) return;
                    this.phone = this.phoneEdit.getText().toString().trim();
                    if (this.phone == null || BindPhoneHelper.isValidPhone(this.phone)) {
                        BindPhoneSuccessCallback getCodeCallback = new BindPhoneSuccessCallback(this);
                        ApiClient.getInstance().getPhoneCode(this.token, this.phone, getCodeCallback);
                        if (this.fromTaskCenter) {
                            HashMap<String, String> codeParams = new HashMap<>();
                            codeParams.put("param1", this.phone);
                            AccountUtils.trackEvent("5501", AccountUtils.getUserId(), null, codeParams);
                        }
                        // The break sits only in the valid branch, so an invalid number falls
                        // through to the toast below.
                        break;
                    }

                    message = "请输入合法的手机号！";
                    ActivityStackManager.showToast(this, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success it calls sendVerifyCode, focuses the code field, and starts the presenter with
     * type 2 and the current phone. On failure it reads getCode: code and parameter errors show
     * only a toast, MOBILE_ONLY shows an info dialog, and the rebind cases ask for confirmation
     * through BindPhoneRetryListener.
     */
    public final void onBindResult(BindPhoneResultEntrty bindPhoneResultEntrty) {
        if (bindPhoneResultEntrty.isOk()) {
            try {
                this.loadingHelper.sendVerifyCode();
                this.codeEdit.requestFocus();
                if (this.presenter != null) {
                    this.presenter.setType(2);
                    this.presenter.setPhone(this.phone);
                    this.presenter.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            String code = bindPhoneResultEntrty.getCode();
            // These codes are tested first, so they return after the toast and never reach the
            // dialogs below.
            if ("INVALID_CODE".equals(code) //绑定失败：无效的验证码
                    || "INVALID_PARAMS".equals(code)) { //绑定失败：无效的参数
                ActivityStackManager.showToast(this, "请输入正确的验证码");
                return;
            }
            // The soft keyboard is hidden before any dialog appears, so it does not cover the
            // dialog.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            String message = null;
            if (code.equals("INVALID_PARAMS")) //绑定失败：无效的参数
                message = "手机号未填写";
            else if (code.equals("MOBILE_ONLY")) {  //绑定失败：该账号仅存在手机号登录,不便解除绑定
                message = "必须存在多种登录方式，才能对账号下的" + this.phone + "进行解绑";
                new LDialogBuilder(this)
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("确定", new BindPhoneDismissListener(this)).show();
                return;

            } else if (code.equals("MOBILE_HAD_BIND")) {  //绑定失败：该手机号已绑定其他账号
                message = "已存在账号绑定" + this.phone + "，是否确定解绑并绑定到当前追书账号下？";
            } else if (code.equals("USER_ALREADY_BIND")) { //绑定失败：当前用户已绑定了手机号
                message = "是否确定用" + this.phone + "替换目前绑定的手机号？";
            } else if (code.equals("BOTH_BIND")) { //绑定失败：当前用户已绑定了手机号，且输入的手机号已被绑定
                message = "已存在账号绑定" + this.phone + "，是否确定解绑并绑定到当前追书账号下？";
            }
            // An unknown code leaves message null and the method ends silently; an empty phone
            // also skips the dialog.
            if (message == null) return;
            if (TextUtils.isEmpty(this.phone)) return;
            new LDialogBuilder(this)
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("确定", new BindPhoneRetryListener(this))
                    .setNegativeButton("取消", null)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A positive value shows the seconds left (42 becomes '42 s') and locks the view; zero or
     * below brings back the label and unlocks the view.
     */
    private void updateCountdown(int i) {
        try {
            if (i > 0) {
                this.getCodeView.setText(i + " s");
                this.getCodeView.setClickable(false);
                this.getCodeView.setEnabled(false);
            } else {
                this.getCodeView.setText("获取验证码");
                this.getCodeView.setClickable(true);
                this.getCodeView.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving a doTestIn session posts an AccountLoginEvent with the current user and the
        // KEY_SOURCE extra, whether or not a phone was bound.
        if (this.doTestIn)
            try {
                AccountLoginEvent loginEvent = new AccountLoginEvent(AccountUtils.getCurrentUser());
                loginEvent.setSource((AuthLoginActivity.Source) this.getIntent().getSerializableExtra("KEY_SOURCE"));
                EventBusHolder.getBus().post(loginEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        // Cancelling here stops the countdown from calling back into a destroyed activity.
        if (presenter != null) {
            presenter.cancel();
        }
    }

    @Override
    public final void onCountdown(int i) {
        updateCountdown(i);
    }

    @Override
    public final boolean onResult(String result) {
        try {
            if (result != null) {
                Handler handler = new Handler();
                handler.postDelayed(new BindPhoneErrorToastTask(this, result), 1000L);
                return false;
            }
            this.loadingHelper.sendVerifyCode();
            this.codeEdit.requestFocus();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * These four helpers switch clickability together with the dimmed or full colour or
     * background, so the look always matches the state.
     */
    static void disableGetCodeView(BindPhoneActivity activity) {
        activity.getCodeView.setClickable(false);
        activity.getCodeView.setTextColor(activity.getResources().getColor(R.color.text_red_60DC));
    }

    static void enableGetCodeView(BindPhoneActivity activity) {
        activity.getCodeView.setClickable(true);
        activity.getCodeView.setTextColor(activity.getResources().getColor(R.color.text_red_DC));
    }

    static void disableBindButton(BindPhoneActivity activity) {
        activity.bindButton.setBackground(activity.getResources().getDrawable(R.drawable.tel_login_bg_red_24));
        activity.bindButton.setClickable(false);
    }

    static void enableBindButton(BindPhoneActivity activity) {
        activity.bindButton.setBackground(activity.getResources().getDrawable(R.drawable.tel_login_bg_red_100));
        activity.bindButton.setClickable(true);
    }

    /**
     * Empty: the authorization callback has no effect on this screen.
     */
    @Override
    public final void onAuthorized(String first, String second) {
    }


}
