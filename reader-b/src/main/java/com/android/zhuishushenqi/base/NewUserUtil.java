/*
 * Decides whether the user still counts as new from two values read through AdvertHelper: a
 * new-user flag and a cutoff time.
 */
package com.android.zhuishushenqi.base;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;

public final class NewUserUtil {

    public static boolean isNewUser() {
        boolean isNewUser = AdvertHelper.getBoolean(ZSReaderSDK.getInstance(), "is_new_user", false);
        long newUserOvertime = AdvertHelper.getLong(ZSReaderSDK.getInstance(), "new_user_overtime", 0L);
        if (!isNewUser) {
            return false;
        }
        // The cutoff is compared in seconds: with a cutoff of 1000 and now at 900, sub is -100 and
        // the result is true; from 1000 onward it is false.
        long currTime = System.currentTimeMillis() / 1000;
        long sub = currTime - newUserOvertime;
        return true && sub < 0;
    }
}
