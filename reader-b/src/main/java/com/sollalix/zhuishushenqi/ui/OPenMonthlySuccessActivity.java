/*
 * Shows the success screen after a monthly subscription opens. It reads the voucher count, price
 * and source page from the intent and fills the two texts. It also starts FetchBalanceTask and
 * schedules MonthlyResetRunnable five minutes later on the handler. The balance result is stored
 * in preferences and announced through a NoticeEvent that carries the source page.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.task.ProgressTask;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.NoticeEvent;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.reader.txtreader.constant.ReaderConstants;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.io.IOException;

public class OPenMonthlySuccessActivity extends BaseActivity {

    private String fromPage;
    private String voucherCount;
    private String priceText;
    private TextView monthSuccessVoucherText;
    private TextView voucherPriceText;
    private Button searchBookButton;
    /**
     * Used to post MonthlyResetRunnable after the delay set in onCreate.
     */
    private Handler handler = new MonthlyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.month_buy_success_layout);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
        setTitle2("开通成功");
        Intent intent = getIntent();
        int month = intent.getIntExtra("month", 0);
        int voucher = intent.getIntExtra("voucher", 0);
        // A missing "voucher" extra defaults to 0, giving "0追书券". A missing "price" extra makes
        // the concatenation below show "null".
        voucherCount = voucher + "";
        priceText = intent.getStringExtra("price");
        fromPage = intent.getStringExtra("wherefrom");
        // The current user's token is the only parameter; requestBalance reads it as params[0].
        new FetchBalanceTask(this).startTask(new String[] {AccountUtils.getCurrentUser().getToken()});
        monthSuccessVoucherText = (TextView) findViewById(R.id.tv_month_suc_send_vour);
        searchBookButton = (Button) findViewById(R.id.month_suc_search_book_btn);
        voucherPriceText = (TextView) findViewById(R.id.tv_month_suc_vour_price);
        monthSuccessVoucherText.setText(voucherCount + "追书券");
        voucherPriceText.setText("(价值" + priceText + "元)");

        searchBookButton.setOnClickListener(new FreeZoneClickListener(this));
        ZSReaderSDK.isMonthly = true;
        AdvertHelper.saveFlag(ReaderConstants.currentBookId, false);
        // 300 * 1000 ms = 300000 ms, so the reset runs five minutes after creation, provided the
        // handler's looper is still running.
        handler.postDelayed(new MonthlyResetRunnable(this), 300 * 1000);
    }

    final class FetchBalanceTask extends ProgressTask {
        private OPenMonthlySuccessActivity activity4;

        public FetchBalanceTask(Activity activity) {
            super(activity);
            this.activity4 = OPenMonthlySuccessActivity.this;
        }

        private PayBalance requestBalance(String... params) {
            try {
                // Only IOException is caught here and turned into null, which onResult ignores
                // without any message.
                return ApiClient.getService().getBalance(params[0], true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final Object doWork(Object[] params) {
            return requestBalance((String[]) params);
        }

        @Override
        public final void onResult(Object result) {
            PayBalance balance = (PayBalance) result;
            // A null result is dropped. Token invalidation is handled only when the code equals
            // "TOKEN_INVALID", and other failure codes do nothing.
            if (balance != null) {
                if (balance.isOk()) {
                    AdvertHelper.putValue(activity4, "user_account_monthly", balance.isMonthly());
                    AdvertHelper.putValue(activity4, "user_account_monthly_time", balance.getMonthly());
                    AdvertHelper.putValue(activity4, "user_corn_balance", balance.getBalance());
                    AdvertHelper.putValue(activity4, "user_voucher_balance", balance.getVoucherBalance());
                    // The event carries the source page from the "wherefrom" extra, which may be
                    // null.
                    EventBusHolder.getBus().post(new NoticeEvent(activity4.fromPage));
                } else if ("TOKEN_INVALID".equals(balance.getCode())) {
                    AccountUtils.handleTokenInvalid(this.activity4);
                }
            }
        }
    }

}
