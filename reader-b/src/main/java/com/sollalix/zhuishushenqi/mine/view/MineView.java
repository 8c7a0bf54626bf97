/*
 * Declares the display callbacks a profile screen implements, adding user info, pay balance and
 * short toast messages to the BaseView contract.
 */
package com.sollalix.zhuishushenqi.mine.view;

import com.android.base.BaseView;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.UserInfo;

/**
 * View that shows the user's profile and balance.
 */
public abstract interface MineView extends BaseView
{
    public abstract void showUserInfo(UserInfo paramUserInfo);

    public abstract void showBalance(PayBalance paramPayBalance);

    public abstract void showToast(String message);
}
