/*
 * Fetches the user's profile and pay balance through MineRetrofitHelper and passes each result to
 * MineView. Both loads first read the token from UserManager's current account and do nothing
 * without one. Results are composed with RxUtil.bindView for the current view and delivered only
 * if the view is still attached. The helper field must be set, through
 * MinePresenterMembersInjector, before either load runs.
 */
package com.sollalix.zhuishushenqi.mine.presenter;

import com.android.zhuishushenqi.base.BasePresenter;
import com.android.zhuishushenqi.model.http.MineRetrofitHelper;
import com.android.zhuishushenqi.rx.RxUtil;
import com.sollalix.zhuishushenqi.mine.view.MineView;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.UserInfo;
import com.sollalix.zhuishushenqi.util.UserManager;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

/**
 * Loads the signed-in user's profile and balance for the mine page; nothing is loaded while signed
 * out.
 */
public final class MinePresenter extends BasePresenter<MineView> {
    /**
     * Package-private so that MinePresenterMembersInjector, in the same package, can assign it.
     */
    @Inject
    MineRetrofitHelper mineRetrofitHelper;

    @Inject
    public MinePresenter() {
    }

    /**
     * Null when there is no signed-in account or the account has no token, and the loaders take
     * null to mean signed out.
     */
    private static String token() {
        Account account = UserManager.getAccount();
        return account == null ? null : account.getToken();
    }

    public final void loadUserInfo() {
        String token = token();
        if (token == null) {
            return;
        }
        // The view is checked again in the callback because it may have been detached while the
        // request was in flight.
        this.mineRetrofitHelper.getUserInfo(token).compose(RxUtil.bindView(this.view)).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) {
                if (view != null) {
                    view.showUserInfo(userInfo);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failure is only printed, and the page keeps whatever it showed before.
                throwable.printStackTrace();
            }
        });
    }

    public final void loadAccountData() {
        String token = token();
        if (token == null) {
            return;
        }
        // Works the same way as loadUserInfo, except that the result is the pay balance and it
        // goes to showBalance.
        this.mineRetrofitHelper.getPayBalance(token).compose(RxUtil.bindView(this.view)).subscribe(new Consumer<PayBalance>() {
            @Override
            public void accept(PayBalance balance) {
                if (view != null) {
                    view.showBalance(balance);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
