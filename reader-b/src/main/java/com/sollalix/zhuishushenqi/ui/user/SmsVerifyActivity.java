/*
 * Second screen of phone verification. On creation it starts a captcha step that sends the SMS
 * code to the number, and a one-second timer that drives a 60-second resend countdown.
 * updateCountdown stops the timer at zero and re-enables resending. The typed code goes to
 * VerifyTask, which logs in by phone and, on success, saves the account and finishes with
 * RESULT_OK. onDestroy cancels the timer and the captcha so nothing fires after the screen is
 * gone.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.task.ProgressTask;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.user.captcha.Captcha;
import com.sollalix.zhuishushenqi.ui.user.captcha.GeetestCaptcha;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.Timer;

/**
 * Second step of phone verification: sends the SMS code to the number and checks the typed code.
 */
public class SmsVerifyActivity extends BaseActivity implements Captcha.CaptchaCallback {
    /**
     * Seconds left before a resend is allowed; onResult sets it to 0 when sending fails.
     */
    int countdown;
    /**
     * Timer tasks run on the Timer's own thread, while views must be touched on the main thread
     * this Handler is created on.
     */
    Handler handler = new SmsVerifyHandler(this);
    private Timer timer;
    int type;
    String phone;
    EditText codeText;
    Button verifyButton;
    TextView resendText;
    private GeetestCaptcha captcha;

    public static Intent createIntent(Context context, int type, String phone) {
        return new Intent(context, SmsVerifyActivity.class).putExtra("sms_type", type).putExtra("sms_phone", phone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_verify);
        setTitle2("输入验证码");
        // Type defaults to 1; phone is null if the extra is missing.
        type = getIntent().getIntExtra("sms_type", 1);
        phone = getIntent().getStringExtra("sms_phone");
        ((TextView) findViewById(R.id.sms_verify_phone)).setText(phone);
        codeText = (EditText) findViewById(R.id.sms_verify_code);
        verifyButton = (Button) findViewById(R.id.sms_verify_submit);
        resendText = (TextView) findViewById(R.id.sms_verify_resend);
        codeText.addTextChangedListener(new SmsCodeTextWatcher(this));
        verifyButton.setOnClickListener(new SmsVerifyClickListener(this));
        resendText.setOnClickListener(new SmsVerifyNoOpClickListener(this));
        // Verify starts disabled.
        setButtonEnabled(this, false);
        sendCode();
    }

    /** Asks for the code through the captcha step; the 60 s countdown starts right away. */
    private void sendCode() {
        captcha = new GeetestCaptcha();
        captcha.init(this, this);
        captcha.setType(type);
        captcha.setPhone(phone);
        captcha.start();
        // The countdown starts at once, before the captcha outcome is known: it shows 60 seconds
        // and is scheduled to tick every second after a one-second delay.
        countdown = 60;
        updateCountdown(this, countdown);
        timer = new Timer();
        timer.schedule(new SmsCountdownTask(this), 1000L, 1000L);
    }

    @Override
    public boolean onResult(String code) {
        // The captcha step reports a code when the SMS could not be sent, null once it is sent.
        if (code != null) {
            ActivityStackManager.showToast(this, "验证码发送失败，请稍后重试");
            countdown = 0;
            // The return value tells the captcha step whether sending went through: false here,
            // true below.
            return false;
        }
        return true;
    }

    static void setButtonEnabled(SmsVerifyActivity activity, boolean enabled) {
        activity.verifyButton.setEnabled(enabled);
    }

    /** Shows the seconds left; at zero the countdown stops and the code may be sent again. */
    static void updateCountdown(SmsVerifyActivity activity, int left) {
        if (left > 0) {
            activity.resendText.setText(left + "秒后重新获取");
            activity.resendText.setEnabled(false);
        } else {
            activity.resendText.setText("重新获取");
            activity.resendText.setEnabled(true);
            // Nulling the timer after cancelling marks that no countdown is running and stops
            // onDestroy from cancelling it again.
            if (activity.timer != null) {
                activity.timer.cancel();
                activity.timer = null;
            }
        }
    }

    final void submit() {
        // Whitespace is trimmed; an empty code only shows a toast.
        String code = codeText.getText().toString().trim();
        if (code.length() == 0) {
            ActivityStackManager.showToast(this, "请输入验证码");
            return;
        }
        // Arguments are (phone, code), in the order doWork reads them.
        new VerifyTask(this).startTask(phone, code);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread so it does not keep ticking into a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        if (captcha != null) {
            captcha.cancel();
        }
        super.onDestroy();
    }

    final class VerifyTask extends ProgressTask<String, Account> {
        VerifyTask(Activity activity) {
            super(activity, "正在验证…");
        }

        @Override
        public Account doWork(String... args) {
            try {
                return ApiClient.getApi().loginByPhone(args[0], args[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onResult(Account account) {
            // Null means the request threw; an account without ok status or without a token counts
            // as a wrong code.
            if (account == null) {
                ActivityStackManager.showToast(SmsVerifyActivity.this, "网络异常，请重试");
            } else if (!account.isOk() || account.getToken() == null) {
                // A wrong or expired code is refused and the field cleared.
                ActivityStackManager.showToast(SmsVerifyActivity.this, "验证码错误");
                codeText.setText("");
            } else {
                // Saved before setResult and finish, so the caller has the new account when it
                // receives RESULT_OK.
                ZSReaderSDK.getInstance().saveAccount(account);
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
