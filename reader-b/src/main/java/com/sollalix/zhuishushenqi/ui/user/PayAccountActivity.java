/*
 * Account screen showing coin and voucher balances from locally stored values, with buttons to
 * recharge, open the charge, consume and voucher records, and redeem a voucher code. Balances are
 * read from storage on every resume, so returning from another screen shows whatever was saved
 * meanwhile. Redeeming runs RedeemTask, which on success fetches fresh balances, writes them back
 * under the same keys and redraws.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.Root;
import com.sollalix.zhuishushenqi.task.ProgressTask;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.NewChargeActivity;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.UserManager;

/**
 * 我的账户: coin and voucher balances, the ways to recharge and to the records, and a field to
 * redeem a voucher code.
 */
public class PayAccountActivity extends BaseActivity implements View.OnClickListener {
    View clearButton;
    TextView confirmView;
    private EditText codeText;
    private TextView coinView;
    private TextView voucherView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_account);
        setTitle2("我的账户");
        coinView = (TextView) findViewById(R.id.pay_account_coin);
        voucherView = (TextView) findViewById(R.id.pay_account_voucher);
        codeText = (EditText) findViewById(R.id.pay_account_code);
        clearButton = findViewById(R.id.pay_account_code_clear);
        confirmView = (TextView) findViewById(R.id.pay_account_code_confirm);
        codeText.addTextChangedListener(new PayAccountTextWatcher(this));
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        findViewById(R.id.pay_account_charge).setOnClickListener(this);
        findViewById(R.id.pay_account_charge_record).setOnClickListener(this);
        findViewById(R.id.pay_account_consume_record).setOnClickListener(this);
        findViewById(R.id.pay_account_voucher_record).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showBalance();
    }

    private void showBalance() {
        // Both values default to 0 when nothing is stored yet; the keys must match the ones
        // written in RedeemTask.onResult.
        coinView.setText(String.valueOf(AdvertHelper.getInt(this, "user_corn_balance", 0)));
        voucherView.setText(String.valueOf(AdvertHelper.getInt(this, "user_voucher_balance", 0)));
    }

    @Override
    public void onClick(View v) {
        // The token is fetched on each click and passed to the record screens and the redeem
        // request.
        String token = UserManager.getToken();
        int id = v.getId();
        if (id == R.id.pay_account_code_clear) {
            codeText.setText("");
        } else if (id == R.id.pay_account_code_confirm) {
            String code = codeText.getText().toString().trim();
            // A blank or whitespace-only code sends no request.
            if (code.length() == 0) {
                return;
            }
            new RedeemTask(this).startTask(token, code);
        } else if (id == R.id.pay_account_charge) {
            startActivity(new Intent(this, NewChargeActivity.class));
        } else if (id == R.id.pay_account_charge_record) {
            // The charge record screen also takes its title as an argument.
            startActivity(PayChargeActivity.buildIntent(this, token, "充值记录"));
        } else if (id == R.id.pay_account_consume_record) {
            startActivity(PayConsumeActivity.createIntent(this, token));
        } else if (id == R.id.pay_account_voucher_record) {
            startActivity(PayVoucherActivity.buildIntent(this, token));
        }
    }

    final class RedeemTask extends ProgressTask<String, Root> {
        /**
         * Written on the background thread in doWork and read in onResult; it stays null when the
         * redeem fails or is refused.
         */
        private PayBalance balance;

        RedeemTask(Activity activity) {
            super(activity, "正在兑换…");
        }

        /** Redeems the code (token, code) and, when it counts, reads the account's new balance. */
        @Override
        public Root doWork(String... args) {
            try {
                // args are (token, code), as passed to startTask in onClick.
                Root result = ApiClient.getApi().redeemVoucherCode(args[0], args[1]);
                if (result != null && result.isOk()) {
                    // An exception in either request lands in the catch below, so onResult then
                    // receives null.
                    balance = ApiClient.getApi().getPayBalance(args[0], true);
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onResult(Root result) {
            // Three outcomes: null means the request did not complete; not-ok shows the server
            // message or a default text; ok clears the field and refreshes the balances.
            if (result == null) {
                ActivityStackManager.showToast(PayAccountActivity.this, "兑换失败，请检查网络后重试");
            } else if (!result.isOk()) {
                ActivityStackManager.showToast(PayAccountActivity.this,
                        TextUtils.isEmpty(result.getMsg()) ? "兑换码无效" : result.getMsg());
            } else {
                ActivityStackManager.showToast(PayAccountActivity.this, "兑换成功");
                codeText.setText("");
                // The balance read is separate; if it gave nothing usable, the stored values are
                // left as they were and the shown balances wait for the next resume.
                if (balance != null && balance.isOk()) {
                    AdvertHelper.put(PayAccountActivity.this, "user_corn_balance", balance.getBalance());
                    AdvertHelper.put(PayAccountActivity.this, "user_voucher_balance", balance.getVoucherBalance());
                    showBalance();
                }
            }
        }
    }
}
