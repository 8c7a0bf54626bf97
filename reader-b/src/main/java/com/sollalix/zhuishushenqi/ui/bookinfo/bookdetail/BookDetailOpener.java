/*
 * Launches the reader from a book detail screen, choosing between a saved reading record and the
 * loaded BookInfo. The host BookDetailHelper supplies the Activity, book id and shelf state, and
 * BookDetailParams supplies the entry source and statistics flags. setBookInfo must be called
 * before either open method can launch anything. openReader repairs the stored record's content
 * type, may add a read-history entry, reports events and then asks the params object to report
 * read statistics. resumeReader only chooses a path and launches.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail;

import android.app.Activity;
import android.os.SystemClock;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.reader.ReaderLauncher;
import com.sollalix.zhuishushenqi.reader.txtreader.constant.ReaderConstants;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.DateUtil;
import com.sollalix.zhuishushenqi.util.EventTracker;

import java.util.Date;
import java.util.HashMap;

public final class BookDetailOpener {
    private Activity activity;
    private BookInfo bookInfo;
    private BookDetailParams params;
    private BookDetailHelper host;

    public BookDetailOpener(BookDetailHelper host ,BookDetailParams params) {
        this.host = host;
        this.params = params;
        // The Activity is read from the host once, here, so a later change to host.activity is not
        // seen by this opener.
        this.activity = host.activity;
    }

    /**
     * Delegates to the host, so the isOnShelf checks in both open methods read the same state this
     * call writes.
     */
    public void setOnShelf(boolean onShelf) {
        host.setOnShelf(onShelf);
    }

    public void setBookInfo (BookInfo info){
        this.bookInfo = info;
    }

    /**
     * 点击打开阅读器
     */
    public void openReader(boolean needUploadLog) {
        // Returns silently when the screen is gone or finishing, so no reader is started from a
        // dead Activity.
        if (activity == null || activity.isDestroyed() || activity.isFinishing() || params == null ||
                host == null) {
            return;
        }
        // An EPUB entry closes the detail screen instead of opening the reader, and it does so
        // even when bookInfo is still unset.
        if (params.fromEpub) {
            activity.finish();
            return;
        }
        if (bookInfo == null) {
            return;
        }
        try {
            // The record is looked up by the host's book id, not by bookInfo's id; a null result
            // means there is no saved progress.
            BookReadRecord searchRecord = BookReadRecordHelper.getInstance().get(host.getBookId());

            // Source page 2 marks a launch from openReader and resumeReader passes 3; the other
            // fields come straight from the entry params.
            ReaderOtherIntentParam intentParam = new ReaderOtherIntentParam.Builder()
                    .withFromSourcePage(2)
                    .withBookInfoSource(params.fromSource)
                    .withQuestionUser(params.isQuestionUser)
                    .withNoQuestionOrAnswerUser(params.isNoQuestionOrAnswerUser)
                    .build();
            // Opening from the record needs both saved progress and the book being on the shelf,
            // so an off-shelf book that has a record still opens from bookInfo.
            if (searchRecord != null && host.isOnShelf()) {

                try {
                    // A record with no content type, or one marked epub or picture, is overwritten
                    // with bookInfo's type and saved before launch. The null and epub cases also
                    // copy the major category, and the picture case copies the size type. Any
                    // failure here is swallowed so the launch still happens.
                    String contentType = searchRecord.getContentType();
                    if (contentType == null) {
                        searchRecord.setContentType(bookInfo.getContentType());
                        searchRecord.setMajorCate(bookInfo.getMajorCate());
                        BookReadRecordHelper.getInstance().save(searchRecord);
                    } else {
                        if ("epub".equals(contentType)) {
                            searchRecord.setContentType(bookInfo.getContentType());
                            searchRecord.setMajorCate(bookInfo.getMajorCate());
                            BookReadRecordHelper.getInstance().save(searchRecord);
                        }
                        if ("picture".equals(contentType)) {
                            searchRecord.setContentType(bookInfo.getContentType());
                            searchRecord.setSizetype(bookInfo.getSizetype());
                            BookReadRecordHelper.getInstance().save(searchRecord);
                        }
                    }
                } catch (Exception e) {
                }
                ReaderLauncher.create(activity, intentParam).openFromRecord(searchRecord);
                if (params.fromSearchToBookdetail) {
                    EventTracker.trackSearchResultEvent(activity, "通过搜索进入书籍页并阅读");
                }
            } else {
                BookInfo currentBookInfo = bookInfo;
                // When needUploadLog is false and the book has no read-history entry, one is added
                // from the SDK's current BookInfo. That local variable shadows the field, so this
                // opener's bookInfo is not used for the entry.
                if (!needUploadLog) {
                    BookInfo bookInfo = ZSReaderSDK.instance().getBookInfo();
                    String bId = host.getBookId();
                    boolean isExist = ReadHistoryInfoHelper.getInstance().findBookByID(bId);
                    if (!isExist) {
                        AdvertHelper.addReadHistory(bookInfo.getId(), bookInfo.getTitle(), bookInfo.getFullCoverLarge(),
                                "", bookInfo.getAuthor(), "", 0, 0,
                                DateUtil.formatDate(new Date(System.currentTimeMillis())),
                                (int) (SystemClock.currentThreadTimeMillis() + 3600000L));
                    }
                }
                // The static current book is set before launching, the same as in resumeReader.
                ReaderConstants.currentBook = currentBookInfo;
                ReaderLauncher.create(activity, intentParam).openFromBookInfo(currentBookInfo);
                if (params.fromSearchToBookdetail) {
                    EventTracker.trackSearchResultEvent(activity, "通过搜索进入书籍页并阅读");
                }
            }

            // Event 30 with the book id as param1 follows either branch. An exception anywhere in
            // the block is printed and skips the remaining reports.
            HashMap<String,String > extraParame=new HashMap<>();
            extraParame.put("param1", host.getBookId());
            AccountUtils.reportEvent("30", AccountUtils.getSource(),null, extraParame);
            EventTracker.trackOpenReader(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even if the launch threw, as long as the guards above passed.
        params.reportReadStats(true);
    }

    /**
     * 打开阅读器：在书架上且有阅读记录时从记录打开，否则从书籍信息打开
     */
    public void resumeReader() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing() || params == null ||
                host == null) {
            return;
        }
        if (params.fromEpub) {
            activity.finish();
            return;
        }
        if (bookInfo == null) {
            return;
        }
        // Makes the same record-and-shelf choice as openReader, but with no record repair, no
        // history entry and no event reporting.
        BookReadRecord record = BookReadRecordHelper.getInstance().get(host.getBookId());
        ReaderOtherIntentParam intentParam = new ReaderOtherIntentParam.Builder()
                .withFromSourcePage(3)
                .withBookInfoSource(params.fromSource)
                .withQuestionUser(params.isQuestionUser)
                .withNoQuestionOrAnswerUser(params.isNoQuestionOrAnswerUser)
                .build();
        if (record != null && host.isOnShelf()) {
            ReaderLauncher.create(activity, intentParam).openFromRecord(record);
        } else {
            ReaderConstants.currentBook = bookInfo;
            ReaderLauncher.create(activity, intentParam).openFromBookInfo(bookInfo);
        }
    }



}
