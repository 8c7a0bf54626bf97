/*
 * Click handler that asks before switching the book's source. It shows a dialog warning that
 * changing source deletes the chapters already pre-read. Only the "更换" button goes ahead, through
 * ChangeSourceConfirmListener, and "取消" just closes the dialog.
 */
package com.sollalix.zhuishushenqi.reader;

import android.app.Activity;
import android.view.View;

import com.sollalix.zhuishushenqi.model.TocSummary;

import uk.me.lewisdeane.ldialogs.LDialogBuilder;

final class ChangeSourceClickListener
        implements View.OnClickListener {

    /**
     * These three fields are package-visible so the confirm listener can read them when the user
     * agrees.
     */
    final ReaderMenuFragment fragment;
    final Activity activity;
    final TocSummary summary;

    ChangeSourceClickListener(ReaderMenuFragment fragment,
            Activity activity, TocSummary summary) {
        this.fragment = fragment;
        this.activity = activity;
        this.summary = summary;
    }

    @Override
    public final void onClick(View view) {
        new LDialogBuilder(this.activity)
                .setMessage("更换来源将会删除之前的预读章节，是否继续？")
                .setPositiveButton("更换", new ChangeSourceConfirmListener(this))
                .setNegativeButton("取消", null).show();
    }

}
