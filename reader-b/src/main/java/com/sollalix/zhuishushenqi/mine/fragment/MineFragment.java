/*
 * Runs the mine screen. It inflates fragment_mine, keeps the MineCoordateView header and the
 * MineNestedScrollView body, and acts as the MineView that MinePresenter fills through
 * showUserInfo and showBalance. Login state picks the path: with an account the presenter loads
 * profile and account data, and without one both views are reset to their logged-out form. The
 * @Subscribe handlers reload data or switch state on bus events, and post MineRefreshEvent after a
 * login or logout. Lazy load and unload post MineVisibilityEvent and start or stop the float layer
 * and the activity popup.
 */
package com.sollalix.zhuishushenqi.mine.fragment;

import android.view.View;

import com.android.zhuishushenqi.base.BaseFragment;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.githang.statusbar.StatusBarCompat;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.AccountLoginEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.NoticeEvent;
import com.sollalix.zhuishushenqi.event.NotifyEvent;
import com.sollalix.zhuishushenqi.event.ShelfRefreshEvent;
import com.sollalix.zhuishushenqi.mine.event.MineRefreshEvent;
import com.sollalix.zhuishushenqi.mine.event.MineVisibilityEvent;
import com.sollalix.zhuishushenqi.mine.event.StatusBarStyleEvent;
import com.sollalix.zhuishushenqi.mine.presenter.MinePresenter;
import com.sollalix.zhuishushenqi.mine.view.MineView;
import com.sollalix.zhuishushenqi.mine.widget.MineCoordateView;
import com.sollalix.zhuishushenqi.mine.widget.MineNestedScrollView;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.UserInfo;
import com.sollalix.zhuishushenqi.model.virtualcoin.GoldAndBalanceBean;
import com.sollalix.zhuishushenqi.ui.activitypopup.ActivityPopupManager;
import com.sollalix.zhuishushenqi.ui.floatlayer.FloatLayerManager;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.UserManager;

public class MineFragment extends BaseFragment<MinePresenter> implements MineView {

    private MineCoordateView coordinateView;
    private MineNestedScrollView nestedScrollView;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected final void initViews(View rootView) {
        coordinateView = (MineCoordateView) rootView.findViewById(R.id.mine_coordateview);
        nestedScrollView = (MineNestedScrollView) rootView.findViewById(R.id.mine_nestedscroll);
        // A non-null account from UserManager is the login test here. It decides between fetching
        // data and blanking the views.
        if (UserManager.getAccount() != null) {
            showLoggedInState();
        } else {
            showLoggedOutState();
        }
    }

    @Override
    protected final void attachPresenter() {
        // Injection supplies the presenter. bindPresenter then attaches this view, so the
        // presenter's results come back through showUserInfo and showBalance.
        getComponent().inject(this);
    }

    @Override
    protected final void bindPresenter() {
        getPresenter().attachView(this);
    }

    @Override
    public final void showUserInfo(UserInfo userInfo) {
        coordinateView.setUserInfo(userInfo);
    }

    @Subscribe
    public void onUserInfoChanged(NotifyEvent event) {
        // Only the profile is reloaded. Balance and monthly data stay as shown.
        presenter.loadUserInfo();
    }

    @Override
    public final void showToast(String message) {
        ActivityStackManager.showToast(getActivity(), message);
    }

    @Subscribe
    public void onRefreshCoinBalance(AdvertHelper event) {
    }

    @Subscribe
    public void onMonthlyOpened(NoticeEvent event) {
        // Only account data is reloaded, so the new monthly state reaches showBalance without
        // fetching the profile again.
        presenter.loadAccountData();
    }

    @Subscribe
    public void onLoginSucess(AccountLoginEvent event) {
        // State is switched before MineRefreshEvent is posted, so the reload is already requested
        // when other subscribers react.
        showLoggedInState();

        EventBusHolder.getBus().post(new MineRefreshEvent());
    }

    @Subscribe
    public void onLogoutEvent(ShelfRefreshEvent event) {
        showLoggedOutState();

        EventBusHolder.getBus().post(new MineRefreshEvent());
    }

    @Subscribe
    public void onStatusBarStyleEvent(StatusBarStyleEvent event) {
        try {
            // A null activity or window throws here. The catch prints it and drops it, so a status
            // bar change never escapes the event handler.
            StatusBarCompat.setLightStatusBar(getActivity().getWindow(), event.lightStatusBar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoggedInState() {
        presenter.loadUserInfo();
        presenter.loadAccountData();
    }

    private void showLoggedOutState() {
        // Every part gets null. The header shows the login prompt and the default avatar, the
        // monthly status and balance are cleared, and the body shows icons only. The casts fix the
        // static type of each null argument.
        coordinateView.setUserInfo(null);
        nestedScrollView.updateMonthlyStatus((PayBalance) null);
        nestedScrollView.showIconsOnly();
        nestedScrollView.hideBalance((GoldAndBalanceBean) null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume reschedules the float layer only when this page is both the visible tab and
        // shown. Otherwise onLazyLoad does it when the page becomes visible.
        if (getUserVisibleHint() && isVisible()) {
            FloatLayerManager.getInstance().schedule(getActivity());
        }
    }

    @Override
    protected final void onLazyLoad() {
        super.onLazyLoad();

        // 标记Fragment可见性为可见状态
        EventBusHolder.getBus().post(new MineVisibilityEvent(true));

        FloatLayerManager.getInstance().schedule(getActivity());

        // 显示当前Fragment的活动弹窗
        ActivityPopupManager.getInstance().showForFragment(this);

        UserManager.getAccount();
    }

    @Override
    protected final void onLazyUnload() {
        super.onLazyUnload();
        EventBusHolder.getBus().post(new MineVisibilityEvent(false));

        // Cancels what onLazyLoad scheduled, so the float layer does not appear while another page
        // is in front.
        FloatLayerManager.getInstance().cancel();

        // 重置活动弹窗状态
        ActivityPopupManager popupManager = ActivityPopupManager.getInstance();
        getActivity();
        popupManager.reset();
    }

    @Override
    public final void showBalance(PayBalance payBalance) {
        try {
            // If setVIPView throws, updateMonthlyStatus is skipped and the exception is dropped.
            coordinateView.setVIPView(payBalance);

            nestedScrollView.updateMonthlyStatus(payBalance);
        } catch (Exception e) {
            e.getStackTrace();
        }

    }
}
