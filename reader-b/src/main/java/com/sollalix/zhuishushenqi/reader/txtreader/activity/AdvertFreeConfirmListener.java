/*
 * The callbacks array is held as given and handed unchanged to loadCurrentChapter. The bookId is
 * read from the activity's bookInfo at click time, not when the listener was made.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import android.content.DialogInterface;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.callback.ResultCallback;

/**
 * The reader agreed to ad-free reading of this book: the agreement is kept for the book (so it is
 * not asked again) and the chapter loads.
 */
final class AdvertFreeConfirmListener implements DialogInterface.OnClickListener {
    private final ReaderNewActivity activity;
    private final ResultCallback[] callbacks;

    AdvertFreeConfirmListener(ReaderNewActivity activity, ResultCallback[] callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is not checked, so any button that reaches this listener counts as agreement.
        AdvertHelper.setAdFreeReadConfirmed(this.activity.bookInfo.bookId);
        this.activity.loadCurrentChapter(this.callbacks);
    }
}
