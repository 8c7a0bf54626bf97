/*
 * Adapter for the home shelf list. Each BookShelf row is bound according to its type, and all
 * types share one row layout. Check states live in checkedStates, an array parallel to shelves by
 * index. setShelves, setBatchMode and removeShelf keep the array the same length as the list.
 * getView restores each row's check box from that array, and getSelectedBooks reads the checked
 * rows back out.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.model.BookShelf;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.widget.BookShelfFlagView;
import com.sollalix.zhuishushenqi.widget.CoverView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home shelf list: books, txt files, feeds, albums and shelf adverts in one list; in batch mode
 * each row shows a check box and the checked rows are what getSelectedBooks returns.
 */
public class HomeShelfAdapter extends BaseAdapter {
    final Context context;
    private final LayoutInflater inflater;
    private final List<BookShelf> shelves = new ArrayList<BookShelf>();
    /**
     * Entry i belongs to shelves.get(i). It is replaced, never resized, whenever the list changes.
     */
    boolean[] checkedStates = new boolean[0];
    /** Set while the adapter itself changes check boxes, so their listeners don't write back. */
    boolean batchUpdating;
    private boolean batchMode;

    public HomeShelfAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setShelves(List<BookShelf> list) {
        shelves.clear();
        if (list != null) {
            shelves.addAll(list);
        }
        // A new array means a new shelf list always starts with nothing checked.
        checkedStates = new boolean[shelves.size()];
        notifyDataSetChanged();
    }

    public void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;
        // Both entering and leaving batch mode clear every check.
        checkedStates = new boolean[shelves.size()];
        notifyDataSetChanged();
    }

    /** The checked rows (adverts are never selectable). */
    public List<BookShelf> getSelectedBooks() {
        List<BookShelf> selected = new ArrayList<BookShelf>();
        // The bound on both lengths guards against the array and the list ever differing in size.
        for (int i = 0; i < shelves.size() && i < checkedStates.length; i++) {
            // Advert rows can be set in checkedStates by selectAll, but they are filtered out
            // here.
            if (checkedStates[i] && shelves.get(i).getType() != BookShelf.TYPE_ADVERT) {
                selected.add(shelves.get(i));
            }
        }
        return selected;
    }

    /** Checks every row; when all are checked already, unchecks them all. */
    public void selectAll() {
        boolean all = true;
        for (boolean checked : checkedStates) {
            // On an empty shelf, all stays true and the loop below has nothing to change. With
            // [true, false], all is false, so every row becomes true. With [true, true], every row
            // becomes false.
            all &= checked;
        }
        for (int i = 0; i < checkedStates.length; i++) {
            checkedStates[i] = !all;
        }
        notifyDataSetChanged();
    }

    public void removeShelf(BookShelf shelf) {
        // indexOf uses equals, so only the first matching shelf is removed.
        int index = shelves.indexOf(shelf);
        if (index < 0) {
            return;
        }
        shelves.remove(index);
        boolean[] states = new boolean[shelves.size()];
        // Copies every state except the removed one, so later rows keep their checks. Removing
        // index 1 from [a, b, c] gives [a, c].
        for (int i = 0, j = 0; i < checkedStates.length; i++) {
            if (i != index && j < states.length) {
                states[j++] = checkedStates[i];
            }
        }
        checkedStates = states;
        notifyDataSetChanged();
    }

    void onItemCheckedChanged(int position) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shelves.size();
    }

    @Override
    public BookShelf getItem(int position) {
        // Unlike BaseBookTagAdapter.getBook, an out-of-range position throws instead of returning
        // a default.
        return shelves.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row. Every widget is therefore set again below, so nothing from a
        // previous row remains.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_shelf_book, parent, false);
        BookShelf shelf = getItem(position);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView desc = (TextView) view.findViewById(R.id.desc);
        CoverView cover = (CoverView) view.findViewById(R.id.cover);
        BookShelfFlagView flag = (BookShelfFlagView) view.findViewById(R.id.flag);
        View top = view.findViewById(R.id.top);
        CheckBox checked = (CheckBox) view.findViewById(R.id.checked);
        // Reset on every bind. Types that never set these values, such as feeds for pinned, show
        // no pin and no flag.
        boolean pinned = false;
        int flagType = 0;
        switch (shelf.getType()) {
            case BookShelf.TYPE_ADVERT: {
                Advert advert = shelf.getAdvert();
                title.setText(advert.getTitle());
                desc.setText(advert.getDesc());
                cover.setImageUrl(advert.getFullImg());
                flagType = advert.getFlagType();
                break;
            }
            case BookShelf.TYPE_TXT:
                title.setText(shelf.getTxt().getName());
                desc.setText("阅读进度 : " + shelf.getTxt().getReadableProgress());
                cover.setImageResource(R.drawable.cover_default);
                pinned = shelf.getTxt().isTop();
                break;
            case BookShelf.TYPE_FEED:
                title.setText(shelf.getBookFeed().getTitle());
                desc.setText("");
                cover.setImageResource(R.drawable.cover_default);
                // A feed gets flag type 4 when isFat is true, and no flag otherwise.
                flagType = shelf.getBookFeed().isFat() ? 4 : 0;
                break;
            case BookShelf.TYPE_ALBUM:
                title.setText(shelf.getAlbum().getName());
                desc.setText(shelf.getAlbum().getDesc());
                cover.setImageUrl(shelf.getAlbum().getImgUrl(), R.drawable.cover_default);
                pinned = shelf.getAlbum().isTop();
                break;
            default: {
                BookReadRecord book = shelf.getBookRecord();
                title.setText(book.getTitle());
                desc.setText(book.buildDesc());
                cover.setImageUrl(book.getFullCover(), R.drawable.cover_default);
                // A book gets flag type 3 while isUnread is true, and no flag otherwise.
                flagType = book.isUnread() ? 3 : 0;
                pinned = book.isTop();
                break;
            }
        }
        flag.setType(flagType);
        top.setVisibility(pinned ? View.VISIBLE : View.GONE);
        // The flag is raised before the new listener is attached and setChecked runs. Any callback
        // fired while the recycled box takes this row's state sees batchUpdating as true.
        batchUpdating = true;
        checked.setOnCheckedChangeListener(new ShelfBatchCheckedListener(this, position));
        checked.setVisibility(batchMode && shelf.getType() != BookShelf.TYPE_ADVERT ? View.VISIBLE : View.GONE);
        // Restores this row's state from the array, not from the recycled view. Outside batch mode
        // the box is hidden, but it still holds the state.
        checked.setChecked(position < checkedStates.length && checkedStates[position]);
        batchUpdating = false;
        return view;
    }
}
