/*
 * Holds one book's shelf and reading state as a plain bean: identity and display fields, chapter
 * counts, reading position, flags and timestamps. Most fields have a getter and setter named after
 * the field. Several also have a second accessor pair, in camel case or is-form, that reads and
 * writes the same field, so a value set through one name is seen through the other. Two derived
 * helpers, getFullCover and buildDesc, turn the stored cover path and chapter text into strings
 * ready for display.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.util.Date;

/**
 * Entity of table "BookReadRecords".
 */
public class BookReadRecord {
    /**
     * Read and written through both getBook_id/setBook_id and getBookId/setBookId.
     */
    private String book_id;
    private String toc_id;
    private String title;
    private String author;
    /**
     * Stored as given, either a whole URL or a path; use getFullCover to get a URL that can be
     * loaded.
     */
    private String cover;
    private Date updated;
    /**
     * Shared with getLastChapter/setLastChapter; buildDesc prefers it over the author when it is
     * non-empty.
     */
    private String last_chapter;
    /**
     * Booleans default to false on an object made with the empty constructor; is_unread and is_top
     * also have isUnread/setUnread and isTop/setTop.
     */
    private boolean is_unread;
    private boolean is_top;
    private Date localModifiedDate;
    private String account;
    private boolean deleted;
    /**
     * Nothing in this class links chapterCount to chapterCountAtFeed or keeps either within a
     * range; callers set both.
     */
    private int chapterCount;
    private int chapterCountAtFeed;
    private boolean feeding;
    private boolean feedFat;
    private int readMode;
    private String downloadedSource;
    private int tocIndex;
    private String chapterTitle;
    /**
     * readTime is a Date while lastActionTime is a plain long; the two are stored and returned
     * separately and never compared here.
     */
    private Date readTime;
    private long lastActionTime;
    /**
     * have_cp is an int rather than a boolean, so values other than 0 and 1 are kept as given.
     */
    private int have_cp;
    private boolean recommended;
    private String contentType;
    private String majorCate;
    private boolean allowMonthly;
    private int sizetype;
    /**
     * These five flags each have a get_ and an is_ reader over the same field and a single set_
     * writer.
     */
    private boolean _le;
    private boolean _ss;
    private boolean _mm;
    private boolean _ff;
    private boolean _gg;
    private boolean advertRead;
    /**
     * buytype and sizetype are plain ints, kept as given with no range check.
     */
    private int buytype;
    private boolean allowVoucher;
    /**
     * expired is a long with no unit enforced here; the class never compares it with a time.
     */
    private long expired;

    /**
     * Leaves every reference field null, every number 0 and every flag false; getFullCover and
     * buildDesc both cope with that state.
     */
    public BookReadRecord() {
    }

