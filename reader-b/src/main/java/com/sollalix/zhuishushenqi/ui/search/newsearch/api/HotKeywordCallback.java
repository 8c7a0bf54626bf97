/*
 * Converts a hot-keyword response into SortWords for the hot-recommendation list and hands them to
 * the SearchCallback as a single argument. Each entry takes its content and book id from a
 * response word and starts with a show count of 0.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.api;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.HotKeywordResult;
import com.sollalix.zhuishushenqi.model.HotKeywordResult.Word;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;
import com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter.HotRecommendSearchAdapter.SortWords;

import java.util.ArrayList;
import java.util.List;

final class HotKeywordCallback implements ResultCallback {
    private SearchCallback callback;

    HotKeywordCallback(SearchRequester parent, SearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        HotKeywordResult hotResult = (HotKeywordResult) result;
        // A null result is reported through onError with a fixed error message instead of an empty
        // list.
        if (hotResult == null) {
            this.callback.onError("网络不给力！");
            return;
        }
        List<SortWords> sortWords = new ArrayList<>();
        List<Word> newHotWords = hotResult.getNewHotWords();
        // Response order is kept, so entry i of the list matches word i.
        for (Word word : newHotWords) {
            SortWords sort = new SortWords();
            sort.setShow(0);
            sort.setContent(word.getBookName());
            sort.setBookId(word.getBookId());
            sortWords.add(sort);
        }
        this.callback.onSuccess(sortWords);
    }

    @Override
    public final void onFailure(ErrorInfo error) {
    }
}
