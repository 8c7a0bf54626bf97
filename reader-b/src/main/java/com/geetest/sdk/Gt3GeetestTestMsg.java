/*
 * Returns resource ids rather than text, so callers resolve them through a Context, e.g.
 * context.getString(Gt3GeetestTestMsg.getOvertime()).
 */
package com.geetest.sdk;

import com.sollalix.zhuishushenqi.R;

/**
 * Texts the captcha shows to the user, as string resources.
 */
public class Gt3GeetestTestMsg {
    /** "Network timeout" message. */
    public static int getOvertime() {
        return R.string.gt3_overtime;
    }

    /** Message shown when the user closed the captcha. */
    public static int getClockgeet() {
        return R.string.gt3_close_geetest;
    }
}
