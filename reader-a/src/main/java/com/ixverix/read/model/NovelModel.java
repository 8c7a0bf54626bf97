/*
 * Book data returned by NovelApi queries; NovBanView and SDBannerView pass it to NovelInfoActivity
 * as the "article" extra, and NovLibModel copies its cover, articlename, articleid and
 * lastupdateChapter.
 */
package com.ixverix.read.model;

import com.quavatra.base.db.BaseOrmModel;

public class NovelModel extends BaseOrmModel {
    public String articleid;
    /**
     * Numeric string used as the category key; NovBanView parses it and looks up the display name
     * in StringCache.sortNames.
     */
    public String Sortid;
    public String channel;
    public String retained;
    public int syncRead;
    public String lastupdate;
    public String examine;
    public int wordCount;
    public String wordCountStr;
    public String articlename;
    public String info;
    public String cover;
    public String keywords;
    public String fullflag;
    public String field1;
    public String field2;
    public String field3;
    public String field4;
    public String field5;
    public String isvip;
    public String lastupdateChapter;
    public int fullScore;
    public int scorerCount;
    public int freeChapterCount;
    public int hitNum;
    public String gender;
    public String author;
}
