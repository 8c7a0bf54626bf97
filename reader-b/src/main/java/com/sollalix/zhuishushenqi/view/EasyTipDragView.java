/*
 * Builds its whole layout in code, stacked vertically: a done label, the drag grid of shown tags,
 * a title, then the add grid of hidden tags. Tags move between the two adapters in memory, while
 * BookCityInfoHelper stores each tag's shown or hidden state. Reordering uses platform drag
 * events: the start cell is saved on ACTION_DRAG_STARTED and the move happens on ACTION_DROP. The
 * view is the drag adapter's callback and delete listener, so adapter changes come back through
 * onBooksChanged and onDeleteClick.
 */
package com.sollalix.zhuishushenqi.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookCityInfoHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.adapter.BaseBookTagAdapter;
import com.sollalix.zhuishushenqi.adapter.DraggableBookTagAdapter;
import com.sollalix.zhuishushenqi.model.BookCityBean;
import com.sollalix.zhuishushenqi.widget.TipItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The book city tab editor: the shown tabs in a grid that can be reordered by dragging (and
 * removed with their delete mark), the hidden tabs below them in a grid where a tap adds the tab.
 * Every change of the shown tabs is told to the OnSortChangedListener; "完成" (done) calls the
 * OnDismissListener.
 */
public class EasyTipDragView extends LinearLayout implements BaseBookTagAdapter.Callback, TipItemView.DeleteListener {
    /**
     * State values stored with updateState: 0 for a tag in the drag grid, 1 for a tag in the add
     * grid.
     */
    private static final int STATE_SHOWN = 0;
    private static final int STATE_HIDDEN = 1;
    /**
     * Both grids use four columns, so grid positions run row by row through the adapter lists.
     */
    private static final int COLUMNS = 4;

    public interface OnSortChangedListener {
        void onSortChanged(ArrayList<BookCityBean> list);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private final GridView dragGrid;
    private final GridView addGrid;
    private final DraggableBookTagAdapter dragAdapter;
    private final AddTagAdapter addAdapter;
    private OnSortChangedListener sortChangedListener;
    private OnDismissListener dismissListener;
    /** Position in the drag grid where the current drag started (-1: none). */
    private int dragFrom = -1;

    public EasyTipDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        TextView done = new TextView(context);
        done.setText("完成");
        done.setGravity(Gravity.END);
        // 12 dp converted to pixels: a density of 3 gives 36 px, and the cast truncates any
        // fraction.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        done.setPadding(pad, pad, pad, pad);
        done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the done label does nothing.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        addView(done, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dragGrid = new GridView(context);
        dragGrid.setNumColumns(COLUMNS);
        // This view is passed twice, as the adapter's callback and as its delete listener.
        dragAdapter = new DraggableBookTagAdapter(context, this, this);
        dragGrid.setAdapter(dragAdapter);
        dragGrid.setOnDragListener(new OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                if (event.getAction() == DragEvent.ACTION_DRAG_STARTED) {
                    // the drag starts where the long-pressed tag is
                    dragFrom = dragGrid.pointToPosition((int) event.getX(), (int) event.getY());
                } else if (event.getAction() == DragEvent.ACTION_DROP) {
                    // pointToPosition gives -1 when the drop is not on a cell, and moveTag then
                    // ignores it.
                    int to = dragGrid.pointToPosition((int) event.getX(), (int) event.getY());
                    moveTag(dragFrom, to);
                    // Cleared so that a stale start position is never reused.
                    dragFrom = -1;
                }
                // Returning true, including for ACTION_DRAG_STARTED, is what keeps this grid
                // receiving the later drop event.
                return true;
            }
        });
        addView(dragGrid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView addTitle = new TextView(context);
        addTitle.setText("点击添加");
        addTitle.setPadding(pad, pad, pad, pad);
        addView(addTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addGrid = new GridView(context);
        addGrid.setNumColumns(COLUMNS);
        addAdapter = new AddTagAdapter(context);
        addGrid.setAdapter(addAdapter);
        addGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap in the add grid moves that hidden tag to the shown grid; this grid has no
                // drag handling.
                addTag(position);
            }
        });
        addView(addGrid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces the shown tags; moveTag and addTag then change the list the adapter returns from
     * getBooks.
     */
    public void setDragData(ArrayList<BookCityBean> tips) {
        dragAdapter.setBooks(tips);
    }

    public void setAddData(ArrayList<BookCityBean> tips) {
        addAdapter.setBooks(tips);
    }

    public void setDataResultCallback(OnSortChangedListener listener) {
        this.sortChangedListener = listener;
    }

    public void setOnCompleteCallback(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /** Moves the shown tag at from to the place to (both positions in the drag grid). */
    void moveTag(int from, int to) {
        ArrayList<BookCityBean> books = dragAdapter.getBooks();
        // Out-of-range or equal positions, including -1 from a drop off the cells, leave the order
        // unchanged.
        if (from < 0 || from >= books.size() || to < 0 || to >= books.size() || from == to) {
            return;
        }
        // Removing and then inserting shifts the tags in between: moving 0 to 2 in [A,B,C,D] gives
        // [B,C,A,D].
        BookCityBean book = books.remove(from);
        books.add(to, book);
        dragAdapter.refresh();
    }

    /** Moves the hidden tag at position into the shown tags, at their end. */
    void addTag(int position) {
        BookCityBean book = addAdapter.getBook(position);
        // The placeholder cell is not a real tag and is never moved.
        if (book == BaseBookTagAdapter.PLACEHOLDER) {
            return;
        }
        addAdapter.remove(position);
        // The tag is stored as shown, then appended after the last shown tag.
        BookCityInfoHelper.getInstance().updateState(book.get_id(), STATE_SHOWN);
        dragAdapter.getBooks().add(book);
        dragAdapter.refresh();
    }

    /** A delete mark of a shown tag: the tag goes back among the hidden ones. */
    @Override
    public void onDeleteClick(BookCityBean book, int position) {
        // The drag adapter handles the removal first; then a real tag is stored as hidden and
        // appended to the add grid.
        dragAdapter.onDeleteClick(book, position);
        if (book != null && book != BaseBookTagAdapter.PLACEHOLDER) {
            BookCityInfoHelper.getInstance().updateState(book.get_id(), STATE_HIDDEN);
            addAdapter.add(book);
        }
    }

    @Override
    public void onBooksChanged(List<BookCityBean> books) {
        // The listener gets a copy, so changing that copy does not alter the adapter's list.
        if (sortChangedListener != null) {
            sortChangedListener.onSortChanged(new ArrayList<BookCityBean>(books));
        }
    }

    /** The hidden tags: plain tag cells without delete marks. */
    private static final class AddTagAdapter extends BaseBookTagAdapter {
        AddTagAdapter(Context context) {
            super(context, null);
        }

        void remove(int position) {
            // Positions come from the grid's item click, so they index the current list.
            books.remove(position);
            notifyDataSetChanged();
        }

        void add(BookCityBean book) {
            // Returned tags go to the end of the hidden list.
            books.add(book);
            notifyDataSetChanged();
        }

        @Override
        protected BookCityBean getBookFromView(View view) {
            return ((TipItemView) view).getBook();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled TipItemView or inflates view_tag_item; the cast requires that
            // layout's root to be a TipItemView.
            TipItemView view = convertView instanceof TipItemView ? (TipItemView) convertView
                    : (TipItemView) View.inflate(context, R.layout.view_tag_item, null);
            view.hideDelete();
            // Made non-clickable so the tap reaches the grid's item click listener instead of
            // stopping at the cell.
            view.setClickable(false);
            view.setBook(getBook(position));
            return view;
        }
    }
}
