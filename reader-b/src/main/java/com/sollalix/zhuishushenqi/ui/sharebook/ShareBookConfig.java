/*
 * Holds static state for sharing a book to read it. refresh derives enabled from a file check for
 * one book and copies it into ShareBookState.sharing. getConfig looks a campaign up by book id in
 * a list guarded by its own lock. showShareDialog opens a platform picker that hands the chosen
 * type to ShareHelper.
 */
package com.sollalix.zhuishushenqi.ui.sharebook;

import android.app.Activity;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.model.sharebook.ShareBookActivityConfig;
import com.sollalix.zhuishushenqi.model.sharebook.ShareBookDialogInfo;
import com.sollalix.zhuishushenqi.ui.ShareBookDialog;
import com.sollalix.zhuishushenqi.ui.ShareMenuDialog;
import com.sollalix.zhuishushenqi.util.ShareHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The "share a book to read it free" campaign. A book is unlocked by sharing when its share keys
 * are stored under AppConfig.shareBookKeyPath; refresh() checks that for the book being read and
 * sets enabled, which the chapter manager then honours. The campaigns themselves (cover, colours,
 * link per book) are kept here for the book detail page.
 */
public final class ShareBookConfig {

    /**
     * Static and shared by every caller; it describes only the book passed to the most recent
     * refresh.
     */
    public static boolean enabled;

    /**
     * Used as its own lock for every access.
     */
    private static final List<ShareBookActivityConfig.ConfigBean> CONFIGS = new ArrayList<>();

    private ShareBookConfig() {
    }

    public static void refresh(String bookId) {
        // A null or empty id disables sharing without touching the disk; otherwise the book is
        // enabled exactly when a file or folder named after its id exists under that path.
        enabled = !TextUtils.isEmpty(bookId) && new File(AppConfig.shareBookKeyPath, bookId).exists();
        // Set on every refresh, so it always equals enabled afterwards.
        ShareBookState.sharing = enabled;
    }

    /** The campaign running for a book, or null when there is none. */
    public static ShareBookActivityConfig.ConfigBean getConfig(String bookId) {
        // Lookups hold the list's lock, so any code that fills the list must hold the same lock.
        synchronized (CONFIGS) {
            for (ShareBookActivityConfig.ConfigBean config : CONFIGS) {
                // Entries without book info are skipped and the first match wins; since
                // TextUtils.equals treats two nulls as equal, a null bookId matches an entry whose
                // book id is null.
                if (config.getBookInfo() != null && TextUtils.equals(bookId, config.getBookInfo().getBookId())) {
                    return config;
                }
            }
        }
        return null;
    }

    /** Lets the user pick a platform and shares the book's campaign page there. */
    public static void showShareDialog(final Activity activity, final ShareBookDialogInfo info) {
        // Nothing is shown for a missing or finishing activity, or without info.
        if (activity == null || activity.isFinishing() || info == null) {
            return;
        }
        new ShareBookDialog(activity, new ShareMenuDialog.ShareCallback() {
            @Override
            public void onSelected(int type) {
                // Title, content, link and image are read from info when a platform is picked,
                // together with that platform's type.
                ShareHelper.shareByType(activity, info.getTitle(), info.getContent(), info.getLink(),
                        info.getImage(), type, null);
            }
        }).createDialog().show();
    }
}
