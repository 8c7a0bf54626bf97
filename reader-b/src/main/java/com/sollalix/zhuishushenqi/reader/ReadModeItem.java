/*
 * Each row inflates its layout into itself, shows the given icon and title, and marks itself when
 * its mode equals the current one. The click listener receives both modes. applyReadMode looks up
 * the shelf record by book id, sets the chosen mode on it and reopens the reader from that record.
 */
package com.sollalix.zhuishushenqi.reader;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;

/**
 * One row of ModeListActivity: a reading mode (source) with its icon; the current mode is marked.
 * A click on another mode saves it and opens the book in it.
 */
public class ReadModeItem extends LinearLayout {
    final Activity activity;
    final String book;
    final String bookTitle;

    public ReadModeItem(Activity activity, int iconRes, int titleRes, int mode, int currentMode, String bookId, String bookTitle) {
        super(activity);
        this.activity = activity;
        this.book = bookId;
        this.bookTitle = bookTitle;
        // Inflating with this as the root attaches the layout's views to this row, so the
        // findViewById calls below find them.
        LayoutInflater.from(activity).inflate(R.layout.list_item_read_mode, this);
        ((ImageView) findViewById(R.id.icon_mode)).setImageResource(iconRes);
        ((TextView) findViewById(R.id.tx_mode)).setText(titleRes);
        // INVISIBLE keeps the mark's space, so marked and unmarked rows line up.
        findViewById(R.id.iv_mode_selected).setVisibility(mode == currentMode ? VISIBLE : INVISIBLE);
        findViewById(R.id.ll_mode).setOnClickListener(new ReadModeClickListener(this, currentMode, mode));
    }

    /** Reopens the book from its shelf record in the chosen mode. */
    static void applyReadMode(ReadModeItem item, int mode) {
        BookReadRecord record = BookReadRecordHelper.getInstance().get(item.book);
        // A book with no record is not reopened, and the tap then does nothing.
        if (record == null) {
            return;
        }
        // The mode is set on the fetched record object before that object is handed to the
        // launcher.
        record.setReadMode(mode);
        ReaderLauncher.create(item.activity, new ReaderOtherIntentParam()).openFromRecord(record);
    }
}
