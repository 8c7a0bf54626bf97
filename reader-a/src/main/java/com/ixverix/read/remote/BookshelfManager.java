/*
 * Keeps each book's reader data under preference keys built from its article id: the chapter list,
 * the bookmark list and the read position. It also deletes the book's folder. Chapter lists pass
 * through an in-memory map that sits in front of the store and is filled on save or on the first
 * read; bookmarks and positions are read from the store on every call. Both singletons share the
 * store through PrefsManager, so the keys built here are what ties a book's entries together.
 */
package com.ixverix.read.remote;

import com.ixverix.read.model.ChapterModel;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.manager.support.BookMark;
import com.quavatra.base.manager.support.ConfigCache;
import com.quavatra.base.manager.support.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the reader keeps per book: its chapter list, bookmarks, read position
 * ({chapter, start, end}) in the preference store, and the downloaded chapter texts in the book's
 * folder under StoragePaths.bookPath.
 */
public class BookshelfManager {
    private static BookshelfManager instance;
    /** Chapter lists read once per book; refresh drops one. */
    private final Map<String, List<ChapterModel>> chapterCache = new HashMap<>();

    public static synchronized BookshelfManager getInstance() {
        if (instance == null) {
            instance = new BookshelfManager();
        }
        return instance;
    }

    private static String chaptersKey(String articleId) {
        return "chapters_" + articleId;
    }

    private static String marksKey(String articleId) {
        return "bookmarks_" + articleId;
    }

    private static String progressKey(String articleId) {
        return "read_progress_" + articleId;
    }

    public void saveChapters(String articleId, List<ChapterModel> chapters) {
        // Copied so that later changes to the caller's list touch neither the cached list nor the
        // stored one.
        List<ChapterModel> copy = new ArrayList<>(chapters);
        chapterCache.put(articleId, copy);
        PrefsManager.getInstance().putObject(chaptersKey(articleId), copy);
    }

    @SuppressWarnings("unchecked")
    public List<ChapterModel> getChapters(String articleId) {
        List<ChapterModel> chapters = chapterCache.get(articleId);
        if (chapters == null) {
            // Read back as a raw ArrayList, so the element type rests on how PrefsManager rebuilds
            // the stored objects; this is why the unchecked warning is suppressed.
            chapters = PrefsManager.getInstance().getObject(chaptersKey(articleId), ArrayList.class);
            // A missing list is not cached, so every later call looks in the store again, and the
            // caller gets null.
            if (chapters != null) {
                chapterCache.put(articleId, chapters);
            }
        }
        return chapters;
    }

    public List<ChapterModel> getCachedChapters(String articleId) {
        return getChapters(articleId);
    }

    /** Drops the in-memory chapter list, so the next read takes the stored one. */
    public void refresh(String articleId) {
        chapterCache.remove(articleId);
    }

    /** Starts a book at chapter 1, page start, unless a position is kept already. */
    public void createReadProgress(String articleId) {
        // Writes only when no position is stored, so reopening a book keeps the place where the
        // reader left off.
        if (PrefsManager.getInstance().getObject(progressKey(articleId), int[].class) == null) {
            saveReadProgress(articleId, 1, 0, 0);
        }
    }

    public void saveReadProgress(String articleId, int chapter, int startPos, int endPos) {
        PrefsManager.getInstance().putObject(progressKey(articleId), new int[]{chapter, startPos, endPos});
    }

    /** {chapter, start, end}; {1, 0, 0} for a book never read. */
    public int[] getReadPosition(String articleId) {
        int[] position = PrefsManager.getInstance().getObject(progressKey(articleId), int[].class);
        // A stored position is returned as it was saved, for example {5, 300, 820}, meaning
        // chapter 5 from offset 300 to 820.
        return position != null ? position : new int[]{1, 0, 0};
    }

    public int[] getBookmarks(String articleId) {
        return getReadPosition(articleId);
    }

    @SuppressWarnings("unchecked")
    public List<BookMark> getBookMarks(String articleId) {
        return PrefsManager.getInstance().getObject(marksKey(articleId), ArrayList.class);
    }

    public void saveBookMarks(String articleId, List<BookMark> marks) {
        PrefsManager.getInstance().putObject(marksKey(articleId), new ArrayList<>(marks));
    }

    /** Adds a mark unless one already marks the same chapter and start; true when added. */
    public boolean addBookMark(String articleId, BookMark mark) {
        // Null when the book has no stored marks yet, so a fresh list is started.
        List<BookMark> marks = getBookMarks(articleId);
        if (marks == null) {
            marks = new ArrayList<>();
        }
        for (BookMark m : marks) {
            // Two marks count as the same when chapter and startPos match; endPos and the other
            // fields are ignored. For example, a second mark at chapter 3, start 120 returns false
            // and leaves the store unchanged.
            if (m.chapter == mark.chapter && m.startPos == mark.startPos) {
                return false;
            }
        }
        marks.add(mark);
        saveBookMarks(articleId, marks);
        return true;
    }

    public void clearBookMarks(String articleId) {
        PrefsManager.getInstance().remove(marksKey(articleId));
    }

    /** Deletes the downloaded chapter texts of a book. */
    public void removeArticle(String articleId) {
        // The id is appended straight to bookPath, so bookPath must end with a separator for the
        // folder to lie inside it.
        ConfigCache.deleteFile(new File(StoragePaths.bookPath + articleId));
    }

    /** Forgets a book: its texts, chapter list and bookmarks. */
    public void removeBook(String articleId) {
        removeArticle(articleId);
        // The cached list is dropped together with the stored one; otherwise getChapters would
        // keep returning the deleted list.
        chapterCache.remove(articleId);
        PrefsManager.getInstance().remove(chaptersKey(articleId));
        // The read position survives removeBook; removeFavorite is what deletes it.
        clearBookMarks(articleId);
    }

    /** Forgets the read position of a book taken off the shelf. */
    public void removeFavorite(String articleId) {
        PrefsManager.getInstance().remove(progressKey(articleId));
    }
}
