/*
 * Adapter for the search hot-word ranking. Each row shows a rank, the word, and its search count.
 * The rank is taken from the list position, so the order of the list given to setData is the
 * ranking.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.SearchHotWords;

import java.util.List;

/** The search hot word ranking: place, word and how many times it was searched. */
public class HotWordAdapter extends BaseListAdapter<SearchHotWords.SearchHotWordsBean> {
    private final LayoutInflater inflater;

    public HotWordAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setData(List<SearchHotWords.SearchHotWordsBean> words) {
        setItems(words);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.list_item_hot_word, parent, false);
        // The first item shows rank "1", because the rank is position + 1. The count is shown as
        // String.valueOf(getTimes()).
        SearchHotWords.SearchHotWordsBean word = getItem(position);
        ((TextView) view.findViewById(R.id.hot_word_rank)).setText(String.valueOf(position + 1));
        ((TextView) view.findViewById(R.id.hot_word_text)).setText(word.getWord());
        ((TextView) view.findViewById(R.id.hot_word_times)).setText(String.valueOf(word.getTimes()));
        return view;
    }
}
