/*
 * Lists shelf records in a ListView, each row with title, cover, description and a checkbox that
 * is ticked when the record's book id is among the books passed to setSelectedBooks.
 * setSelectedBooks turns those book beans into a list of ids, and getView checks each row's book
 * id against it. Rows already on screen only show a new selection when getView runs for them
 * again.
 */
package com.android.zhuishushenqi.module.booklist.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;
import com.sollalix.zhuishushenqi.widget.CoverView;

import java.util.ArrayList;
import java.util.List;

public final class BookShelfSelectAdapter extends BaseAdapter {

    private List<BookReadRecord> records;
    private Activity activity;
    /**
     * Book ids to show as ticked. It stays null until setSelectedBooks is first called, and
     * getView treats null like an empty selection.
     */
    private List<String> selectedIds;

    public BookShelfSelectAdapter(Activity activity, List<BookReadRecord> records) {
        this.records = records;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the previous selection on each call. Null or empty input, and beans without a book,
     * leave an empty list, so every row shows unchecked. A book given twice adds its id twice, and
     * contains still counts that as a single match.
     */
    public void setSelectedBooks(List<BookListDetailModel.DataBean.BooksBean> selectedBooks) {
        selectedIds = new ArrayList<>();
        if (selectedBooks != null && selectedBooks.size() > 0) {
            for (BookListDetailModel.DataBean.BooksBean bookBean : selectedBooks) {
                if (bookBean != null && bookBean.getBook() != null) {
                    selectedIds.add(bookBean.getBook().get_id());
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShelfViewHolder holder = null;
        // A new row is inflated and its child views cached in a ShelfViewHolder stored as the
        // view's tag. A reused convertView gets its holder back from the tag, which avoids calling
        // findViewById on every call.
        if (convertView == null) {
            holder = new ShelfViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_ugc_shelf, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.desc = (TextView) convertView.findViewById(R.id.desc);
            holder.cover = (CoverView) convertView.findViewById(R.id.cover);
            holder.checked = (CheckBox) convertView.findViewById(R.id.checked);
            convertView.setTag(holder);
        } else {
            holder = (ShelfViewHolder) convertView.getTag();
        }
        BookReadRecord model = records.get(position);
        if (model != null) {
            holder.title.setText(model.getTitle());
            holder.cover.setImageUrl(model.getFullCover(), R.drawable.cover_default);
            holder.desc.setText(model.buildDesc());
            CheckBox checkBox = holder.checked;
            // The checkbox is display-only: disabling it keeps taps from toggling it, so its state
            // here is set only from selectedIds.
            checkBox.setClickable(false);
            checkBox.setEnabled(false);
            if (selectedIds != null && selectedIds.size() > 0) {
                if (selectedIds.contains(model.getBookId())) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setChecked(false);
            }
        }
        return convertView;
    }

    static final class ShelfViewHolder {
        TextView title, desc;
        CoverView cover;
        CheckBox checked;
    }
}
