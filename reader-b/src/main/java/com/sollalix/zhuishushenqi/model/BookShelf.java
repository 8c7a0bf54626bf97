/*
 * Wraps one shelf row that holds either a book reading record, an advert with its view, a local
 * txt file, a feed or an audio album. The type field says which payload is in force.
 * setBookRecord, setTxt and setAdvert each store their payload and set the matching type, and
 * isTop reads the type to pick which payload's pin flag to check.
 */
package com.sollalix.zhuishushenqi.model;

import android.view.View;

import com.android.zhuishushenqi.model.db.dbmodel.AudioRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;

/**
 * One entry of the shelf list. Its type says which payload it holds and which row shows it:
 * 0 book, 1 advert, 2 local txt file, 3 feed, 4 audio album.
 */
public class BookShelf {
    public static final int TYPE_BOOK = 0;
    public static final int TYPE_ADVERT = 1;
    public static final int TYPE_TXT = 2;
    public static final int TYPE_FEED = 3;
    public static final int TYPE_ALBUM = 4;

    /**
     * Defaults to 0, which is TYPE_BOOK, so an entry made with the no-arg constructor reports a
     * book with a null record.
     */
    private int type;
    private BookReadRecord bookRecord;
    private Advert advert;
    private View adView;
    /**
     * Has a setter only; this class never reads it.
     */
    private int adIndex;
    private BookFile txt;
    private BookFeed bookFeed;
    private AudioRecord album;

    public BookShelf() {
    }

    public BookShelf(BookReadRecord bookRecord) {
        setBookRecord(bookRecord);
    }

    public BookShelf(BookFile txt) {
        setTxt(txt);
    }

    public int getType() {
        return type;
    }

    public BookReadRecord getBookRecord() {
        return bookRecord;
    }

    /**
     * Changing the type leaves any earlier payload in its field, so callers go by getType, not by
     * which getter returns non-null.
     */
    public void setBookRecord(BookReadRecord bookRecord) {
        this.bookRecord = bookRecord;
        this.type = TYPE_BOOK;
    }

    public Advert getAdvert() {
        return advert;
    }

    /** Makes this entry an advert row showing the advert in the given view. */
    public void setAdvert(Advert advert, View adView) {
        this.advert = advert;
        this.adView = adView;
        this.type = TYPE_ADVERT;
    }

    public View getAdView() {
        return adView;
    }

    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }

    public BookFile getTxt() {
        return txt;
    }

    public void setTxt(BookFile txt) {
        this.txt = txt;
        this.type = TYPE_TXT;
    }

    public BookFeed getBookFeed() {
        return bookFeed;
    }

    public AudioRecord getAlbum() {
        return album;
    }

    /** Whether the entry is pinned to the top of the shelf (adverts and feeds never are). */
    public boolean isTop() {
        // The null checks mean a book, txt or album entry without its payload counts as not top;
        // for example a txt entry whose file is pinned returns true, and an advert always returns
        // false.
        switch (type) {
            case TYPE_BOOK:
                return bookRecord != null && bookRecord.getIs_top();
            case TYPE_TXT:
                return txt != null && txt.getTop();
            case TYPE_ALBUM:
                return album != null && album.getTop();
            default:
                return false;
        }
    }
}
