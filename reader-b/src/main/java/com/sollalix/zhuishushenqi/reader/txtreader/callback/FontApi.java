/*
 * Groups the reader's shelf and font calls as static methods over BookReadRecordHelper,
 * AdvertHelper, the event bus and FontDownloadManager. Adding to the shelf loads or creates the
 * book's read record, updates and saves it, then notifies AdvertHelper, posts a shelf refresh and
 * shows a toast, in that order.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

import android.app.Activity;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.BookShelfRefreshEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.fontdownload.FontDownloadManager;
import com.sollalix.zhuishushenqi.model.FontDataModel;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.Date;

/**
 * The reader's shelf and font requests: whether the book being read is on the shelf, putting it
 * there with the reading position, and downloading a reader font.
 */
public final class FontApi {
    private static FontApi instance;

    private FontApi() {
    }

    /**
     * Created lazily on the first call; synchronized so two threads cannot each create an
     * instance.
     */
    public static synchronized FontApi getInstance() {
        if (instance == null) {
            instance = new FontApi();
        }
        return instance;
    }

    /** A shelf record that is not flagged deleted. */
    public static boolean isOnShelf(String bookId) {
        return BookReadRecordHelper.getInstance().getOnShelf(bookId) != null;
    }

    /**
     * Puts the book on the shelf (or back on it), keeping the chapter it is read at, and tells the
     * shelf to refresh. The page and text offsets stay with the reader's own progress record.
     */
    public static void addToShelf(Activity activity, String bookId, String title, int chapterIndex,
                                  int pagePosition, int stringOffset, int paragraphPosition) {
        BookReadRecordHelper helper = BookReadRecordHelper.getInstance();
        // The record is looked up by book id. A found record is updated in place; a missing one is
        // created with only its id and filled in below.
        BookReadRecord record = helper.get(bookId);
        if (record == null) {
            record = new BookReadRecord();
            record.setBook_id(bookId);
        }
        record.setTitle(title);
        // Clearing the deleted flag puts a record that had been removed back on the shelf.
        record.setDeleted(false);
        record.setTocIndex(chapterIndex);
        // The read time and the last action time are both set to the current moment.
        record.setReadTime(new Date());
        record.setLastActionTime(System.currentTimeMillis());
        helper.addAccountInfo(record);
        // The record is saved before the refresh event is posted, so the shelf that reloads on
        // that event can find it.
        helper.save(record);
        AdvertHelper.notifyBookAdded(activity, bookId);
        EventBusHolder.getBus().post(new BookShelfRefreshEvent());
        // The toast needs the activity for its string. With a null activity the record is still
        // saved and the event still posted; only the toast is skipped.
        if (activity != null) {
            ActivityStackManager.showToastOnUiThread(activity,
                    String.format(activity.getString(R.string.add_book_event), title), 0);
        }
    }

    public static void downloadFont(String requestId, FontDataModel model, int position) {
        // Passes straight through: requestId, model and position reach FontDownloadManager
        // unchanged.
        FontDownloadManager.downloadFont(requestId, model, position);
    }
}
