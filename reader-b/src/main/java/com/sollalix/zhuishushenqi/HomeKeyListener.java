/*
 * Turns the system's CLOSE_SYSTEM_DIALOGS broadcast into two callbacks, one for the Home key and
 * one for the recent-apps key. Callers set a HomeKeyCallback with setListener, then call register
 * to attach the inner receiver to the stored Context, and unregister to detach it. The registered
 * flag keeps either call from repeating. The receiver reads the callback from its owner at each
 * broadcast, so the callback current at that moment is the one called.
 */
package com.sollalix.zhuishushenqi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class HomeKeyListener {
    private IntentFilter filter;
    private HomeKeyCallback listener;
    private Context context;
    private boolean registered;
    private SystemDialogReceiver receiver;

    public HomeKeyListener(Context paramContext) {
        this.context = paramContext;
        this.filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    }

    /**
     * Must run before register, because register does nothing while no receiver exists.
     */
    public final void setListener(HomeKeyCallback paramHomeKeyCallback) {
        this.listener = paramHomeKeyCallback;
        this.receiver = new SystemDialogReceiver();
    }

    public final void register() {
        try {
            // Registering the same receiver twice would deliver each broadcast twice; the flag
            // turns repeat calls into no-ops.
            if ((this.receiver != null) && (!this.registered)) {
                this.context.registerReceiver(this.receiver, this.filter);
                this.registered = true;
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    public final void unregister() {
        try {
            // Unregistering a receiver that is not registered throws, so the flag guards this call
            // as well.
            if ((this.receiver != null) && (this.registered)) {
                this.context.unregisterReceiver(this.receiver);
                this.registered = false;
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    public interface HomeKeyCallback {
        public abstract void onHomePressed();

        public abstract void onRecentApps();
    }

    final class SystemDialogReceiver extends BroadcastReceiver {
        private HomeKeyListener owner;

        SystemDialogReceiver() {
            super();
            this.owner = HomeKeyListener.this;
        }

        public final void onReceive(Context paramContext, Intent paramIntent) {
            try {
                // The "reason" extra says why the dialogs closed; only "homekey" and "recentapps"
                // lead to a callback, and any other or missing reason is ignored.
                if (paramIntent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                    String reason = paramIntent.getStringExtra("reason");
                    if ((reason != null) && (this.owner.listener != null)) {
                        if (reason.equals("homekey")) {
                            this.owner.listener.onHomePressed();
                            return;
                        }
                        if (reason.equals("recentapps")) {
                            this.owner.listener.onRecentApps();
                            return;
                        }
                    }
                }
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
    }
}
