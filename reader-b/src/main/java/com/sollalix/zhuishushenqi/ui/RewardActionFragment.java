/*
 * Shows the signed-in user's reward-currency balance beside a grid of reward plans loaded from the
 * API. Once the view exists, it binds widgets, asks for the balance, and starts a plan load; the
 * grid stays hidden behind a price text until plans arrive. The fragment stays registered on the
 * Otto bus from onCreate to onDestroy, refreshing the balance on login events and on enabled
 * toggle events. spendBalance lowers the shown figure locally, then re-fetches the server value.
 * Both inner tasks keep a reference to the fragment and write their results straight into its
 * fields and views.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.event.AccountLoginEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.ToggleEvent;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.RewardProductRoot;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.io.IOException;

public class RewardActionFragment
        extends Fragment
{
    @BindView(R.id.reward_charge)
    Button mChargeBtn;
    @BindView(R.id.reward_price_grid)
    GridView mGridView;
    @BindView(R.id.reward_balance)
    TextView mBalanceView;
    @BindView(R.id.reward_price_text)
    TextView mPriceText;
    /**
     * -1 marks a balance not yet loaded; only RewardBalanceLoadTask and spendBalance change it.
     */
    int balance = -1;
    private RewardGridAdapter adapter;

    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBusHolder.getBus().register(this);
    }

    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater,
                                   @android.support.annotation.Nullable
                                   ViewGroup container,
                                   @android.support.annotation.Nullable
                                   Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_reward_action, container, false);
    }

    public void onViewCreated(View view,
                                    @android.support.annotation.Nullable
                                    Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Binds against getView(), the view returned by onCreateView, so the annotated fields are
        // set from here on.
        ButterKnife.bind(this, getView());
        // Registered in onCreate and unregistered only in onDestroy, so events may still arrive
        // after the view is gone.
        refreshBalance();
        this.mChargeBtn.setOnClickListener(new RewardRechargeListener(this));
        // Loading state: the text shows and the grid is hidden until RewardProductLoadTask
        // succeeds with plans.
        this.mPriceText.setVisibility(View.VISIBLE);
        this.mGridView.setVisibility(View.GONE);
        this.adapter = new RewardGridAdapter(getActivity().getLayoutInflater());
        this.mGridView.setAdapter(this.adapter);
        new RewardProductLoadTask().startTask(new Void[0]);
    }

    @Subscribe
    public void onLoginEvent(AccountLoginEvent event)
    {
        refreshBalance();
    }

    @Subscribe
    public void onPayFinish(ToggleEvent event)
    {
        // Toggle events that are not enabled leave the balance alone.
        if (event.isEnabled()) {
            refreshBalance();
        }
    }


    public void onDestroy()
    {
        super.onDestroy();
        EventBusHolder.getBus().unregister(this);
    }


    public static RewardActionFragment newInstance()
    {
        return new RewardActionFragment();
    }

    private void refreshBalance()
    {
        // With no account nothing is requested, so balance and its text keep their previous
        // values.
        if (UserManager.getAccount() == null) {
            return;
        }
        // The token is the only argument; fetchBalance reads it back as args[0].
        new RewardBalanceLoadTask(getActivity()).startTask(new String[] { UserManager.getAccount().getToken() });
    }

    /**
     * Updates the display at once, before the server answers; e.g. balance 30 and consume 50 give
     * -20, clamped to 0, shown as "0", then refreshBalance replaces it with the server value.
     */
    public final void spendBalance(int consume)
    {
        this.balance -= consume;
        if (this.balance < 0) {
            this.balance = 0;
        }
        this.mBalanceView.setText(this.balance + "");

        refreshBalance();
    }


    public final class RewardGridAdapter
            extends ObjectArrayAdapter
    {
        final RewardActionFragment fragment = RewardActionFragment.this;

        public RewardGridAdapter(LayoutInflater inflater)
          {
            super(inflater, R.layout.reward_grid_item);
        }

        /**
         * Called per plan; index 0 is the clickable cell and index 1 the count text, following the
         * order in createViewIds.
         */
        protected final void bindView(int position,
                                      Object item)
        {
            final RewardProductRoot.RewardPlan plan = (RewardProductRoot.RewardPlan) item;
            View planView = getViewAt(0, View.class);
            int reward = plan.getCurrency();
            String rewardStr;
            // Below 10000 the raw number shows; e.g. 25000 becomes 25000 / 10000 = 2 plus the
            // suffix, so "2万", with the remainder dropped by integer division.
            if (reward < 10000) {
                rewardStr = reward + "";
            } else {
                rewardStr = reward / 10000 + "万";
            }
            setTextAt(1, rewardStr);
            planView.setOnClickListener(new RewardPlanListener(this, plan));
        }

        protected final int[] createViewIds()
        {
            // The array order defines the indices used by getViewAt and setTextAt in bindView.
            return new int[] { R.id.reward_grid_item, R.id.reward_count };
        }
    }

    public final class RewardProductLoadTask
            extends ApiTask
    {
        private RewardActionFragment fragment;

        public RewardProductLoadTask() {
            this.fragment = RewardActionFragment.this;
        }
        /**
         * An IOException is printed and turned into null, which onPostExecute handles as a failed
         * load.
         */
        private RewardProductRoot fetchRewardProducts() {
            try {
                ApiClient.getInstance();
                return ApiClient.getApi().getRewardPlans();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected final Object doInBackground(Object[] params)
        {
            return fetchRewardProducts();
        }

        protected final void onPostExecute(Object result)
        {
            RewardProductRoot rewardProductRoot = (RewardProductRoot)result;
            super.onPostExecute(rewardProductRoot);
            // A failed or not-ok response puts the error text in place of the grid.
            if ((rewardProductRoot == null) || (!rewardProductRoot.isOk()))
            {
                this.fragment.mPriceText.setText("获取金额列表出错，请检查网络或稍后重试");
                this.fragment.mPriceText.setVisibility(View.VISIBLE);
                this.fragment.mGridView.setVisibility(View.GONE);
                return;
            }
            // An ok response without plans leaves the loading state unchanged.
            if (rewardProductRoot.getPlans() != null)
            {
                this.fragment.adapter.setItems(rewardProductRoot.getPlans());
                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.mPriceText.setVisibility(View.GONE);
                this.fragment.mGridView.setVisibility(View.VISIBLE);
            }
        }
    }

    final class RewardBalanceLoadTask
            extends ApiTask
    {
        private RewardActionFragment fragment;

        public RewardBalanceLoadTask(Context context)
        {
            super(context);
            this.fragment = RewardActionFragment.this;
        }

        private PayBalance fetchBalance(String[] args) {
            try {
                ApiClient.getInstance();
                return ApiClient.getApi().getPayBalance(args[0], false);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        public final Object doInBackground(Object[] params)
        {
            // The cast succeeds because refreshBalance starts the task with a String array.
            return fetchBalance((String[])params);
        }
        protected final void onPostExecute(Object result) {
            PayBalance balance = (PayBalance)result;
            super.onPostExecute(balance);
            // A failed response leaves the field, the text and the stored values untouched.
            if ((balance != null) && (balance.isOk()))
            {
                this.fragment.balance = balance.getBalance();
                this.fragment.mBalanceView.setText(this.fragment.balance + "");
                // Stores three values; e.g. balance 100 and voucher 20 store 120 as the total, 100
                // as the coin balance and 20 as the voucher balance.
                AdvertHelper.putInt(this.fragment.getActivity(), "user_account_balance", balance.getBalance() + balance.getVoucherBalance());
                AdvertHelper.putInt(this.fragment.getActivity(), "user_corn_balance", balance.getBalance());
                AdvertHelper.putInt(this.fragment.getActivity(), "user_voucher_balance", balance.getVoucherBalance());
            }
        }
    }
}
