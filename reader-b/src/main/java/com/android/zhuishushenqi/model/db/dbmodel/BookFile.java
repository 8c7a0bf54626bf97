/*
 * Holds one row of the BookFile table as a mutable bean describing a book file on the device,
 * keyed by its file path. A row records the file's name and title, cover and source strings, a
 * read mode, reading progress, the reading position within the book, a top flag, an unread flag
 * and an updated timestamp. BookFileDao builds instances with the fifteen-argument constructor,
 * whose order matches the table columns, and moves values through the getters and setters. The
 * File constructor makes a new entry from a file on disk and leaves every other field at its Java
 * default. Several progress fields are public, so code can set them directly or through their
 * setters; both paths write the same field that the DAO persists.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import java.io.File;

/**
 * Entity of table "BookFile".
 */
public class BookFile {
    private String filePath;
    private String name;
    private String title;
    private String fullCover;
    private String downloadedSource;
    private int readMode;
    /**
     * Bound as a REAL column, so fractional values survive a round trip.
     */
    public double progress;
    private String readableProgress;
    public int progressChapterIndex;
    public int pagePosition;
    public int paragraphPosition;
    public int stringOffset;
    /** Written by the reader with the page position when it saves a local book's progress; not a column. */
    public int progressCharOffset;
    private boolean top;
    private boolean unread;
    private long updated;

    public BookFile() {
    }

    /** A book file on this device: its path, and its name as title without the extension. */
    public BookFile(File file) {
        this.filePath = file.getAbsolutePath();
        this.name = file.getName();
        // A dot at index 0 does not count as an extension separator, so the whole name is kept in
        // that case.
        int dot = name.lastIndexOf('.');
        // Only the last extension is stripped. For example, "novel.txt" gives "novel", "a.b.txt"
        // gives "a.b", and ".txt" or "readme" stay unchanged.
        this.title = dot > 0 ? name.substring(0, dot) : name;
        // File.lastModified() returns 0 when the file does not exist or cannot be read, so updated
        // is 0 in that case.
        this.updated = file.lastModified();
    }

    /**
     * Parameter order follows the table's column order, and readEntity in BookFileDao relies on
     * it. progressCharOffset is not a parameter here, so it starts at 0 on every loaded bean.
     */
    public BookFile(String filePath, String name, String title, String fullCover, String downloadedSource, int readMode, double progress, String readableProgress, int progressChapterIndex, int pagePosition, int paragraphPosition, int stringOffset, boolean top, boolean unread, long updated) {
        this.filePath = filePath;
        this.name = name;
        this.title = title;
        this.fullCover = fullCover;
        this.downloadedSource = downloadedSource;
        this.readMode = readMode;
        this.progress = progress;
        this.readableProgress = readableProgress;
        this.progressChapterIndex = progressChapterIndex;
        this.pagePosition = pagePosition;
        this.paragraphPosition = paragraphPosition;
        this.stringOffset = stringOffset;
        this.top = top;
        this.unread = unread;
        this.updated = updated;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFullCover() {
        return fullCover;
    }

    public void setFullCover(String fullCover) {
        this.fullCover = fullCover;
    }

    public String getDownloadedSource() {
        return downloadedSource;
    }

    public void setDownloadedSource(String downloadedSource) {
        this.downloadedSource = downloadedSource;
    }

    public int getReadMode() {
        return readMode;
    }

    public void setReadMode(int readMode) {
        this.readMode = readMode;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public String getReadableProgress() {
        return readableProgress;
    }

    public void setReadableProgress(String readableProgress) {
        this.readableProgress = readableProgress;
    }

    public int getProgressChapterIndex() {
        return progressChapterIndex;
    }

    public void setProgressChapterIndex(int progressChapterIndex) {
        this.progressChapterIndex = progressChapterIndex;
    }

    public int getPagePosition() {
        return pagePosition;
    }

    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    public int getParagraphPosition() {
        return paragraphPosition;
    }

    public void setParagraphPosition(int paragraphPosition) {
        this.paragraphPosition = paragraphPosition;
    }

    public int getStringOffset() {
        return stringOffset;
    }

    public void setStringOffset(int stringOffset) {
        this.stringOffset = stringOffset;
    }

    /**
     * The DAO reads top through this getter when binding. isTop below returns the same field.
     */
    public boolean getTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean getUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    // The shelf reads the flags in the is-form.

    public boolean isTop() {
        return top;
    }
}