    /**
     * Takes every field in declaration order, so adding a field means adding a parameter at the
     * same place. Date arguments are kept as the same objects, so changing a passed Date later
     * changes this record too.
     */
    public BookReadRecord(String book_id, String toc_id, String title, String author, String cover, Date updated, String last_chapter, boolean is_unread, boolean is_top, Date localModifiedDate, String account, boolean deleted, int chapterCount, int chapterCountAtFeed, boolean feeding, boolean feedFat, int readMode, String downloadedSource, int tocIndex, String chapterTitle, Date readTime, long lastActionTime, int have_cp, boolean recommended, String contentType, String majorCate, boolean allowMonthly, int sizetype, boolean _le, boolean _ss, boolean _mm, boolean _ff, boolean _gg, boolean advertRead, int buytype, boolean allowVoucher, long expired) {
        this.book_id = book_id;
        this.toc_id = toc_id;
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.updated = updated;
        this.last_chapter = last_chapter;
        this.is_unread = is_unread;
        this.is_top = is_top;
        this.localModifiedDate = localModifiedDate;
        this.account = account;
        this.deleted = deleted;
        this.chapterCount = chapterCount;
        this.chapterCountAtFeed = chapterCountAtFeed;
        this.feeding = feeding;
        this.feedFat = feedFat;
        this.readMode = readMode;
        this.downloadedSource = downloadedSource;
        this.tocIndex = tocIndex;
        this.chapterTitle = chapterTitle;
        this.readTime = readTime;
        this.lastActionTime = lastActionTime;
        this.have_cp = have_cp;
        this.recommended = recommended;
        this.contentType = contentType;
        this.majorCate = majorCate;
        this.allowMonthly = allowMonthly;
        this.sizetype = sizetype;
        this._le = _le;
        this._ss = _ss;
        this._mm = _mm;
        this._ff = _ff;
        this._gg = _gg;
        this.advertRead = advertRead;
        this.buytype = buytype;
        this.allowVoucher = allowVoucher;
        this.expired = expired;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getToc_id() {
        return toc_id;
    }

    public void setToc_id(String toc_id) {
        this.toc_id = toc_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public String getLast_chapter() {
        return last_chapter;
    }

    public void setLast_chapter(String last_chapter) {
        this.last_chapter = last_chapter;
    }

    public boolean getIs_unread() {
        return is_unread;
    }

    public void setIs_unread(boolean is_unread) {
        this.is_unread = is_unread;
    }

    public boolean getIs_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public Date getLocalModifiedDate() {
        return localModifiedDate;
    }

    public void setLocalModifiedDate(Date localModifiedDate) {
        this.localModifiedDate = localModifiedDate;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getChapterCountAtFeed() {
        return chapterCountAtFeed;
    }

    public void setChapterCountAtFeed(int chapterCountAtFeed) {
        this.chapterCountAtFeed = chapterCountAtFeed;
    }

    public boolean getFeeding() {
        return feeding;
    }

    public void setFeeding(boolean feeding) {
        this.feeding = feeding;
    }

    public boolean getFeedFat() {
        return feedFat;
    }

    public void setFeedFat(boolean feedFat) {
        this.feedFat = feedFat;
    }

    public int getReadMode() {
        return readMode;
    }

    public void setReadMode(int readMode) {
        this.readMode = readMode;
    }

    public String getDownloadedSource() {
        return downloadedSource;
    }

    public void setDownloadedSource(String downloadedSource) {
        this.downloadedSource = downloadedSource;
    }

    public int getTocIndex() {
        return tocIndex;
    }

    public void setTocIndex(int tocIndex) {
        this.tocIndex = tocIndex;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public Date getReadTime() {
        return readTime;
    }

    public void setReadTime(Date readTime) {
        this.readTime = readTime;
    }

    public long getLastActionTime() {
        return lastActionTime;
    }

    public void setLastActionTime(long lastActionTime) {
        this.lastActionTime = lastActionTime;
    }

    public int getHave_cp() {
        return have_cp;
    }

    public void setHave_cp(int have_cp) {
        this.have_cp = have_cp;
    }

    public boolean getRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getMajorCate() {
        return majorCate;
    }

    public void setMajorCate(String majorCate) {
        this.majorCate = majorCate;
    }

    public boolean getAllowMonthly() {
        return allowMonthly;
    }

    public void setAllowMonthly(boolean allowMonthly) {
        this.allowMonthly = allowMonthly;
    }

    public int getSizetype() {
        return sizetype;
    }

    public void setSizetype(int sizetype) {
        this.sizetype = sizetype;
    }

    public boolean get_le() {
        return _le;
    }

    public void set_le(boolean _le) {
        this._le = _le;
    }

    public boolean get_ss() {
        return _ss;
    }

    public void set_ss(boolean _ss) {
        this._ss = _ss;
    }

    public boolean get_mm() {
        return _mm;
    }

    public void set_mm(boolean _mm) {
        this._mm = _mm;
    }

    public boolean get_ff() {
        return _ff;
    }

    public void set_ff(boolean _ff) {
        this._ff = _ff;
    }

    public boolean get_gg() {
        return _gg;
    }

    public void set_gg(boolean _gg) {
        this._gg = _gg;
    }

    public boolean getAdvertRead() {
        return advertRead;
    }

    public void setAdvertRead(boolean advertRead) {
        this.advertRead = advertRead;
    }

    public int getBuytype() {
        return buytype;
    }

    public void setBuytype(int buytype) {
        this.buytype = buytype;
    }

    public boolean getAllowVoucher() {
        return allowVoucher;
    }

    public void setAllowVoucher(boolean allowVoucher) {
        this.allowVoucher = allowVoucher;
    }

    public long getExpired() {
        return expired;
    }

    public void setExpired(long expired) {
        this.expired = expired;
    }

    // The shelf and the reader name the key and the toc column bookId and tocId.

    public String getBookId() {
        // Aliases over book_id; no separate bookId field exists, so both names always agree.
        return book_id;
    }

    public void setBookId(String bookId) {
        this.book_id = bookId;
    }

    /**
     * getTocId and setTocId reach toc_id, the same field as getToc_id and setToc_id.
     */
    public String getTocId() {
        return toc_id;
    }

    public void setTocId(String tocId) {
        this.toc_id = tocId;
    }

    public String getLastChapter() {
        return last_chapter;
    }

    public void setLastChapter(String lastChapter) {
        this.last_chapter = lastChapter;
    }

    /**
     * Same as getIs_unread, spelled as a standard boolean getter.
     */
    public boolean isUnread() {
        return is_unread;
    }

    public void setUnread(boolean unread) {
        this.is_unread = unread;
    }

    public boolean isTop() {
        return is_top;
    }

    public void setTop(boolean top) {
        this.is_top = top;
    }

    /**
     * These are is-form readers only; their values are still set through setFeeding, setFeedFat,
     * setAdvertRead, setAllowMonthly and setAllowVoucher.
     */
    public boolean isFeeding() {
        return feeding;
    }

    public boolean isFeedFat() {
        return feedFat;
    }

    public boolean isAdvertRead() {
        return advertRead;
    }

    public boolean isAllowMonthly() {
        return allowMonthly;
    }

    public boolean isAllowVoucher() {
        return allowVoucher;
    }

    public boolean is_le() {
        return _le;
    }

    public boolean is_ss() {
        return _ss;
    }

    public boolean is_mm() {
        return _mm;
    }

    public boolean is_ff() {
        return _ff;
    }

    public boolean is_gg() {
        return _gg;
    }

    /** The cover as a whole URL on the image host (null without a cover). */
    public String getFullCover() {
        // A null cover gives null rather than the bare base URL.
        if (cover == null) {
            return null;
        }
        // A value that starts with http, which also covers https, is returned as is. Anything else
        // is taken as a path on the image host, so a cover of "/a.jpg" becomes
        // ApiService.IMAGE_BASE_URL followed by "/a.jpg". An empty cover yields the base URL
        // alone.
        return cover.startsWith("http") ? cover : ApiService.IMAGE_BASE_URL + cover;
    }

    /** The line under the title on the shelf: the latest chapter, or the author without one. */
    public String buildDesc() {
        // Both a null and an empty last_chapter fall through to the author; a last_chapter of "Ch
        // 5" gives the fixed prefix followed by "Ch 5".
        if (last_chapter != null && last_chapter.length() > 0) {
            return "最新：" + last_chapter;
        }
        // With neither a chapter nor an author the result is an empty string, never null.
        return author != null ? author : "";
    }
}
