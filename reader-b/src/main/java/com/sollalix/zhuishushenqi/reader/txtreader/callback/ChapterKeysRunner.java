/*
 * Runnable posted by ChapterKeysCallback that triggers the first Reloadable once the keys are
 * saved.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.callback;

final class ChapterKeysRunner implements Runnable{

    private ChapterKeysCallback parent;

    ChapterKeysRunner(ChapterKeysCallback cb) {
        this.parent = cb;
    }

    @Override
    public final void run() {
        this.parent.callbacks[0].execute();
    }
}
