/*
 * Adapter for the book lists found by a search, reusing inflated rows. Each row shows the cover,
 * title, author and book count. The cover address is ApiService.IMAGE_BASE_URL followed by the
 * list's cover path.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.SearchListModel;
import com.sollalix.zhuishushenqi.widget.CoverView;

/**
 * The book lists found by a search: cover, title, author and how many books the list holds. The
 * list given to setItems is kept as is, so the search screen appends the next page to it.
 */
public class SearchBookAdapter extends BaseListAdapter<SearchListModel.BookList> {
    private final LayoutInflater inflater;

    public SearchBookAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.list_item_search_booklist, parent, false);
        // The count line shows the book count inside its template; a list of 12 books reads
        // "共12本书".
        SearchListModel.BookList list = getItem(position);
        // With no cover path, no image is requested for this row.
        if (list.getCover() != null) {
            ((CoverView) view.findViewById(R.id.booklist_cover)).setImageUrl(
                    ApiService.IMAGE_BASE_URL + list.getCover(), R.drawable.cover_default);
        }
        ((TextView) view.findViewById(R.id.booklist_title)).setText(list.getTitle());
        ((TextView) view.findViewById(R.id.booklist_author)).setText(list.getAuthor());
        ((TextView) view.findViewById(R.id.booklist_count)).setText("共" + list.getBookCount() + "本书");
        return view;
    }
}
