/*
 * Turns an auto-suggest response into two parallel lists for the SearchCallback: the suggestion
 * texts followed by the typed keyword and category, and the keyword beans they came from. Null
 * beans and beans tagged cat are removed from the response's own list first, so texts and beans
 * line up index for index.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.api;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;
import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot.KeywordsBean;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class SuggestCallback implements ResultCallback {
    private String keyword;
    private String category;
    private SearchCallback callback;

    SuggestCallback(SearchRequester parent, String keyword, String category, SearchCallback callback) {
        super();
        this.keyword = keyword;
        this.category = category;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        SuggestCompleteRoot hotResult = (SuggestCompleteRoot) result;
        try {
            List<String> suggests = new ArrayList<String>();
            List<String> texts = new ArrayList<String>();
            // A null result delivers nothing; exceptions while building the lists are printed and
            // swallowed.
            if (hotResult != null) {
                List<KeywordsBean> keywords = hotResult.getKeywords();
                suggests.add(keyword);
                suggests.add(category);
                // drop empty entries and category suggestions
                for (Iterator<KeywordsBean> iter = keywords.iterator(); iter.hasNext(); ) {
                    KeywordsBean bean = iter.next();
                    if (bean == null || "cat".equals(bean.getTag())) {
                        iter.remove();
                        continue;
                    }
                }
                int size = keywords.size();
                for (int i = 0; i < size; i++) {
                    texts.add(keywords.get(i).getText());
                }
                if (texts.size() > 0) {
                    // Inserting at index 0 puts texts ahead of keyword and category: beans
                    // [A(bookname), null, B(cat), C(tag)] with keyword k and category c give
                    // [A.text, C.text, k, c].
                    suggests.addAll(0, texts);
                }
                if (suggests.size() < 2) {
                    return;
                }
                // The filtered beans go out, so bean i matches suggestion i.
                this.callback.onSuccess(suggests, keywords);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ErrorInfo error) {

    }
}
