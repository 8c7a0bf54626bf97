/*
 * A lazily created process-wide singleton holding the reader activity and a visibility flag. show
 * stores the activity only when none is held, and it sets the flag from two static switches.
 * dismiss, reset and onPageTurn all clear the flag, and clear also drops the activity. release
 * clears the current instance and discards it, so the next getInstance builds a fresh one.
 */
package com.sollalix.zhuishushenqi.ui.sharebook.manager;

import android.app.Activity;
import android.view.View;

import com.sollalix.zhuishushenqi.ui.sharebook.ShareBookConfig;
import com.sollalix.zhuishushenqi.ui.sharebook.ShareBookState;

/**
 * Keeps the reader screen and menu view that the share-book entry belongs to, and shows or hides
 * that entry: it is shown on a locked chapter while the book's share campaign runs.
 */
public final class ShareBookManager {

    private static ShareBookManager instance;

    private Activity activity;
    private boolean showing;

    public static synchronized ShareBookManager getInstance() {
        if (instance == null) {
            instance = new ShareBookManager();
        }
        return instance;
    }

    public static synchronized void release() {
        if (instance != null) {
            instance.clear();
        }
        instance = null;
    }

    /** Attaches the online reader's menu. */
    public void attach(Activity activity, View menuView) {
        // Only the activity is stored, replacing any earlier one, and the menu view argument is
        // not kept.
        this.activity = activity;
    }

    /** Binds the local reader's menu. */
    public void bind(Activity activity, View menuView) {
        attach(activity, menuView);
    }

    public void clear() {
        dismiss();
        activity = null;
    }

    public void reset() {
        showing = false;
    }

    public void show(Activity activity) {
        // An activity given through attach or bind wins, because show fills the slot only when it
        // is empty.
        if (this.activity == null) {
            this.activity = activity;
        }
        // Example: with enabled false and sharing true, showing becomes true.
        showing = ShareBookConfig.enabled || ShareBookState.sharing;
    }

    public void dismiss() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    /** A page turn leaves the locked page, so the entry goes. */
    public void onPageTurn() {
        dismiss();
    }
}
