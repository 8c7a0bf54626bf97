/*
 * Holds the suggestions for the search box and renders each one as a plain padded text row.
 * setData replaces both lists together, and in month mode the keyword beans are dropped, so
 * getKeywords stays empty while the words still show. The row count comes only from the words
 * list. The keyword field is kept for callers and does not affect rendering.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggestions under the search box: the suggested words, index-aligned with the keyword beans
 * that say what each one is (a book, an author, a tag). In month mode only words are offered.
 */
public class SearchPromptAdapter extends BaseAdapter {

    private final Activity activity;
    private final boolean monthMode;
    private final List<String> suggests = new ArrayList<>();
    private final List<SuggestCompleteRoot.KeywordsBean> keywords = new ArrayList<>();
    private String keyword;

    public SearchPromptAdapter(Activity activity, boolean monthMode) {
        this.activity = activity;
        this.monthMode = monthMode;
    }

    /**
     * Both lists are cleared even when an argument is null, so passing null empties them.
     */
    public void setData(List<String> list, List<SuggestCompleteRoot.KeywordsBean> keywordBeans) {
        suggests.clear();
        keywords.clear();
        if (list != null) {
            suggests.addAll(list);
        }
        if (keywordBeans != null && !monthMode) {
            keywords.addAll(keywordBeans);
        }
    }

    /**
     * Returns the backing list itself, so a change made through it changes what getCount and
     * getView report.
     */
    public List<String> getSuggests() {
        return suggests;
    }

    public List<SuggestCompleteRoot.KeywordsBean> getKeywords() {
        return keywords;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return suggests.size();
    }

    @Override
    public Object getItem(int position) {
        return suggests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView; otherwise a new one is built.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // 12dp converted to pixels; at density 2.0 this gives 24px on every side.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setTextColor(0xFF333333);
        row.setText(suggests.get(position));
        return row;
    }
}
