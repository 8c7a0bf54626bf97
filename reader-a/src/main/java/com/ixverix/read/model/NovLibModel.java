/*
 * Bookshelf entry stored by ORMLite in the NovLibModel table, linking a book's cover, name, id and
 * latest chapter to an owner and reading progress. Every NovelModel constructor copies the same
 * four book fields and differs only in how it fills the owner, progress and extra columns. The
 * lastupadtechap field is stored under the column lastupadtechaper, so queries must use that
 * column spelling.
 */
package com.ixverix.read.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quavatra.base.db.BaseOrmModel;

/**
 * 小说书架
 */
@DatabaseTable(tableName = "NovLibModel")
public class NovLibModel extends BaseOrmModel {
    /**
     * Only the full constructor sets this column; the other two leave it null.
     */
    @DatabaseField(columnName = "field5")
    public String field5;
    /**
     * 用户id
     */
    @DatabaseField(columnName = "userId")
    public String userId;
    /**
     * 书名
     */
    @DatabaseField(columnName = "articleName")
    public String articleName;
    /**
     * 书id
     */
    @DatabaseField(columnName = "articleId")
    public String articleId;
    /**
     * 封面
     */
    @DatabaseField(columnName = "cover")
    public String cover;
    /**
     * 最后更新章节
     */
    @DatabaseField(columnName = "lastupadtechaper")
    public String lastupadtechap;
    /**
     * 书架收藏条目
     */
    @DatabaseField(columnName = "bookMarks")
    public int bookMarks;
    /**
     * 书架最后一次阅读时间
     */
    @DatabaseField(columnName = "lastTime")
    public long lastTime;
    /**
     * 书架最后一次阅读章节
     */
    @DatabaseField(columnName = "lastReadChapter")
    public String lastReadChapter;
    /**
     * 书架最后一次阅读章节id
     */
    @DatabaseField(columnName = "lastReadChapterId")
    public String lastReadChapterId;
    /**
     * The chapter list is kept as a single string column; the constructors only copy it or leave
     * it null and never parse it.
     */
    @DatabaseField(columnName = "chapterList")
    public String chapterList;
    @DatabaseField(columnName = "field1")
    public String field1;
    @DatabaseField(columnName = "field2")
    public String field2;
    @DatabaseField(columnName = "field3")
    public String field3;
    @DatabaseField(columnName = "field4")
    public String field4;
    /**
     * 是否下载
     */
    @DatabaseField(columnName = "isDownLoad")
    public boolean isDownLoad;

    /**
     * ORMLite needs this empty constructor to create instances when reading rows back.
     */
    public NovLibModel(){

    }

    /**
     * Shelf entry for a user with no progress yet: bookmarks and last read time are 0 and the
     * chapter fields are null, while field5 and isDownLoad keep their defaults of null and false.
     */
    public NovLibModel(NovelModel novelModel, String userId) {
        this.userId = userId;
        this.cover = novelModel.cover;
        this.articleName = novelModel.articlename;
        this.articleId = novelModel.articleid;
        this.lastupadtechap = novelModel.lastupdateChapter;
        bookMarks = 0;
        lastTime = 0;
        lastReadChapter = null;
        lastReadChapterId = null;
        chapterList = null;
        field1 = null;
        field2 = null;
        field3 = null;
        field4 = null;
    }

    /**
     * Entry with no owner (userId is null) that records only the given last read time; the other
     * fields are set as in the user constructor.
     */
    public NovLibModel(NovelModel novelModel, long lastReadTime) {
        userId = null;
        this.cover = novelModel.cover;
        this.articleName = novelModel.articlename;
        this.articleId = novelModel.articleid;
        this.lastupadtechap = novelModel.lastupdateChapter;
        bookMarks = 0;
        lastTime = lastReadTime;
        lastReadChapter = null;
        lastReadChapterId = null;
        chapterList = null;
        field1 = null;
        field2 = null;
        field3 = null;
        field4 = null;
    }

    /**
     * Full entry: isVip, closeUpdate, chapterEnd and the string isDownload go into field1 to
     * field4, while the boolean isDownLoad fills its own column, so two separate download values
     * are stored.
     */
    public NovLibModel(NovelModel novelModel, String userId, String field5, int bookMarks, long lastTime, String lastReadChapter, String lastRecahpterId, String chapterList, boolean isDownLoad, String isVip, String closeUpdate, String chapterEnd, String isDownload) {
        this.userId = userId;
        this.cover = novelModel.cover;
        this.articleName = novelModel.articlename;
        this.articleId = novelModel.articleid;
        this.lastupadtechap = novelModel.lastupdateChapter;
        this.bookMarks = bookMarks;
        this.lastTime = lastTime;
        this.lastReadChapter = lastReadChapter;
        this.lastReadChapterId = lastRecahpterId;
        this.chapterList = chapterList;
        this.isDownLoad = isDownLoad;
        this.field1 = isVip;
        this.field2 = closeUpdate;
        this.field3 = chapterEnd;
        this.field4 = isDownload;
        this.field5 = field5;
    }
}
