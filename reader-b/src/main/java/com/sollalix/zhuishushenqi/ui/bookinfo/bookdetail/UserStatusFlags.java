/*
 * Snapshots the user's account state when it is constructed. Monthly membership and new-user
 * status are read from stored flags and counted only while their stored expiry lies in the future.
 * The price fields start false and are public for callers to fill in. The constructor also
 * refreshes account state through AccountUtils.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.util.AccountUtils;

/**
 * 用户状态标志位
 */
public final class UserStatusFlags
{
    public boolean isPremium;

    /**
     * 是否月度会员
     */
    public boolean isMonthlyMember;

    /**
     * 是否新用户
     */
    public boolean isNewUser;

    public boolean hasTrial;

    public boolean isReturning;

    /** Price state of the open book, set by NewBookInfoActivity.updatePriceState. */
    public boolean isFree;

    public boolean isLimitFree;

    public boolean isDiscount;

    public UserStatusFlags()
    {
        // 加载用户状态，到期时间为秒级时间戳
        boolean monthly = AdvertHelper.getBoolean(ZSReaderSDK.getInstance().getApplicationContext(),
                "user_account_monthly", false);
        long monthlyTime = AdvertHelper.getLong(ZSReaderSDK.getInstance().getApplicationContext(),
                "user_account_monthly_time", 0L);

        // For example, at 1,000 seconds with an expiry of 1,500, 1,000 − 1,500 < 0, so membership
        // counts. With the default expiry of 0, it never counts.
        this.isMonthlyMember = monthly && ((System.currentTimeMillis() / 1000L - monthlyTime) < 0);

        boolean isNewUser = AdvertHelper.getBoolean(ZSReaderSDK.getInstance().getApplicationContext(),
                "is_new_user", false);
        long newUserExpire = AdvertHelper.getLong(ZSReaderSDK.getInstance().getApplicationContext(),
                "new_user_overtime", 0L);
        // Same rule as monthly membership: the flag counts only while "new_user_overtime" is still
        // ahead of the current time in seconds.
        this.isNewUser = isNewUser && ((System.currentTimeMillis() / 1000L - newUserExpire) < 0);

        AccountUtils.refreshAccountState();
    }
}
