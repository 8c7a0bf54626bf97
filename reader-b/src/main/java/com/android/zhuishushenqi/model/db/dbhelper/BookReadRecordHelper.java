/*
 * Keeps the local bookshelf table of BookReadRecord rows through greenDAO. It builds rows from
 * three kinds of remote book models, stamps each row with the signed-in account and a local
 * modified time, and answers filtered and sorted shelf queries. Removal happens in two stages.
 * delete only flags a row as deleted and clears the book's toc, mix toc, sound, download and V3
 * records, while trulyDelete and the purge methods remove rows physically. Most create paths first
 * physically delete the old row by book id, then write the new one and post an event on the shared
 * bus.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.text.TextUtils;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecordDao;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecordDao.Properties;
import com.android.zhuishushenqi.model.db.dbmodel.CloudReadRecord;
import com.sollalix.zhuishushenqi.event.SoundMessageEvent;
import com.sollalix.zhuishushenqi.event.TitleEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BookGenderRecommend;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.RemoteBookShelf;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class BookReadRecordHelper extends BaseDaoHelper<BookReadRecord, BookReadRecordDao> {

    /**
     * Volatile so that the double-checked lock in getInstance never hands another thread a
     * reference to a half-built helper.
     */
    private static volatile BookReadRecordHelper sInstance;
    /**
     * These helpers are used by delete, by the create overloads that write toc data, and by the
     * remote-book record builder; they are set either by initInject or by the factory's member
     * injection.
     */
    @Inject
    TocReadRecordHelper mTocReadRecordHelper;
    @Inject
    MixTocRecordHelper mMixTocRecordHelper;
    @Inject
    BookRecordV3Helper mBookRecordV3Helper;
    @Inject
    SoundRecordHelper mSoundRecordHelper;
    @Inject
    BookDlRecordHelper mBookDlRecordHelper;
    @Inject
    CloudReadRecordHelper mCloudReadRecordHelper;

    @Inject
    public BookReadRecordHelper() {
    }

    /**
     * Lazily creates one shared helper with double-checked locking; the instance comes from the
     * plain constructor, so its injected fields depend on initInject being called on it.
     */
    public static BookReadRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookReadRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookReadRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected void initInject() {
        // Fills the @Inject fields from the object component; every method that touches another
        // record helper needs this done first.
        getObjectComponent().inject(this);
    }

    // Removes records that belong to an account other than the given one
    public void deleteWithoutAccount(String account) {
        // Rows whose account is null are kept, because the is not null test excludes them. The
        // account is bound as a parameter, not concatenated into the SQL; a null account binds
        // NULL, and since <> NULL is never true, no row is deleted.
        getDao().getDatabase().execSQL("delete from BookReadRecords where " + BookReadRecordDao.Properties.Account.columnName + " is not null AND " + BookReadRecordDao.Properties.Account.columnName + " <> ?", new String[]{account});
    }

    public void deleteWithoutAccountAndDeleted() {
        // Deletes only rows that are both unowned (null account) and soft-deleted; owned deleted
        // rows and unowned live rows survive.
        getDao().getDatabase().execSQL("delete from BookReadRecords where " + BookReadRecordDao.Properties.Account.columnName + " is null AND " + BookReadRecordDao.Properties.Deleted.columnName + " = 1");
    }

    public boolean isOldUser() {
        // Counts every row, including soft-deleted and feeding ones, so any past record makes this
        // true.
        long count = getDao().queryBuilder().count();
        return count > 0;
    }


    public List<BookReadRecord> getAll() {
        QueryBuilder<BookReadRecord> builder = getDao().queryBuilder();
        return builder.list();
    }

    public List<BookReadRecord> getAllFeeding() {
        QueryBuilder<BookReadRecord> builder = getDao().queryBuilder();
        // Feeding is stored as an integer flag, so eq(1) matches records created through
        // createFeed or createFeedBooks.
        builder.where(Properties.Feeding.eq(1));
        return builder.list();
    }

    public List<BookReadRecord> getAllFeedingOrderByCount() {
        QueryBuilder<BookReadRecord> builder = getDao().queryBuilder();
        WhereCondition whereCondition = Properties.Feeding.eq(1);
        // Orders by how many chapters appeared since the book was fed, largest first; for example,
        // a book now at 120 chapters fed at 100 (gap 20) lists before one at 105 fed at 100 (gap
        // 5).
        StringBuilder sql = new StringBuilder();
        sql.append("(")
                .append(Properties.ChapterCount.columnName)
                .append(" - ")
                .append(Properties.ChapterCountAtFeed.columnName)
                .append(")")
                .append(" ");
        sql.append("DESC ");
        builder.where(whereCondition).orderRaw(sql.toString());
        return builder.list();
    }

    public List<BookReadRecord> getAllFeedFat() {
        QueryBuilder<BookReadRecord> builder = getDao().queryBuilder();
        // Both flags must be set; delete clears them together.
        builder.where(Properties.Feeding.eq(1), Properties.FeedFat.eq(1));
        return builder.list();
    }

    public List<BookReadRecord> getAllWithTopNoFeed() {
        QueryBuilder<BookReadRecord> builder = getDao().queryBuilder();
        builder.where(Properties.Deleted.eq(0), Properties.Feeding.eq(0));
        // Larger Is_top values come first, and ties fall back to the most recent Updated value;
        // soft-deleted and feeding rows are left out.
        builder.orderDesc(BookReadRecordDao.Properties.Is_top, BookReadRecordDao.Properties.Updated);
        return builder.list();
    }

    public List<BookReadRecord> getAllWithTopNoFeedByRead() {
        QueryBuilder<BookReadRecord> builder = getDao().queryBuilder();
        builder.where(Properties.Deleted.eq(0), Properties.Feeding.eq(0));
        // Same filter as getAllWithTopNoFeed, but ties are broken by ReadTime instead of Updated.
        builder.orderDesc(BookReadRecordDao.Properties.Is_top, BookReadRecordDao.Properties.ReadTime);
        return builder.list();
    }

    public List<BookReadRecord> getAllNotDeleted() {
        QueryBuilder<BookReadRecord> builder = getDao().queryBuilder();
        // Unlike the two methods above, feeding rows are included here.
        builder.where(Properties.Deleted.eq(0));
        builder.orderDesc(BookReadRecordDao.Properties.Is_top, BookReadRecordDao.Properties.ReadTime);
        return builder.list();
    }

    public List<BookReadRecord> getAllWithDelNoFeed() {
        QueryBuilder<BookReadRecord> builder = getDao().queryBuilder();
        // Soft-deleted rows are included; only the feeding flag is filtered.
        builder.where(BookReadRecordDao.Properties.Feeding.eq(0));
        return builder.list();
    }

    public List<BookReadRecord> getAllNoFeed() {
        QueryBuilder<BookReadRecord> builder = getDao().queryBuilder();
        builder.where(BookReadRecordDao.Properties.Feeding.eq(0), Properties.Deleted.eq(0));
        return builder.list();
    }

    public BookReadRecord get(String bookId) {
        // A null id short-circuits to null rather than building an eq condition on null.
        if (bookId == null) {
            return null;
        }
        QueryBuilder<BookReadRecord> builder = getDao().queryBuilder();
        builder.where(BookReadRecordDao.Properties.Book_id.eq(bookId));
        // Matches soft-deleted rows too; greenDAO's unique returns null when no row matches and
        // throws if more than one does.
        return builder.unique();
    }

    public BookReadRecord getOnShelf(String bookId) {
        if (bookId == null) {
            return null;
        }
        QueryBuilder<BookReadRecord> builder = getDao().queryBuilder();
        // Same lookup as get, but a soft-deleted row counts as absent and yields null.
        builder.where(BookReadRecordDao.Properties.Book_id.eq(bookId), Properties.Deleted.eq(0));
        return builder.unique();
    }

    public void trulyDelete(String bookId) {
        // Removes the row physically by primary key, unlike delete, which keeps it with its
        // deleted flag set.
        getDao().deleteByKey(bookId);
    }

    public void delete(String bookId) {
        // A missing or null id makes get return null, which the overload below ignores.
        delete(get(bookId));
    }

    public void delete(final BookReadRecord record) {
        if (record == null) {
            return;
        }
        // Soft delete: the row stays, flagged deleted and taken out of both feed lists so that
        // feeding queries skip it.
        record.setDeleted(true);
        record.setFeeding(false);
        record.setFeedFat(false);
        // addAccountInfo already writes the flagged row outside the transaction; the update inside
        // runInTx writes it again together with the dependent cleanup.
        addAccountInfo(record);
        mDbHelper.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                getDao().update(record);
                // The toc, mix toc, sound and download records are cleared in the same transaction
                // as the row update. The TitleEvent is posted from inside the transaction body,
                // before runInTx commits, and the V3 record is removed after it.
                final String bookId = record.getBookId();
                mTocReadRecordHelper.deleteByBookId(bookId);
                mMixTocRecordHelper.deleteByBookId(bookId);
                mSoundRecordHelper.delete(bookId);
                mBookDlRecordHelper.delete(bookId);
                EventBusHolder.getBus().post(new TitleEvent(bookId));
                mBookRecordV3Helper.deleteRecord(bookId);
            }
        });
    }

    public void addAccountInfo(BookReadRecord record) {
        // When nobody is signed in, the account is stored as null; deleteWithoutAccount keeps such
        // rows, and deleteWithoutAccountAndDeleted removes them once they are also deleted.
        Account defaultUser = AccountUtils.getAccount();
        String account = defaultUser != null ? defaultUser.getUser().getId() : null;
        record.setAccount(account);
        record.setLocalModifiedDate(new Date());
        // Persists immediately, so every record passed here is already written once; a later
        // insertOrReplace by the caller replaces the same row by key.
        getDao().insertOrReplace(record);
    }

    @Override
    public void update(BookReadRecord record) {
        // Writes the record as given, without stamping the account or modified date as
        // addAccountInfo does.
        getDao().update(record);
    }

    public void insertOrReplace(List<BookReadRecord> records) {
        // saveInTx inserts entities that have no key and updates those that have one, all in a
        // single transaction.
        getDao().saveInTx(records);
    }

    public void trulyDeleteAllBooks() {
        QueryBuilder<BookReadRecord> builder = getDao().queryBuilder();
        // Purges only soft-deleted rows; executeDeleteWithoutDetachingEntities leaves matching
        // entities in the session's identity scope.
        builder.where(Properties.Deleted.eq(1));
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void create(final BookInfo bookInfo) {
        // Without an id there is no key to clear or write, so the call does nothing.
        if (bookInfo == null || bookInfo.getId() == null) {
            return;
        }
        // Clears any earlier row first, so previous deleted, feeding and read-position fields do
        // not carry over into the new record.
        trulyDelete(bookInfo.getId());
        final BookReadRecord record = createBookRecord(bookInfo);
        addAccountInfo(record);
        getDao().insertOrReplace(record);
        // The SoundMessageEvent carries the book id of the freshly written record.
        EventBusHolder.getBus().post(new SoundMessageEvent(record.getBookId()));
    }

    public void create(RemoteBookShelf.Book book, boolean isAdd) {
        // Building the record from a remote book may also create or update the book's cloud read
        // record as a side effect.
        BookReadRecord record = createBookRecord(book);
        addAccountInfo(record);
        getDao().insertOrReplace(record);
    }

    public BookReadRecord createBook(RemoteBookShelf.Book book, boolean isAdd) {
        // Same as the void overload, but hands the saved record back to the caller.
        BookReadRecord record = createBookRecord(book);
        addAccountInfo(record);
        getDao().insertOrReplace(record);
        return record;
    }

    public void create(BookGenderRecommend.RecommendBook book) {
        // The record is marked recommended by createBookRecord.
        BookReadRecord record = createBookRecord(book);
        addAccountInfo(record);
        getDao().insertOrReplace(record);
    }

    public void createFeed(RemoteBookShelf.Book book) {
        BookReadRecord record = createBookRecord(book);
        // ChapterCountAtFeed starts equal to ChapterCount, so the gap used by
        // getAllFeedingOrderByCount is 0 until the chapter count grows.
        record.setFeeding(true);
        record.setChapterCountAtFeed(book.getChaptersCount());
        addAccountInfo(record);
        getDao().insertOrReplace(record);
    }

    public BookReadRecord createFeedBooks(RemoteBookShelf.Book book) {
        // Same as createFeed, but returns the saved record.
        BookReadRecord record = createBookRecord(book);
        record.setFeeding(true);
        record.setChapterCountAtFeed(book.getChaptersCount());
        addAccountInfo(record);
        getDao().insertOrReplace(record);
        return record;
    }

    public void create(BookInfo bookInfo, String tocId, String title, String tocName, int order, int curCharter, int readMode) {
        // bookInfo must be non-null; unlike create(BookInfo), there is no null check.
        final String bookId = bookInfo.getId();
        trulyDelete(bookId);
        BookReadRecord record = createBookRecord(bookInfo);
        record.setToc_id(tocId);
        record.setReadMode(readMode);
        record.setMajorCate(bookInfo.getMajorCate());
        record.setContentType(bookInfo.getContentType());
        addAccountInfo(record);
        getDao().insertOrReplace(record);
        // The toc read record is written after the book row, outside any transaction.
        mTocReadRecordHelper.create(bookId, tocId, title, tocName, order, curCharter);
        // A failure while posting is caught and printed, so the method still returns normally with
        // both rows already written.
        try {
            EventBusHolder.getBus().post(new SoundMessageEvent(bookId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void create(BookInfo bookInfo, String tocId, String title, String tocName, int order, int curCharter, int firstCharter, int lastCharter, int readMode) {
        final String bookId = bookInfo.getId();
        // Same steps as the previous overload; the first and last chapter values go only to the
        // toc read record.
        trulyDelete(bookId);
        BookReadRecord record = createBookRecord(bookInfo);
        record.setToc_id(tocId);
        record.setReadMode(readMode);
        record.setMajorCate(bookInfo.getMajorCate());
        record.setContentType(bookInfo.getContentType());
        addAccountInfo(record);
        getDao().insertOrReplace(record);
        mTocReadRecordHelper.create(bookId, tocId, title, tocName, order, curCharter, firstCharter, lastCharter);
        try {
            EventBusHolder.getBus().post(new SoundMessageEvent(bookId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void create(BookInfo bookInfo, String tocId, int order, int curCharter, int readMode) {
        final String bookId = bookInfo.getId();
        trulyDelete(bookId);
        BookReadRecord record = createBookRecord(bookInfo);
        record.setToc_id(tocId);
        record.setReadMode(readMode);
        // Here the only write of the book row is the one inside addAccountInfo; MajorCate and
        // ContentType keep the values copied by createBookRecord.
        addAccountInfo(record);
        // A mix toc record is created instead of a toc read record, and the post below is not
        // wrapped in a try block.
        mMixTocRecordHelper.create(bookId, tocId, order, curCharter);
        EventBusHolder.getBus().post(new SoundMessageEvent(bookId));
    }

    private static BookReadRecord createBookRecord(BookInfo bookInfo) {
        // Copies shelf fields from BookInfo with no defaults, so a null content type or major
        // category stays null, unlike in the remote-book builder.
        BookReadRecord record = new BookReadRecord();
        record.setBook_id(bookInfo.getId());
        record.setTitle(bookInfo.getTitle());
        record.setCover(bookInfo.getCover());
        record.set_le(bookInfo.is_le());
        record.set_ss(bookInfo.is_ss());
        record.set_gg(bookInfo.is_gg());
        record.setAllowVoucher(bookInfo.isAllowVoucher());
        record.setLast_chapter(bookInfo.getLastChapter());
        record.setUpdated(bookInfo.getUpdated());
        record.setChapterCount(bookInfo.getChaptersCount());
        record.setAuthor(bookInfo.getAuthor());
        record.setAllowMonthly(bookInfo.isAllowMonthly());
        record.setContentType(bookInfo.getContentType());
        record.setMajorCate(bookInfo.getMajorCate());
        record.setSizetype(bookInfo.getSizetype());
        record.set_ff(bookInfo.isAdvertRead());
        // Have_cp is stored as 1 when the book has the cp flag and 2 otherwise, so this builder
        // never leaves it at 0.
        record.setHave_cp(bookInfo.isHasCp() ? 1 : 2);

        return record;
    }

    private BookReadRecord createBookRecord(RemoteBookShelf.Book book) {
        BookReadRecord record = new BookReadRecord();
        record.setBook_id(book.getId());
        record.setTitle(book.getTitle());
        record.setCover(book.getCover());
        record.setLast_chapter(book.getLastChapter());
        record.setUpdated(book.getUpdated());
        record.set_le(book.is_le());
        record.set_ss(book.is_ss());
        record.set_gg(book.is_gg());
        record.setAllowVoucher(book.isAllowVoucher());
        record.setAllowMonthly(book.isAllowMonthly());
        record.setChapterCount(book.getChaptersCount());
        record.setAuthor(book.getAuthor());
        // A null content type defaults to "txt" and a null major category to the empty string.
        record.setContentType(book.getContentType() == null ? "txt" : book.getContentType());
        record.setMajorCate(book.getMajorCate() == null ? "" : book.getMajorCate());
        record.setSizetype(book.getSizetype());
        //云端阅读 cloudReadRecord
        RemoteBookShelf.ReadRecord readRecord = book.getReadRecord();
        if (readRecord != null) {
            // Null fields from the read record become empty strings, and a negative order or word
            // index becomes -1; for example, an order of -3 becomes -1 while 0 is kept.
            String bookId = readRecord.getBook() != null ? readRecord.getBook() : "";
            String title = readRecord.getTitle() != null ? readRecord.getTitle() : "";
            String toc_Id = "";
            if (readRecord.getTocId() != null) {
                toc_Id = readRecord.getTocId();
                // The record's toc id is set only when the read record has one; otherwise it keeps
                // its default.
                record.setTocId(toc_Id);
            }
            String tocName = readRecord.getTocName() != null ? readRecord.getTocName() : "";
            int order = readRecord.getOrder() >= 0 ? readRecord.getOrder() : -1;
            int wordIndex = readRecord.getWordIndex() >= 0 ? readRecord.getWordIndex() : -1;
            String updated = readRecord.getUpdated() != null ? readRecord.getUpdated() : "";
            // The cloud record is keyed by the read record's book id, not by book.getId(), and is
            // skipped entirely when that id is null or empty.
            if (!TextUtils.isEmpty(bookId)) {
                CloudReadRecord cloudReadRecord = mCloudReadRecordHelper.get(bookId);
                // An existing cloud record is overwritten field by field and saved through the DB
                // helper's cloud read record DAO; otherwise the cloud helper creates a new one.
                if (cloudReadRecord != null) {
                    cloudReadRecord.setBookId(bookId);
                    cloudReadRecord.setTocId(toc_Id);
                    cloudReadRecord.setTocName(tocName);
                    cloudReadRecord.setReadTitle(title);
                    cloudReadRecord.setBookOrder(order);
                    cloudReadRecord.setWordIndex(wordIndex);
                    cloudReadRecord.setUpDateTime(updated);
                    mDbHelper.cloudReadRecord().insertOrReplace(cloudReadRecord);
                } else {
                    mCloudReadRecordHelper.create(bookId, toc_Id, tocName, title, order, wordIndex, updated);
                }
            }
        }
        record.setHave_cp(book.isHasCp() ? 1 : 2);
        return record;
    }

    private static BookReadRecord createBookRecord(BookGenderRecommend.RecommendBook book) {
        BookReadRecord record = new BookReadRecord();
        record.setBook_id(book.get_id());
        record.setTitle(book.getTitle());
        record.setCover(book.getCover());
        record.setLast_chapter(book.getLastChapter());
        record.setUpdated(book.getUpdated());
        record.set_le(book.is_le());
        record.set_ss(book.is_ss());
        record.set_gg(book.is_gg());
        record.setAllowVoucher(book.isAllowVoucher());
        record.setAllowMonthly(book.isAllowMonthly());
        record.setChapterCount(book.getChaptersCount());
        record.setAuthor(book.getAuthor());
        record.setRecommended(true);
        record.setContentType(book.getContentType() == null ? "txt" : book.getContentType());
        record.setMajorCate(book.getMajorCate() == null ? "" : book.getMajorCate());
        record.setSizetype(book.getSizetype());
        // Only books with the cp flag get read mode 9; others keep the record's default read mode.
        if (book.isHasCp()) {
            record.setHave_cp(1);
            record.setReadMode(9);
        } else {
            record.setHave_cp(2);
        }
        return record;
    }
}
