/*
 * Converts a search hot-word response into NewAutoFlowView.Word objects and hands the list to the
 * SearchCallback as one argument. A null result goes to onError with a fixed error message
 * instead.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.api;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.SearchHotWords;
import com.sollalix.zhuishushenqi.model.SearchHotWords.SearchHotWordsBean;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;
import com.sollalix.zhuishushenqi.widget.NewAutoFlowView.Word;

import java.util.ArrayList;
import java.util.List;

final class HotWordsCallback implements ResultCallback {
    private SearchCallback callback;

    HotWordsCallback(SearchRequester parent, SearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        SearchHotWords searchHotWords = (SearchHotWords) result;
        if (searchHotWords == null) {
            this.callback.onError("网络不给力！");
            return;
        }
        List<Word> words = new ArrayList<>();
        List<SearchHotWordsBean> hotWordsBeans = searchHotWords.getSearchHotWords();
        String[] keywordsArray = new String[hotWordsBeans.size()];
        // One Word per response bean, in response order, each with show 0 and the bean's word as
        // content.
        for (int i = 0; i < keywordsArray.length; i++) {
            keywordsArray[i] = hotWordsBeans.get(i).getWord();
            Word word = new Word();
            word.show = 0;
            word.content = hotWordsBeans.get(i).getWord();
            words.add(word);
        }
        // The list is one vararg element, so receivers read it from objects[0].
        this.callback.onSuccess(words);
    }

    @Override
    public final void onFailure(ErrorInfo error) {
    }
}
