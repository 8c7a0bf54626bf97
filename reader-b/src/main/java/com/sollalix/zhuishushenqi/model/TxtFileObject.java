/*
 * A static wrapper over BookFileHelper that adds, reads and saves local text-file records keyed by
 * file path. Each save wraps one BookFile in a single-item list.
 */
package com.sollalix.zhuishushenqi.model;

import com.android.zhuishushenqi.model.db.dbhelper.BookFileHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;

import java.util.Collections;

/**
 * The local text files the user opened, with how far each has been read, kept in the book file
 * table by path.
 */
public final class TxtFileObject {
    private TxtFileObject() {
    }

    /** Adds a file opened from outside the app; a file already known keeps its progress. */
    public static void add(BookFile file) {
        // The existence check comes first so that reopening a known file does not overwrite its
        // stored progress with the fresh record.
        if (!BookFileHelper.getInstance().hasBookFile(file.getFilePath())) {
            BookFileHelper.getInstance().saveBookFiles(Collections.singletonList(file));
        }
    }

    public static BookFile getProgress(String filePath) {
        return BookFileHelper.getInstance().findBookFile(filePath);
    }

    /**
     * Saves without the existence check that add makes, so the given record's progress is written
     * every time.
     */
    public static void updateProgress(BookFile file) {
        BookFileHelper.getInstance().saveBookFiles(Collections.singletonList(file));
    }
}
