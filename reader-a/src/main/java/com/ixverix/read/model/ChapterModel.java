/*
 * Chapter record with mostly string fields plus int chapterNum and chapterorder; it extends
 * BaseOrmModel, but unlike MissUser or NovLibModel none of its fields carries an ORMLite column
 * annotation.
 */
package com.ixverix.read.model;

import com.quavatra.base.db.BaseOrmModel;

public class ChapterModel extends BaseOrmModel {
    public String articleid;
    public String chapterId;
    public String lastupdate;
    public String isVip;
    public String saleprice;
    public String sign;
    public String chapterName;
    public int chapterNum;
    public String words;
    public int chapterorder;
    public String draft;
    public String contentUrl;
    public String examine;
    public String field1;
    public String field2;
    public String field3;
    public String field4;
    public String field5;
}
