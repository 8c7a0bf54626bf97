/*
 * Callback receiving search outcomes: full search results through one method and suggestion
 * completions through the other.
 */
package com.android.zhuishushenqi.module.booklist.callback;

import com.android.base.BaseCallback;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;

public interface SearchResultCallback extends BaseCallback {
    void onSearchResult(SearchResultRoot resultRoot);

    void onSuggestResult(SuggestCompleteRoot suggestCompleteRoot);
}
