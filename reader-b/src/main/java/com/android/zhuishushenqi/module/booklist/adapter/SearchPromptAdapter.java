/*
 * Fills search suggestion rows. createViewIds lists the row's single view id, and bindView fetches
 * that view through getViewAt(0, ...) and writes the suggestion's text into it.
 */
package com.android.zhuishushenqi.module.booklist.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;

public final class SearchPromptAdapter extends ObjectArrayAdapter {

    public SearchPromptAdapter(Activity activity, int itemLayoutId) {
        super(activity, itemLayoutId);
    }

    @Override
    protected void bindView(int position, Object itemObject) {
        // Items have to be KeywordsBean or this cast throws; a null item leaves the row's text
        // unchanged.
        SuggestCompleteRoot.KeywordsBean keywordsBean = (SuggestCompleteRoot.KeywordsBean) itemObject;
        if (keywordsBean != null) {
            TextView tvPrompt = getViewAt(0, TextView.class);
            tvPrompt.setText(keywordsBean.getText());
        }
    }

    @Override
    protected int[] createViewIds() {
        return new int[] { R.id.search_prompt_list_item };
    }

}
