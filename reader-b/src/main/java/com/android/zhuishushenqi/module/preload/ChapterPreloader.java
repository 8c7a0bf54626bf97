/*
 * A process-wide singleton that asks ChapterManager to prefetch up to two chapters after the
 * current one. The reader must supply the current chapter through setChapterIndex and each shown
 * page through onPageChanged: the page decides when to fetch, and the stored index decides which
 * chapters. preloadedUpTo keeps a chapter from being asked for twice in one book, and start lowers
 * it so the chapters after the current one are asked for again.
 */
package com.android.zhuishushenqi.module.preload;

import com.peltario.txtreader.lib.model.TextPage;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;

/**
 * Fetches the chapters after the one being read into the chapter cache ahead of time, so that
 * turning into the next chapter does not wait for the network. It preloads once the reader is
 * past the middle of a chapter, each chapter once per book.
 */
public final class ChapterPreloader {

    /** How many chapters after the current one are fetched. */
    private static final int PRELOAD_COUNT = 2;

    /**
     * Dropped by release, so the next getInstance starts with no book and no chapter.
     */
    private static ChapterPreloader sInstance;

    private String bookId;
    /**
     * Set only through setChapterIndex; -1 means none yet, and preload ignores it.
     */
    private int chapterIndex = -1;
    /** The highest chapter index already asked for in this book. */
    private int preloadedUpTo = -1;

    private ChapterPreloader() {
    }

    public static synchronized ChapterPreloader getInstance() {
        if (sInstance == null) {
            sInstance = new ChapterPreloader();
        }
        return sInstance;
    }

    /** Forgets the book being read (the reader closed). */
    public static synchronized void release() {
        sInstance = null;
    }

    /**
     * Fetches the next chapters again from the current one (after a login the user's bought
     * chapters come with their content).
     */
    public void start() {
        preloadedUpTo = chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    /** A page of an online book is shown: past the chapter's middle the next chapters are fetched. */
    public void onPageChanged(String bookId, TextPage page) {
        if (bookId == null || page == null) {
            return;
        }
        // A new book id forgets what was asked for, but chapterIndex stays as last set.
        if (!bookId.equals(this.bookId)) {
            this.bookId = bookId;
            preloadedUpTo = -1;
        }
        // With 10 pages, index 5 gives 10 >= 10 and preloads, while index 4 gives 8 and does not;
        // a page count of 0 never preloads.
        if (page.totalPage > 0 && page.index * 2 >= page.totalPage) {
            preload(chapterIndex);
        }
    }

    /** Fetches the chapters after chapterIndex that are not cached nor asked for yet. */
    public void preload(int chapterIndex) {
        if (chapterIndex < 0 || ChapterManager.isInstanceCleared()) {
            return;
        }
        ChapterManager manager = ChapterManager.getInstance();
        // The range ends two chapters on but never past the last chapter: at chapter 5 of 7
        // chapters, last is min(7, 6) = 6.
        int last = Math.min(chapterIndex + PRELOAD_COUNT, manager.getChapterCount() - 1);
        // Starting after preloadedUpTo skips chapters already asked for: after chapters 6 and 7
        // were taken from chapter 5, moving to chapter 6 only adds chapter 8.
        for (int index = Math.max(chapterIndex + 1, preloadedUpTo + 1); index <= last; index++) {
            if (manager.hasChapter(index)) {
                manager.prefetchChapter(index);
            }
            // The mark moves on even when hasChapter is false, so such an index is not tried again
            // in this book.
            preloadedUpTo = index;
        }
    }
}
