/*
 * First screen of phone verification. It collects a number, keeps the send button's look in step
 * with the text, checks the number against the accepted prefixes, and shows an error dialog whose
 * confirm clears the field. The listeners attached in onCreate call back into the static helpers
 * here.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.BaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * First step of phone verification: the number is typed here, SmsVerifyActivity takes the code.
 */
public class SmsSendActivity extends BaseActivity {
    /** Accepted country prefixes; the number after the prefix has 11 digits. */
    final List<String> prefixes = Arrays.asList("", "+86", "86");
    EditText mNumberText;
    Button mSendButton;
    /**
     * Verification kind from the intent; 1 when absent.
     */
    int type;

    public static Intent createIntent(Context context, int type) {
        return new Intent(context, SmsSendActivity.class).putExtra("sms_type", type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_send);
        setTitle2("验证手机号");
        type = getIntent().getIntExtra("sms_type", 1);
        mNumberText = (EditText) findViewById(R.id.sms_phone_number);
        mSendButton = (Button) findViewById(R.id.sms_send);
        mNumberText.addTextChangedListener(new SmsPhoneTextWatcher(this));
        mSendButton.setOnClickListener(new SmsSendClickListener(this));
        // The send button starts disabled.
        setSendEnabled(this, false);
    }

    /** Refreshes the send button look from whether any text is typed. */
    final void updateSubmitState() {
        // Only the alpha changes here; whether the button responds is set separately through
        // setSendEnabled.
        mSendButton.setAlpha(mNumberText.length() > 0 ? 1.0f : 0.5f);
    }

    static void setSendEnabled(SmsSendActivity activity, boolean enabled) {
        activity.mSendButton.setEnabled(enabled);
    }

    /** The number without spaces must be a known prefix followed by 11 digits. */
    static boolean isValidPhone(SmsSendActivity activity, String text) {
        if (text == null) {
            return false;
        }
        // Spaces are dropped first, then each prefix is tried in order. Example: "+86 130 0000
        // 0000" becomes "+8613000000000", 14 characters. The empty prefix fails on length, "+86"
        // matches because 11 + 3 = 14, and the rest, "13000000000", is a 1 followed by ten digits.
        String phone = text.replace(" ", "");
        for (String prefix : activity.prefixes) {
            // The empty prefix always passes startsWith, so a bare 11-digit number is accepted on
            // the first pass.
            if (phone.startsWith(prefix) && phone.length() == 11 + prefix.length()
                    && phone.substring(prefix.length()).matches("1\\d{10}")) {
                return true;
            }
        }
        return false;
    }

    static void showPhoneError(SmsSendActivity activity) {
        new AlertDialog.Builder(activity).setMessage("请输入正确的手机号码")
                .setPositiveButton(R.string.ok, new SmsSendDialogClickListener(activity)).show();
    }

    /** After the error dialog the field is cleared for a new try. */
    static void confirmDialog(SmsSendActivity activity) {
        activity.mNumberText.setText("");
        activity.mNumberText.requestFocus();
    }
}
