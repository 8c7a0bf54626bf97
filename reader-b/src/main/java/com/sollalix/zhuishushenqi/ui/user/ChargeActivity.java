/*
 * Recharge screen that shows the stored coin balance, loads charge types from the API in a
 * background ProgressTask and fills the grid with the plans of the alipay type. refresh runs on
 * create and again 500 ms after every resume through ChargeRefreshRunnable. A chosen plan is paid
 * through selectChargePlan, which keeps one AlipayHelper for the activity's life.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.adapter.ChargeGridAdapter;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.ChargePlan;
import com.sollalix.zhuishushenqi.model.ChargeType;
import com.sollalix.zhuishushenqi.model.ChargeTypes;
import com.sollalix.zhuishushenqi.pay.alipay.AlipayHelper;
import com.sollalix.zhuishushenqi.task.ProgressTask;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.UserManager;

/**
 * 充值: the Alipay plans in a grid; a tap on a plan pays it. The balance is refreshed on return.
 */
public class ChargeActivity extends BaseActivity {
    private ChargeGridAdapter adapter;
    private TextView balanceView;
    private AlipayHelper alipayHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        setTitleTextAction("充值", "帮助", new ChargeHelperListener(this));
        // Sets a process-wide static flag marking that this screen was opened, and nothing here
        // clears it.
        ZSReaderSDK.fromChargeActivity = true;
        balanceView = (TextView) findViewById(R.id.charge_balance);
        adapter = new ChargeGridAdapter(this, LayoutInflater.from(this));
        ((GridView) findViewById(R.id.charge_grid)).setAdapter(adapter);
        refresh(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the payment screen: reload once the payment result had time to arrive.
        new Handler().postDelayed(new ChargeRefreshRunnable(this), 500L);
    }

    /** Shows the saved balance and fetches the plans again. */
    static void refresh(ChargeActivity activity) {
        // The delayed refresh can fire after the user has left, and a finishing activity starts no
        // new task.
        if (activity.isFinishing()) {
            return;
        }
        // The balance is read from local storage with 0 as the default passed, so it shows 0 until
        // some other code has saved a value.
        int balance = AdvertHelper.getInt(activity, "user_corn_balance", 0);
        activity.balanceView.setText("余额：" + balance + "追书币");
        new FetchPlansTask(activity).startTask();
    }

    /** Pays the chosen plan through Alipay. */
    public final void selectChargePlan(ChargePlan plan) {
        // The plan's currency is put in a static field before paying, and the second pay argument
        // is always false here.
        ZSReaderSDK.mChargeCurrency = plan.getCurrency();
        // The helper is created on the first selection and reused for later ones.
        if (alipayHelper == null) {
            alipayHelper = new AlipayHelper(this);
        }
        alipayHelper.pay(plan, false);
    }

    static final class FetchPlansTask extends ProgressTask<Void, ChargeTypes> {
        private final ChargeActivity activity;

        FetchPlansTask(ChargeActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public ChargeTypes doWork(Void... params) {
            try {
                // This runs off the UI thread. Any network or parse exception is printed and
                // becomes null, which onResult reports with the failure toast.
                return ApiClient.getApi().getChargeTypes(UserManager.getToken());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onResult(ChargeTypes result) {
            if (result == null || !result.isOk() || result.getTypes() == null) {
                ActivityStackManager.showToast((Activity) activity, "获取支付信息失败，请重试");
                return;
            }
            // Only the first alipay type with a non-null plan list is used. If none exists, the
            // grid keeps its items and no toast appears.
            for (ChargeType type : result.getTypes()) {
                if ("alipay".equals(type.getType()) && type.getPlan() != null) {
                    activity.adapter.setItems(type.getPlan());
                    return;
                }
            }
        }
    }
}
