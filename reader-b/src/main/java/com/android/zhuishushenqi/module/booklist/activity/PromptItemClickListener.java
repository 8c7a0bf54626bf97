/*
 * Turns a tap on a search suggestion into a search for its text.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;

/** A tapped suggestion goes into the search box and is searched for. */
final class PromptItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchBookActivity activity;

    PromptItemClickListener(SearchBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the activity's promptAdapter by position, and anything that is not
        // a KeywordsBean is ignored.
        Object item = activity.promptAdapter.getItem(position);
        if (!(item instanceof SuggestCompleteRoot.KeywordsBean)) {
            return;
        }
        String keyword = ((SuggestCompleteRoot.KeywordsBean) item).getText();
        // The keyword is written with setTextByCode, then the suggestion list is hidden, and only
        // then does onSearch run.
        activity.searchActionView.setTextByCode(keyword);
        activity.mPromptList.setVisibility(View.GONE);
        activity.onSearch(keyword);
    }
}
