package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.reader.txtreader.adapter.NewReaderTocAdapter;
import com.sollalix.zhuishushenqi.reader.txtreader.base.BaseDialogFragment;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;
import com.sollalix.zhuishushenqi.reader.txtreader.model.PageData;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.ReaderTocListView;
import com.sollalix.zhuishushenqi.view.VerticalSeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The reader's table of contents: the chapters of ChapterManager in the saved order (flag two means
 * newest first), the current chapter highlighted, with a vertical seek bar kept in step with the
 * list. Picking a row hands the chapter index to the listener set by the reader.
 */
public class ReaderTocDialog extends BaseDialogFragment {
    ReaderTocListView tocListView;
    VerticalSeekBar seekBar;
    ImageView sortIcon;
    boolean isScrolling;
    int currentIndex = -1;
    private boolean hasReadRight;
    private boolean isLocalBook;
    private String bookTitle;
    private int themeStyle;
    private DialogInterface.OnClickListener chapterSelectListener;

    public static ReaderTocDialog newInstance(boolean hasReadRight) {
        ReaderTocDialog dialog = new ReaderTocDialog();
        Bundle args = new Bundle();
        args.putBoolean("has_read_right", hasReadRight);
        dialog.setArguments(args);
        return dialog;
    }

    public final void setData(boolean isLocalBook, String bookTitle, int currentIndex) {
        this.isLocalBook = isLocalBook;
        this.bookTitle = bookTitle;
        this.currentIndex = currentIndex;
    }

    public final void setOnChapterSelectListener(DialogInterface.OnClickListener listener) {
        this.chapterSelectListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.hasReadRight = getArguments().getBoolean("has_read_right");
        }
        this.themeStyle = ReaderSettingController.isNightMode() ? R.style.TocDialogYJ : R.style.TocDialog;
        // 1 is DialogFragment.STYLE_NO_TITLE.
        setStyle(1, this.themeStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_reader_toc_dialog;
    }

    @Override
    protected int[] getWindowSize() {
        return new int[] { -1, -1 };
    }

    @Override
    protected int getGravity() {
        return Gravity.LEFT;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.toc_book_title)).setText(this.bookTitle);
        this.tocListView = (ReaderTocListView) view.findViewById(R.id.toc_list_view);
        this.seekBar = (VerticalSeekBar) view.findViewById(R.id.toc_seek_bar);
        this.sortIcon = (ImageView) view.findViewById(R.id.toc_sort_icon);
        this.sortIcon.setImageResource(ReaderSettingController.isSavedFlagTwo() ? R.drawable.toc_sort_down : R.drawable.toc_sort_up);
        this.sortIcon.setOnClickListener(new TocSortClickListener(this));
        // Local books have no server copy to reload, so pulling does nothing there.
        this.tocListView.setRefreshEnable(!this.isLocalBook);
        this.tocListView.setLoadMoreEnable(false);
        this.tocListView.setPullLoadMoreListener(new TocRefreshListener(this));
        this.tocListView.recyclerView.addOnScrollListener(new TocScrollListener(this));
        this.seekBar.setOnSeekBarChangeListener(new TocSeekBarListener(this));
        refreshToc();
    }

    /** Reloads the table of contents from the server; TocDataCallback redraws the list. */
    final void loadToc() {
        if (this.isLocalBook) {
            this.tocListView.stopRefresh();
            return;
        }
        ChapterManager.getInstance().loadBookInfo(new TocDataCallback(this));
    }

    /** Fills the list from ChapterManager in the saved order and scrolls to the current chapter. */
    public final void refreshToc() {
        ChapterLink[] links = ChapterManager.getInstance().getChapterLinks();
        int count = links == null ? 0 : links.length;
        PageData settings = new PageData();
        settings.entries = ChapterManager.getInstance().listCachedChapters();
        settings.length = this.currentIndex;
        // With the right to read everything (or a local file) no row is drawn as locked.
        settings.loaded = this.isLocalBook || this.hasReadRight;
        settings.offset = this.themeStyle;
        boolean descending = ReaderSettingController.isSavedFlagTwo();
        List<ChapterLink> rows = descending ? getDescendingChapters(this) : getAscendingChapters(this);
        this.tocListView.setLinearLayout(new NewReaderTocAdapter(this, new ArrayList<ChapterLink>(), settings, this.chapterSelectListener));
        this.tocListView.setData(rows);
        this.seekBar.setMax(count);
        if (this.currentIndex < 0) {
            return;
        }
        // The current chapter is kept four rows below the top, as when the order flips.
        int row = descending ? reverseIndex(this, this.currentIndex) : this.currentIndex;
        this.tocListView.recyclerView.scrollToPosition(Math.max(row - 4, 0));
        this.seekBar.setProgress(Math.max(descending ? this.currentIndex : reverseIndex(this, this.currentIndex), 0));
    }

    static List<ChapterLink> getAscendingChapters(ReaderTocDialog dialog) {
        ChapterLink[] links = ChapterManager.getInstance().getChapterLinks();
        return links == null ? new ArrayList<ChapterLink>() : new ArrayList<ChapterLink>(Arrays.asList(links));
    }

    static List<ChapterLink> getDescendingChapters(ReaderTocDialog dialog) {
        List<ChapterLink> list = getAscendingChapters(dialog);
        Collections.reverse(list);
        return list;
    }

    // position of a chapter counted from the end of the list
    static int reverseIndex(ReaderTocDialog dialog, int index) {
        return ChapterManager.getInstance().getChapterCount() - 1 - index;
    }
}
