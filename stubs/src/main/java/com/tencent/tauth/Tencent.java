// Stand-in for the QQ SDK's Tencent (com.tencent.tauth.Tencent): QQ is not installed, so every
// share answers "cancelled" through the listener (on the main thread), and results carried back
// in an Intent are likewise cancelled.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        cancel(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        cancel(listener);
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        // Ignores data, always reports cancel and returns true; the QQ SDK reads the result from
        // the intent.
        cancel(listener);
        return true;
    }

    private static void cancel(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }
}
