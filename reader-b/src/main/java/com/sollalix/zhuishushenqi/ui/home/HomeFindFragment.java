/*
 * Builds the discovery tab of the home screen as a vertical list of entry items inside one
 * container. Which items appear depends on login state, cached account flags, fragment arguments
 * and remote switches. onCreateView finds the fixed header views and calls initItems, which wires
 * their click listeners and appends the items in a fixed order. After an AccountLoginEvent,
 * AccountBalanceTask fetches the balance and caches its flags through AdvertHelper; if the view
 * exists, it clears the container and runs initItems again so the list reflects the new flags.
 * onResume refreshes the stateful items, and updateGameItems inserts or removes the game item
 * afterwards.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.task.ProgressTask;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.event.AccountLoginEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.ui.AdWebViewActivity;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;
import com.sollalix.zhuishushenqi.widget.HomeFindGameItem;
import com.sollalix.zhuishushenqi.widget.HomeFindItem;
import com.sollalix.zhuishushenqi.widget.HomeFindLuckyGameItem;
import com.sollalix.zhuishushenqi.widget.HomeFindSecretItem;

import java.io.IOException;

public class HomeFindFragment extends HomeFragment {
    private ViewGroup container;
    private HomeFindSecretItem secretItem;
    private HomeFindGameItem gameItem;
    private HomeFindLuckyGameItem luckyGameItem;
    private ImageView searchView;
    private RelativeLayout rankingView;
    private RelativeLayout categoryView;
    private RelativeLayout booklistView;
    /**
     * Cached copy of the stored new-user flag, reread from AdvertHelper on each initItems call
     * while a user is logged in.
     */
    private boolean isNewUser;
    /**
     * End of the new-user period in seconds since the epoch, compared against the current time in
     * initItems; 0 when nothing has been stored.
     */
    private long newUserOvertime;

    /**
     * Fetches the pay balance for one account token through ProgressTask: doWork calls
     * fetchBalance, and onResult caches and applies the PayBalance it returns.
     */
    final class AccountBalanceTask extends ProgressTask {
        /**
         * Uses only the first token; an IOException is printed and turned into null, which
         * onResult ignores.
         */
        private PayBalance fetchBalance(String... tokens) {
            try {
                ApiClient.getInstance();
                return ApiClient.getApi().getPayBalance(tokens[0], false);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        public AccountBalanceTask(Activity activity) {
            super(activity);
        }

        @Override
        public final Object doWork(Object[] objects) {
            // The cast succeeds only when the array handed to startTask is a String[], as the one
            // built in LoginSuccessEvent is.
            return fetchBalance((String[]) objects);
        }

        @Override
        public final void onResult(Object result) {
            // A null result means the request failed with an IOException, and it leaves the cache
            // and the list unchanged.
            PayBalance payBalance = (PayBalance) result;
            if (payBalance != null) {
                if (payBalance.isOk()) {
                    // Every flag is cached before the rebuild because initItems reads is_new_user
                    // and new_user_overtime back from AdvertHelper, not from this result.
                    AdvertHelper.save(getActivity2(), "user_account_monthly", payBalance.isMonthly());
                    AdvertHelper.save(getActivity2(), "user_account_monthly_time", payBalance.getMonthly());
                    AdvertHelper.save(getActivity2(), "is_new_user", payBalance.isNewUser());
                    AdvertHelper.save(getActivity2(), "new_user_overtime", payBalance.getTime());
                    AdvertHelper.save(getActivity2(), "user_bean_balance", payBalance.getBeanVoucherBalance());
                    // Before the view is created there is nothing to rebuild; the cached values
                    // are picked up by the next initItems call.
                    if (HomeFindFragment.this.container != null) {
                        // Clearing first keeps initItems from appending a second copy of every
                        // entry.
                        HomeFindFragment.this.container.removeAllViews();
                        Activity activity = getActivity2();
                        HomeFindFragment.this.initItems(activity);
                        return;
                    }
                    return;
                }
                // A non-ok response with code TOKEN_INVALID is handed to AccountUtils while the
                // fragment still has an activity; other failure codes are ignored.
                if ("TOKEN_INVALID".equals(payBalance.getCode()) && getActivity2() != null) {
                    AccountUtils.handleTokenInvalid(getActivity2());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the bus deliver AccountLoginEvent to LoginSuccessEvent.
        EventBusHolder.getBus().register(this);
    }

    /**
     * Starts a balance fetch for the current account token after a login event. With no account or
     * no token nothing happens, and any exception while starting the task is discarded.
     */
    @Subscribe
    public void LoginSuccessEvent(AccountLoginEvent event) {
        if (AccountUtils.getAccount() != null && AccountUtils.getAccount().getToken() != null) {
            try {
                new AccountBalanceTask(getActivity()).startTask(new String[]{AccountUtils.getAccount().getToken()});
            } catch (Exception e) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class returns the container holding the status-bar spacer; inflating with
        // attachToRoot true returns that same container, so v is the whole tab view.
        ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_home_find, rootView, true);
        FragmentActivity activity = getActivity();
        this.container = (ViewGroup) v.findViewById(R.id.home_find_container);
        this.searchView = (ImageView) v.findViewById(R.id.home_find_search);
        this.categoryView = (RelativeLayout) v.findViewById(R.id.home_find_category);
        this.rankingView = (RelativeLayout) v.findViewById(R.id.home_find_ranking);
        this.booklistView = (RelativeLayout) v.findViewById(R.id.home_find_booklist);
        // initItems dereferences the header views and the container, so it must run after they are
        // assigned above.
        initItems(activity);
        return v;
    }

    /**
     * Wires the header listeners and appends entries in this order: VIP and free areas, secret
     * item, comic area, recommendations, optional game item, three switch-gated entries, and the
     * lucky game item last. Each link entry first tries an InsideLinkIntent built from a
     * "title:url" string and falls back to a web view intent if that constructor throws. Calling
     * it twice without clearing the container duplicates every entry.
     */
    private void initItems(Activity activity) {
        this.searchView.setOnClickListener(new FindSearchClickListener(this));
        this.rankingView.setOnClickListener(new FindRankingClickListener(this, activity));
        this.categoryView.setOnClickListener(new FindCategoryClickListener(this, activity));
        this.booklistView.setOnClickListener(new FindBookListClickListener(this, activity));
        Intent intent;
        if (AccountUtils.isLoggedIn()) {
            boolean inNewUserPeriod;
            getActivity();
            this.isNewUser = AdvertHelper.getBoolean(getActivity(), "is_new_user", false);
            this.newUserOvertime = AdvertHelper.getLong(getActivity(), "new_user_overtime", 0L);
            // The period is running while the stored overtime lies in the future. With an overtime
            // of 1,700 and a current time of 1,600 seconds the difference is -100, so the two
            // areas are hidden. Once the clock passes 1,700, or when is_new_user is false, they
            // are shown.
            if (this.isNewUser && (System.currentTimeMillis() / 1000) - this.newUserOvertime < 0) {
                inNewUserPeriod = true;
            } else {
                inNewUserPeriod = false;
            }
            // The VIP and free areas stay hidden while the new-user period is running
            if (!inNewUserPeriod) {
                try {
                    intent = new InsideLinkIntent(activity, "VIP专区:" + AppConfig.VIP_AREA_URL);
                } catch (Exception e) {
                    intent = H5BaseWebViewActivity.newIntent(activity, "VIP专区", AppConfig.VIP_AREA_URL);
                }
                this.container.addView(new HomeFindItem(activity, "VIP专区", R.drawable.home_buy_month, intent));
                try {
                    intent = new InsideLinkIntent(activity, "免费专区:" + AppConfig.FREE_AREA_URL);
                } catch (Exception e2) {
                    intent = H5BaseWebViewActivity.newIntent(activity, "免费专区", AppConfig.FREE_AREA_URL);
                }
                this.container.addView(new HomeFindItem(activity, "免费专区", R.drawable.home_exclusive_area, intent));
            }
        }
        this.secretItem = new HomeFindSecretItem(activity);
        this.container.addView(this.secretItem);
        try {
            intent = new InsideLinkIntent(activity, "漫画专区:" + AppConfig.COMIC_AREA_URL);
        } catch (Exception e3) {
            intent = H5BaseWebViewActivity.newIntent(activity, "漫画专区", AppConfig.COMIC_AREA_URL);
        }
        this.container.addView(new HomeFindItem(activity, "漫画专区", R.drawable.manhua_enter, intent));
        try {
            intent = new InsideLinkIntent(activity, "专属推荐:" + AppConfig.RECOMMEND_URL);
        } catch (Exception e4) {
            intent = H5BaseWebViewActivity.newIntent(activity, "专属推荐", AppConfig.RECOMMEND_URL);
        }
        this.container.addView(new HomeFindItem(activity, "专属推荐", R.drawable.ic_home_recommend, intent));
        // Arguments must be set on this fragment before the view is built; a missing
        // game_center_show key reads as false, so no game item is added.
        Bundle arguments = getArguments();
        if (arguments.getBoolean("game_center_show")) {
            this.gameItem = new HomeFindGameItem(activity);
            this.container.addView(this.gameItem);
        }
        // Checked before any switch below is read through EventTracker.
        if (EventTracker.shouldSyncConfig(activity)) {
            EventTracker.syncConfig(activity);
        }
        String str = "switch_he_reader";
        if (EventTracker.isSwitchOn(activity, str)) {
            str = "咪咕阅读:http://wap.cmread.com/r/p/index.jsp?cm=M37M0001";
            try {
                intent = new InsideLinkIntent(activity, str);
            } catch (Exception e5) {
                intent = AdWebViewActivity.createIntent("咪咕阅读", "http://wap.cmread.com/r/p/index.jsp?cm=M37M0001");
            }
            this.container.addView(new HomeFindItem(activity, "咪咕阅读", R.drawable.home_find_migu, intent));
        }
        // Both the enabled check and the allowed check must pass, as for the hotline entry below.
        boolean oneYuanEnabled = EventTracker.isOneYuanEnabled(activity);
        if (oneYuanEnabled && EventTracker.isOneYuanAllowed(activity)) {
            ZSReaderSDK.getInstance();
            str = "一元得宝:http://oneyuan.example/v/index.html";
            try {
                intent = new InsideLinkIntent(activity, str);
            } catch (Exception e6) {
                intent = AdWebViewActivity.createIntent("一元得宝", "http://oneyuan.example/v/index.html");
            }
            this.container.addView(new HomeFindItem(activity, "一元得宝", R.drawable.home_find_oneyuan, intent));
        }
        if (EventTracker.isHotlineEnabled(activity) && EventTracker.isHotlineAllowed(activity)) {
            ZSReaderSDK.getInstance();
            ZSReaderSDK.getInstance();
            str = "情感热线:";
            try {
                intent = new InsideLinkIntent(activity, str);
            } catch (Exception e7) {
                intent = AdWebViewActivity.createIntent("情感热线", "");
            }
            this.container.addView(new HomeFindItem(activity, "情感热线", R.drawable.homefind_qinggan, intent));
        }
        // Kept last; updateGameItems removes it and re-adds it to preserve that position.
        this.luckyGameItem = new HomeFindLuckyGameItem(activity);
        this.container.addView(this.luckyGameItem);
    }

    /**
     * secretItem and luckyGameItem are created by every initItems run, so they exist once the view
     * is built; the game item exists only when the arguments or updateGameItems enabled it.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.secretItem.refresh();
        if (this.gameItem != null) {
            this.gameItem.refresh();
        }
        this.luckyGameItem.refresh();
    }

    /**
     * Showing removes the lucky item, appends the game item (creating it on first use) and re-adds
     * the lucky item so it stays last; a container ending [..., lucky] becomes [..., game, lucky].
     * Hiding only removes the game item and keeps the instance for reuse.
     */
    public final void updateGameItems(boolean gameCenterShow) {
        if (gameCenterShow) {
            this.container.removeView(this.luckyGameItem);
            if (this.gameItem == null) {
                this.gameItem = new HomeFindGameItem(getActivity());
            }
            this.container.addView(this.gameItem);
            this.container.addView(this.luckyGameItem);
            return;
        }
        try {
            this.container.removeView(this.gameItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
