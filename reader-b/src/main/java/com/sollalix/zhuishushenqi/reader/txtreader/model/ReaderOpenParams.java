/*
 * A plain holder of public fields with no logic; every field keeps its language default until it
 * is set.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.model;

import com.peltario.txtreader.lib.view.TxtReaderView;

/**
 * What ChapterManager.open needs to open a book: which book and source, the chapter to start at,
 * and the reader's rights for it. OpenBookTask copies these into the manager.
 */
public class ReaderOpenParams {
    public String bookId;
    /** the book's source (toc) id */
    public String cp;
    public int bookType;
    public int currentChapter;
    /**
     * OpenBookParams.toReaderOpenParams does not set loadType, refreshFlag or shareBookMode, so
     * they stay false unless set afterwards.
     */
    public boolean loadType;
    public boolean refreshFlag;
    public boolean monthlyEnabled;
    public boolean freeReadable;
    /** nothing to fetch: the manager reports success at once */
    public boolean finished;
    public boolean autoBuyEnabled;
    public boolean shareBookMode;
    public int totalChapters;
    public boolean tocComplete;
    public TxtReaderView readerView;
}
