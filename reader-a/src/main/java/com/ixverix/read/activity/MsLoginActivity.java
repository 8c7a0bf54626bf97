/*
 * Implements phone-number login with an SMS code. Tapping the send button validates the number,
 * disables the button and asks ReaderApi for a code. The reply is posted to a Handler, which runs
 * a once-per-second countdown and re-enables the button after it reaches zero. Tapping login
 * validates both fields, verifies the code, logs in with the same channel, fills missing profile
 * fields from preferences, saves the session and the user, and finishes with RESULT_OK.
 * countdownSeconds is shared: the click path resets it to 60 and the Handler decrements it.
 */
package com.ixverix.read.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.quavatra.base.activity.BaseNoSwipActivity;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.common.ObjectCallback;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.PrefsUtil;
import com.quavatra.base.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.ixverix.read.R;
import com.ixverix.read.model.MissUser;
import com.ixverix.read.remote.ReaderApi;
import com.ixverix.read.session.LoginSession;

/**
 * 用户登陆
 */
public class MsLoginActivity extends BaseNoSwipActivity {
    // 点击事件
    private LoginClickListener clickListener;

    /**
     * These are the what values for the two message kinds. The Handler dispatches on them, so they
     * must stay distinct.
     */
    private final int MSG_COUNTDOWN = 1001;
    private final int MSG_SMS_RESULT = 1002;

    /**
     * The Handler is created in the constructor, and every countdown update of the send button
     * goes through it as messages.
     */
    private Handler handler;
    private int countdownSeconds = 60;

