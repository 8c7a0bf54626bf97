/*
 * Takes the chapter from the record's getBookOrder and the place within it from getWordIndex, and
 * hands both to the activity.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import android.app.Dialog;
import android.view.View;

import com.android.zhuishushenqi.model.db.dbmodel.CloudReadRecord;

/**
 * Goes to the place the cloud read record keeps (its chapter and position in the chapter) and
 * closes the offer.
 */
final class CloudJumpClickListener implements View.OnClickListener {
    private final ReaderNewActivity activity;
    private final Dialog sheet;
    private final CloudReadRecord record;

    CloudJumpClickListener(ReaderNewActivity activity, Dialog sheet, CloudReadRecord record) {
        this.activity = activity;
        this.sheet = sheet;
        this.record = record;
    }

    @Override
    public final void onClick(View view) {
        this.sheet.dismiss();
        // pagePosition is set before openChapter is called, so it already holds the record's word
        // index when openChapter runs. currentChapter is passed along as the second argument.
        this.activity.pagePosition = this.record.getWordIndex();
        this.activity.openChapter(this.record.getBookOrder(), this.activity.currentChapter, true);
    }
}
