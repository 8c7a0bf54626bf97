/*
 * Thin adapter: each method forwards to exactly one GT3CaptchaBinder method, so all state and
 * threading rules are the binder's. A run starts with getGeetest. The three closing methods differ
 * only in name; each calls dismissDialog.
 */
package com.geetest.sdk.Bind;

import android.content.Context;

/**
 * The captcha under the name GeetestCaptcha calls it by: each call hands the work to
 * GT3CaptchaBinder, which asks the service for the challenge and shows it in its dialog; a solved
 * challenge reaches the listener only as the service or the dialog's page answers it.
 */
public class GT3GeetestUtilsBind extends GT3CaptchaBinder {

    public GT3GeetestUtilsBind(Context context) {
        super(context);
    }

    public void getGeetest(Context activity, String api1Url, String api2Url, String language,
                           GT3GeetestBindListener listener) {
        // All arguments go to bind unchanged.
        bind(activity, api1Url, api2Url, language, listener);
    }

    /** Whether touching outside the dialog closes it. */
    public void setDialogTouch(boolean touch) {
        setCancelOnTouchOutside(touch);
    }

    /** Closes the dialog after the caller's own check passed. */
    public void gt3TestFinish() {
        // Does the same as gt3Dismiss and gt3TestClose.
        dismissDialog();
    }

    /** Closes the dialog after the caller's own check failed. */
    public void gt3Dismiss() {
        dismissDialog();
    }

    /** Closes the dialog from the app's side (after an error). */
    public void gt3TestClose() {
        dismissDialog();
    }

    /** Drops the run; later answers are ignored. */
    public void cancelUtils() {
        release();
    }
}
