/*
 * Handles taps on the search-suggestion list. It reads the adapter's suggestion texts and keyword
 * beans at the same position, hides the suggestion list, then either runs a plain search in month
 * mode or fills the search box and opens a screen chosen by the bean's tag. Any exception thrown
 * along the way is printed and swallowed rather than escaping the click.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot.KeywordsBean;
import com.sollalix.zhuishushenqi.ui.AuthorBooksActivity;
import com.sollalix.zhuishushenqi.ui.BookTagListActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.ExposureTracker;

import java.util.List;

final class SuggestItemClickListener implements AdapterView.OnItemClickListener {
    private NewSearchActivity activity;

    SuggestItemClickListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            List<String> suggests = this.activity.promptAdapter.getSuggests();
            List<KeywordsBean> keywords = this.activity.promptAdapter.getKeywords();
            // The list is hidden before the range check, so even a tap on an out-of-range position
            // closes it.
            this.activity.promptList.setVisibility(View.GONE);
            // Only suggests is range-checked; keywords is indexed with the same position, so the
            // two lists must stay aligned.
            if (position < 0 || position >= suggests.size()) return;
            if (!this.activity.monthMode) {
                this.activity.promptAdapter.setKeyword(suggests.get(position));
                // The adapter keyword set just above is the text each branch below reuses for the
                // box, the intents and the tracking.
                this.activity.searchEdit.setTextByCode(this.activity.promptAdapter.getKeyword());
                // Tags other than the four tested here open no screen after the keyword has been
                // set.
                if (keywords.get(position).getTag().equals("cat")) {
                    // The url is extended with '&' parameters, so it is expected to already carry
                    // a query string.
                    this.activity.startActivity(H5BaseWebViewActivity
                            .newIntent(
                                    this.activity,
                                    keywords.get(position).getMajor(),
                                    keywords.get(position).getUrl() + "&platform=android&version=1").putExtra("fromSearch", true));
                    EventTracker.trackSearchEvent(this.activity, "提示词分类点击量");
                } else if (keywords.get(position).getTag().equals("bookauthor")) {
                    Intent intent = AuthorBooksActivity.newIntent(this.activity, this.activity.promptAdapter.getKeyword());
                    intent.putExtra("fromSearch", true);
                    intent.putExtra("searchWord", this.activity.promptAdapter.getKeyword());
                    this.activity.startActivity(intent);
                    EventTracker.trackSearchListClick(this.activity, "搜索列表作者点击量");
                    EventTracker.trackSearchEvent(this.activity, "提示词作者点击量");
                } else if (keywords.get(position).getTag().equals("bookname")) {
                    String word = keywords.get(position).getText();
                    if (null != word && !word.isEmpty()) {
                        // Only non-empty book titles are saved to history, and the bean's text is
                        // saved rather than the adapter keyword.
                        this.activity.searchManager.addHistory(keywords.get(position).getText());
                    }
                    String bookId = keywords.get(position).getId();
                    Intent intent = NewBookInfoActivity.createIntent(this.activity, bookId);
                    // Source extras carry the chosen suggestion text and the 1-based rank: the
                    // first suggestion, position 0, is sent as "1".
                    ExposureTracker.getInstance().putSourceExtras(intent, "25", this.activity.promptAdapter.getKeyword(), "搜索联想", "-1", position + 1 + "", "-1");
                    intent.putExtra("fromInput", true);
                    this.activity.startActivity(intent);
                    EventTracker.trackSearchListClick(this.activity, "搜索历史进入列表页点击量");
                    EventTracker.trackSearchEvent(this.activity, "搜索结果书籍点击量");
                } else if (keywords.get(position).getTag().equals("tag")) {
                    Intent intent = BookTagListActivity.newIntent(this.activity, this.activity.promptAdapter.getKeyword());
                    intent.putExtra("fromSearch", true);
                    intent.putExtra("searchWord", this.activity.promptAdapter.getKeyword());
                    this.activity.startActivity(intent);
                    EventTracker.trackSearchTagClick(this.activity, "搜索列表标签点击量");
                    EventTracker.trackSearchEvent(this.activity, "提示词标签点击量");
                }
            } else {
                // Month mode skips the tag routing and hands the chosen text straight to onResult.
                this.activity.promptAdapter.setKeyword(suggests.get(position));
                this.activity.onResult(this.activity.promptAdapter.getKeyword());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
