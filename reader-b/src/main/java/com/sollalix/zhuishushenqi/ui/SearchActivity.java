/*
 * Runs a fuzzy book search on the trimmed text in the box, and when books come back it swaps the
 * history panel for the result list; onClearSearchText swaps them back. The history is one
 * newline-joined string stored under KEY_HISTORY. SearchFlowHolder reads that string afresh on
 * every words() call, rewrites it on add and clear, and redraws the flow view each time. Each
 * request asks for the first fifty matches and sends the host package name. A null or empty result
 * only shows a toast and leaves the screen as it was.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.adapter.BookSummaryAdapter;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchCallback;
import com.sollalix.zhuishushenqi.ui.search.newsearch.api.SearchRequester;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.widget.AutoFlowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The plain book search: a search box, the search history as tappable words, and the matching
 * books. A tapped book opens its detail page (or its promotion link).
 */
public class SearchActivity extends BaseActivity {

    /**
     * Stored value is the history words joined by "\n", so a word that itself holds a newline
     * comes back as two words.
     */
    static final String KEY_HISTORY = "old_search_history";

    EditText searchInput;
    ListView listView;
    BookSummaryAdapter resultAdapter;
    SearchFlowHolder historyHolder;
    String lastSuggestion;
    private View clearButton;
    private View wordPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setTitle2("搜索");
        searchInput = (EditText) findViewById(R.id.old_search_input);
        clearButton = findViewById(R.id.old_search_clear);
        wordPanel = findViewById(R.id.old_search_word_panel);
        listView = (ListView) findViewById(R.id.old_search_result_list);
        resultAdapter = new BookSummaryAdapter(getLayoutInflater());
        listView.setAdapter(resultAdapter);
        listView.setOnItemClickListener(new SearchResultItemListener(this));
        listView.setOnTouchListener(new SearchTouchListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        clearButton.setOnClickListener(new SearchClearListener(this));
        historyHolder = new SearchFlowHolder(this, (AutoFlowView) findViewById(R.id.old_search_history));
        findViewById(R.id.old_search_history_clear).setOnClickListener(new SearchHistoryClearFlowListener(historyHolder));
        // History is drawn before any search, and the clear button starts hidden because the box
        // is empty.
        historyHolder.show();
        setClearTextVisible(false);
    }

    /** Searches the text in the box; with addHistory the word is kept in the history. */
    final void search(boolean fromInput, boolean addHistory) {
        // Trimming means blank or whitespace-only input returns below without a request or a
        // history change.
        final String keyword = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        hideKeyboard();
        // The word enters the history before the request is sent, so it is kept even when the
        // search fails or finds nothing.
        if (addHistory) {
            historyHolder.add(keyword);
        }
        Map<String, String> params = new HashMap<>();
        params.put("query", keyword);
        params.put("start", "0");
        // Only the first page (start 0, limit 50) is fetched; there is no paging past fifty books.
        params.put("limit", "50");
        params.put("packageName", ZSReaderSDK.getInstance().getPackageName());
        SearchRequester.getInstance().fuzzySearch(params, new SearchCallback() {
            @Override
            public void onSuccess(Object... results) {
                // Takes the first callback argument to be the search root.
                SearchResultRoot root = (SearchResultRoot) results[0];
                // On no books the previous results and panel state stay on screen; only the toast
                // appears.
                if (root == null || root.getBooks() == null || root.getBooks().isEmpty()) {
                    ActivityStackManager.showToast(SearchActivity.this, "没有找到相关书籍");
                    return;
                }
                resultAdapter.setItems(root.getBooks());
                wordPanel.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // Posted so the scroll runs after the list has taken the new items.
                listView.post(new SearchScrollToTopRunnable(new SearchScrollHolder(SearchActivity.this)));
            }

            @Override
            public void onError(String message) {
                ActivityStackManager.showToast(SearchActivity.this, R.string.search_failed);
            }
        });
    }

    /** A word from the history: searched at once. */
    final void search(String word) {
        searchInput.setText(word);
        // Puts the cursor at the end of the word; search(true, true) then moves the word to the
        // front of the history.
        searchInput.setSelection(word.length());
        search(true, true);
    }

    final void onClearSearchText() {
        searchInput.setText("");
        // Hides the results and redraws the history, because a search may have added a word since
        // it was last drawn.
        listView.setVisibility(View.GONE);
        wordPanel.setVisibility(View.VISIBLE);
        historyHolder.show();
    }

    final void setClearTextVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the button's space, so the input does not shift when it
        // toggles.
        clearButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    /** The search history, kept newest first (at most ten words) and shown as tappable words. */
    static final class SearchFlowHolder {

        final SearchActivity activity;
        private final AutoFlowView flowView;

        SearchFlowHolder(SearchActivity activity, AutoFlowView flowView) {
            this.activity = activity;
            this.flowView = flowView;
        }

        List<String> words() {
            String saved = AdvertHelper.getString(activity, KEY_HISTORY, "");
            List<String> words = new ArrayList<>();
            // Empty segments are dropped, so an empty store or stray newlines yield no blank
            // words.
            for (String word : saved.split("\n")) {
                if (word.length() > 0) {
                    words.add(word);
                }
            }
            return words;
        }

        void add(String word) {
            List<String> words = words();
            // Removing first keeps each word once. Example: ten words a..j, add "c": remove leaves
            // 9, insert makes 10, nothing trimmed; add new "k": 11 words, so the oldest, "j", is
            // dropped.
            words.remove(word);
            words.add(0, word);
            while (words.size() > 10) {
                words.remove(words.size() - 1);
            }
            AdvertHelper.putString(activity, KEY_HISTORY, TextUtils.join("\n", words));
            show();
        }

        void clear() {
            AdvertHelper.putString(activity, KEY_HISTORY, "");
            show();
        }

        void show() {
            List<AutoFlowView.Word> flowWords = new ArrayList<>();
            for (String word : words()) {
                flowWords.add(new AutoFlowView.Word(word));
            }
            flowView.setWords(flowWords);
            // The click listener is set again on every redraw, after the words are replaced.
            flowView.setWordClickListener(new SearchWordFlowListener(this));
        }
    }

    /** Suggestions from the history that start with what is typed. */
    static final class SearchPromptAdapter extends ArrayAdapter<String> {

        SearchPromptAdapter(SearchActivity activity) {
            // The list is the full history as read at construction; words() returns a new list, so
            // words added later do not appear here.
            super(activity, android.R.layout.simple_list_item_1, activity.historyHolder.words());
        }
    }

    /** Holds the screen for the scroll-to-top task. */
    static final class SearchScrollHolder {

        final SearchActivity activity;

        SearchScrollHolder(SearchActivity activity) {
            this.activity = activity;
        }
    }
}