    public MsLoginActivity() {
        // MSG_COUNTDOWN re-posts itself with a one-second delay until countdownSeconds reaches
        // zero. Starting from 60, the result message shows 60s, and the countdown then shows 59s
        // down to 0s. One more message restores the label and enables the button, about 61 seconds
        // after the reply.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (msg.what == MSG_COUNTDOWN) {
                    if (countdownSeconds <= 0) {
                        sendCodeButton.setText("获取验证码");
                        sendCodeButton.setEnabled(true);
                        return;
                    }
                    countdownSeconds--;
                    sendCodeButton.setText(countdownSeconds + "s");
                    handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                } else if (msg.what == MSG_SMS_RESULT) {
                    String smsCode = msg.obj.toString();
                    // 此处根据当前场景，对返回的数据类型和内容进行逻辑处理
                    if (smsCode.length() != 4) {
                        ToastUtil.showToast("短信验证码发送失败，请稍后再试");
                    }
                    // Even when the reply is not four characters long, the button is still
                    // disabled and the countdown is started after the toast.
                    sendCodeButton.setEnabled(false);
                    sendCodeButton.setText(countdownSeconds + "s");
                    handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                }
            }
        };
        clickListener = new LoginClickListener();
    }

    /**
     * ClickListener
     */
    private class LoginClickListener extends DebouncedClickListener {
        @Override
        public void onSafeClick(View view) {
            // msg collects the validation error. Branches that start a request return early, so
            // the toast at the end shows only when validation fails.
            String msg = "";
            if (view == exitView) {
                onBackPressed();
            } else if (view == sendCodeButton) {

                final String phone = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    msg = "请输入手机号";
                } else if (PrefsUtil.isMobileNumber(phone)) {
                    // Resetting to 60 before the request makes a second send, after a finished
                    // countdown, run the full length again.
                    countdownSeconds = 60;
                    sendCodeButton.setEnabled(false);
                    codeEdit.requestFocus();
                    // The callback does not touch the button. It forwards the reply's toString
                    // value as a message and leaves the button updates to the Handler.
                    ReaderApi.sendSmsCode(phone,
                            new ObjectCallback() {
                                @Override
                                public void onResult(Object result) {
                                    String smsCode = result.toString();
                                    Message handlerMsg = handler
                                            .obtainMessage();
                                    handlerMsg.what = MSG_SMS_RESULT;
                                    handlerMsg.obj = smsCode;
                                    handler.sendMessage(handlerMsg);
                                }
                            });
                    return;
                } else {
                    msg = "请输入正确手机号";
                }
                ToastUtil.showToast(msg);
            } else if (view == loginButton) {
                final String userName = phoneEdit.getText().toString();
                final String smsCode = codeEdit.getText().toString();
                // The same channel is passed to both verification and login.
                final String channel = GlobalConfig.channel;

                if (TextUtils.isEmpty(userName)) {
                    msg = "请输入手机号";
                } else if (PrefsUtil.isMobileNumber(userName)) {
                    if (!TextUtils.isEmpty(smsCode.trim())) {
                        ReaderApi.verifySmsCode(userName, smsCode,
                                channel, new ObjectCallback() {
                                    @Override
                                    public void onResult(Object result) {

                                        // Only the exact string "success!" counts as a verified
                                        // code. Any other reply shows the wrong-code toast and no
                                        // login call is made.
                                        if (result.toString().equals("success!")) {
                                            // 登陆成功
                                            ReaderApi
                                                    .login(userName,
                                                            channel,
                                                            "mobile",
                                                            new ObjectCallback() {

                                                                @Override
                                                                public void onResult(
                                                                        Object result) {
                                                                    // The cast to MissUser, applyUserDefaults (including
                                                                    // its parseInt of sex) and both session writes share
                                                                    // one try block. Any exception there shows the
                                                                    // login-failed toast and leaves the activity open.
                                                                    // Login status is saved before the user object.
                                                                    try {
                                                                        MissUser user = (MissUser) result;
                                                                        user = applyUserDefaults(user);
                                                                        // 保存用户状态
                                                                        LoginSession
                                                                                .saveLoginStatus("phone");
                                                                        // 保存用户
                                                                        LoginSession
                                                                                .saveUser(user);

                                                                        setResult(Activity.RESULT_OK);
                                                                        finish();
                                                                    } catch (Exception e) {
                                                                        ToastUtil
                                                                                .showToast("登录失败！");
                                                                    }
                                                                }
                                                            });
                                        } else {
                                            ToastUtil.showToast("验证码错误");
                                        }
                                    }
                                });
                        return;
                    } else {
                        msg = "请输入短信验证码";
                    }
                } else {
                    msg = "请输入正确手机号";
                }
                ToastUtil.showToast(msg);
            }
        }
    }

    /**
     * Fills empty user fields from local settings and uploads them.
     *
     * @param missUser
     */
    private MissUser applyUserDefaults(MissUser missUser) {
        // Each preference value is used only when the user's own field is empty and the stored
        // value is non-empty, so values already on the user object are kept. The same object is
        // modified in place and returned.
        String like = PrefsManager.getInstance().getString("SELECT_CATEGORY");
        if (TextUtils.isEmpty(missUser.like) && !TextUtils.isEmpty(like)) {
            missUser.like = like;
        }

        String group = PrefsManager.getInstance().getString("sex_select");
        String sex = PrefsManager.getInstance().getString("SELECT_SEX");
        if (TextUtils.isEmpty(missUser.sex) && !TextUtils.isEmpty(group)) {
            missUser.sex = group;
        }
        if (TextUtils.isEmpty(missUser.birthday) && !TextUtils.isEmpty(sex)) {
            missUser.birthday = sex;
        }

        // update server;
        if (!TextUtils.isEmpty(missUser.sex)) {
            // The upload runs only when sex is non-empty, and its result is ignored. A non-numeric
            // sex makes parseInt throw, and that exception reaches the catch in the login
            // callback.
            ReaderApi.updateUserInfo(missUser.like, missUser.userName, missUser.nickName, Integer.parseInt(missUser.sex), missUser.birthday, missUser.city, new ObjectCallback() {
                @Override
                public void onResult(Object result) {

                }
            });
        }
        return missUser;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mslogin;
    }

    @Override
    protected void initView() {
        exitView = (ImageView) findViewById(R.id.imgExitLogin);
        phoneEdit = (EditText) findViewById(R.id.etLoginName);
        codeEdit = (EditText) findViewById(R.id.etSmsCode);
        loginButton = (Button) findViewById(R.id.btnLogin);
        sendCodeButton = (Button) findViewById(R.id.btnSmdcode);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Relies on initView having assigned these views and on the constructor having created
        // clickListener.
        loginButton.setOnClickListener(clickListener);
        sendCodeButton.setOnClickListener(clickListener);
        exitView.setOnClickListener(clickListener);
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

    private ImageView exitView;
    // 短信验证码
    private EditText codeEdit;
    // 用户名
    private EditText phoneEdit;
    // 登录按钮
    private Button loginButton;

    private Button sendCodeButton;
}
