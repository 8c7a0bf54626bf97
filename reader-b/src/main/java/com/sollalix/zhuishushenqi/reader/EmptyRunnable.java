/*
 * Runnable whose run performs no work; it only stores the ChapterCommentRefreshListener it is
 * given.
 */
package com.sollalix.zhuishushenqi.reader;

final class EmptyRunnable
        implements Runnable {

    private ChapterCommentRefreshListener target;

    EmptyRunnable(ChapterCommentRefreshListener target) {
        super();
        this.target = target;
    }

    @Override
    public final void run() {

    }

}
