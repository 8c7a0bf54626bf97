/*
 * Acts on the choice made in a shelf item's long-press menu. The branch depends on the entry's
 * type (0, 1, 2 or 4) and on the selected index; other types are ignored. For type 0, the index is
 * first shifted when the book is cached or downloaded. It then maps to pin, detail, nurture area,
 * whole-book caching, delete or batch management, and each of these is tracked. The other types
 * map their indices straight to fragment actions without tracking.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.content.Intent;

import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.BookShelf;
import com.sollalix.zhuishushenqi.reader.ReaderLauncher;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReportDialog;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.sollalix.zhuishushenqi.util.EventTracker;

/**
 * Shelf item menu listener
 */
final class ShelfItemMenuListener implements ReportDialog.OnItemSelectListener {
    private HomeShelfFragment fragment;
    private BookShelf shelf;
    /**
     * Position of the item in the list; it is used only when opening the book detail.
     */
    private int position;

    ShelfItemMenuListener(HomeShelfFragment f, BookShelf s, int p) {
        fragment = f; shelf = s; position = p;
    }

    @Override
    public final void onItemSelected(int index) {
        switch (shelf.getType()) {
            case 0:
                boolean cached = HomeShelfFragment.isBookCached(fragment, shelf);
                boolean downloaded = HomeShelfFragment.isBookDownloaded(fragment, shelf);
                // When the book is cached or downloaded, index 3 becomes 4 and index 4 becomes 5,
                // so the caching branch cannot be reached. For example, choosing index 3 then runs
                // delete, and index 4 enters batch management.
                if (cached || downloaded) {
                    if (index == 3) { index = 4; }
                    else if (index == 4) { index = 5; }
                }

                if (index == 0) {
                    EventTracker.trackLongPressTop(fragment.activity, "长按 - 置顶按钮点击次数");
                    EventTracker.trackLongPressTop(fragment.activity, "长按 - 取消置顶按钮点击次数");
                    HomeShelfFragment.pinToTop(fragment, shelf);
                } else if (index == 1) {
                    EventTracker.trackLongPressDetail(fragment.activity, "书架长按进入书籍详情");
                    HomeShelfFragment.openBookDetail(fragment, shelf.getBookRecord(), position);
                } else if (index == 2) {
                    EventTracker.trackLongPressNurture(fragment.activity, "书架长按移入养肥区");
                    HomeShelfFragment.moveToNurtureArea(fragment, shelf.getBookRecord());
                } else if (index == 3) {
                    EventTracker.trackCacheWholeBook(fragment.activity, "书架缓存全本按钮点击量");
                    BookReadRecord record = shelf.getBookRecord();
                    // Read mode 9 or -1 with a logged-in user goes through the reader instead of
                    // plain caching. Users without VIP access get a prompt and stop. Others open
                    // the record with a ReaderOtherIntentParam built from 3.
                    if (((record.getReadMode() == 9) || (record.getReadMode() == -1)) && AccountUtils.isLoggedIn()) {
                        if (!HomeShelfFragment.hasVipAccess(fragment)) {
                            DialogUtil.showVipPromptDialog(fragment.activity, R.string.download_become_vip_title);
                            return;
                        }
                        // Set before the reader is created, so it is already in place when
                        // openFromRecord runs.
                        ZSReaderSDK.isFromBookShelf = true;
                        ReaderOtherIntentParam param = ReaderOtherIntentParam.newInstance(3);
                        ReaderLauncher.create(fragment.getActivity(), param).openFromRecord(record);
                        return;
                    }
                    // The logged-in case of mode 9 has already returned above, so reaching here
                    // with mode 9 normally means the user is logged out. The user is sent to
                    // login, and both paths return without caching.
                    if (record.getReadMode() == 9) {
                        if (!AccountUtils.isLoggedIn()) {
                            Intent loginIntent = AuthLoginActivity.buildIntent(fragment.getActivity());
                            // KEY_SOURCE tells the login activity that the request came from
                            // Source.OTHER.
                            loginIntent.putExtra("KEY_SOURCE", AuthLoginActivity.Source.OTHER);
                            fragment.startActivity(loginIntent);
                            return;
                        }
                        return;
                    }
                    // Any other read mode, including -1 for a logged-out user, falls through to
                    // plain whole-book caching.
                    HomeShelfFragment.cacheWholeBook(fragment, shelf.getBookRecord());
                    fragment.getActivity();
                } else if (index == 4) {
                    EventTracker.trackLongPressDelete(fragment.activity, "书架长按删除按钮点击量");
                    HomeShelfFragment.deleteBook(fragment, shelf);
                } else if (index == 5) {
                    EventTracker.trackBatchManage(fragment.activity, "书架批量管理按钮点击量");
                    fragment.enterBatchManage();
                }
                break;
            // Type 1 has two entries: index 0 passes this entry to handleShelfItemAction, and
            // index 1 calls handleShelfGlobalAction without it.
            case 1:
                if (index == 0) {
                    HomeShelfFragment.handleShelfItemAction(fragment, shelf);
                } else if (index == 1) {
                    HomeShelfFragment.handleShelfGlobalAction(fragment);
                }
                break;
            case 2:
                if (index == 0) {
                    HomeShelfFragment.pinToTop(fragment, shelf);
                } else if (index == 1) {
                    HomeShelfFragment.deleteBook(fragment, shelf);
                } else if (index == 2) {
                    fragment.enterBatchManage();
                }
                break;
            // Type 4 uses the same first three entries as type 2, and index 3 also enters batch
            // management.
            case 4:
                if (index == 0) {
                    HomeShelfFragment.pinToTop(fragment, shelf);
                } else if (index == 1) {
                    HomeShelfFragment.deleteBook(fragment, shelf);
                } else if (index == 2) {
                    fragment.enterBatchManage();
                } else if (index == 3) {
                    fragment.enterBatchManage();
                }
                break;
            // Unlisted types, such as 3, do nothing.
            default:
                break;
        }
    }
}
