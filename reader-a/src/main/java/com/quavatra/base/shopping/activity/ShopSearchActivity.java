/*
 * Lets the user type or pick a shop search keyword and opens the results in SearchDetailActivity.
 * Fixed hot words and saved history entries are both inflated as chips. Tapping a chip fills the
 * input and calls performSearch, the same path as the search button and the keyboard action.
 * History is kept in preferences under search_history as one comma-joined string, newest first and
 * capped at ten entries. performSearch saves to it, and refreshHistory rebuilds the history chips
 * from it.
 */
package com.quavatra.base.shopping.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavatra.base.R;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.shopping.ui.WarpLinearLayout;
import com.quavatra.base.swipeactivity.BaseSwipeBackActivity;
import com.quavatra.base.util.PrefsUtil;
import com.quavatra.base.util.ToastUtil;
import com.quavatra.base.util.HostSettings;

/**
 * @DESC 商品搜索页面
 */

public class ShopSearchActivity extends BaseSwipeBackActivity {

    private Context context;
    private ImageView backButton;
    private RelativeLayout searchLayout;
    private WarpLinearLayout hotLayout;
    private WarpLinearLayout historySearchLayout;
    private LinearLayout historyLayout;
    private LinearLayout historyDeleteLayout;
    private TextView searchButton;
    private EditText searchInput;
    private SearchClickListener clickListener = new SearchClickListener();
    private InputMethodManager inputMethodManager;

    /**
     * Shown as chips in this order; each chip searches for its own text when tapped.
     */
    private String[] hotWords = {"女装", "电热毯", "面膜", "棉拖鞋", "取暖器", "护手霜", "小白鞋", "睡衣", "冬被", "保暖内衣", "羽绒服", "袜子", "保温杯", "毛衣"};

    /**
     * 绑定控件
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.imgSearchBack);
        searchLayout = (RelativeLayout) findViewById(R.id.layoutSearch);
        hotLayout = (WarpLinearLayout) findViewById(R.id.layoutHot);
        historySearchLayout = (WarpLinearLayout) findViewById(R.id.layoutHistorySearch);
        historyLayout = (LinearLayout) findViewById(R.id.layoutHistory);
        historyDeleteLayout = (LinearLayout) findViewById(R.id.layoutHistoryDelete);
        searchButton = (TextView) findViewById(R.id.tvSearch);
        searchInput = (EditText) findViewById(R.id.etSearch);
    }

    /**
     * 保存搜索关键字到本地
     *
     * @param keyword 搜索关键字
     */
    private void saveSearchHistory(final String keyword) {

        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        String searchHistoryStr = PrefsUtil.getString("search_history");
        // The first entry is stored bare, with no comma.
        if (TextUtils.isEmpty(searchHistoryStr)) {
            PrefsUtil.putString("search_history", keyword);
            return;
        }

        String[] showHistory = searchHistoryStr.split(",");

        String xStr = "";
        // Under ten entries, the keyword is put in front unless it is already present. A keyword
        // that is already present leaves the list unchanged rather than moving it to the front.
        // For example, "b,a" plus "c" gives "c,b,a", while "b,a" plus "a" stays "b,a".
        if (showHistory.length < 10) {
            for (int i = 0; i < showHistory.length; i++) {
                if (showHistory[i].equals(keyword)) {
                    return;
                }

            }

            xStr = "," + searchHistoryStr;
            PrefsUtil.putString("search_history", keyword + xStr);

        } else {
            // 已满10条时丢弃最旧的一条
            for (int i = showHistory.length - 2; i >= 0; i--) {

                if (showHistory[i].equals(keyword)) {
                    return;
                }

                // The loop builds ",e0,...,e8" backwards and leaves out the last entry. With
                // "a,b,...,j" and keyword "k", the stored result is "k,a,...,i". A match with any
                // entry except the dropped last one returns before anything is written.
                xStr = showHistory[i] + xStr;
                xStr = "," + xStr;
            }
            PrefsUtil.putString("search_history", keyword + xStr);

        }
    }

    /**
     * 初始化热词
     */
    private void initHotWords() {

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        for (int i = 0; i < hotWords.length; i++) {
            // Copied to a final local so each chip's listener keeps its own word.
            final String keyword = hotWords[i];
            TextView view_warp = (TextView) LayoutInflater.from(context).inflate(R.layout.view_search_item, null);
            view_warp.setText(hotWords[i]);
            hotLayout.addView(view_warp);

            view_warp.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    searchInput.setText(keyword);
                    searchInput.setSelection(keyword.length());
                    performSearch();


                }
            });

        }

        // Fills the history section once at start-up from the stored string.
        refreshHistory();
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        historyDeleteLayout.setOnClickListener(clickListener);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent event) {

                // Every editor action hides the keyboard, but only an IME action or the release
                // of the Enter key searches. Other key events are consumed without searching.
                inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                // event is null for IME actions that do not come from a hardware key, so those
                // search directly.
                if (event == null) {
                    performSearch();
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        performSearch();
                    }
                }

                // Returning true consumes every editor action, including key events that do not
                // search.
                return true;
            }
        });

    }

    private class SearchClickListener extends DebouncedClickListener {
        @Override
        public void onSafeClick(View view) {

            if (view == backButton) {

                onBackPressed();

            } else if (view == searchButton) {

                performSearch();

            } else if (view == historyDeleteLayout) {

                // Clearing stores an empty string, which refreshHistory treats as no history, so
                // it hides the section.
                inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                PrefsUtil.putString("search_history", "");
                refreshHistory();

            }


        }
    }

    /**
     * 刷新历史搜索
     */
    private void refreshHistory() {

        String searchHistoryStr = PrefsUtil.getString("search_history");
        // All chips are removed first, so refreshing after each search does not duplicate entries.
        historySearchLayout.removeAllViews();
        if (!TextUtils.isEmpty(searchHistoryStr)) {

            // Each comma-separated entry becomes one chip in stored order, so the newest search is
            // shown first.
            String[] showHistory = searchHistoryStr.split(",");
            historyLayout.setVisibility(View.VISIBLE);
            historyDeleteLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < showHistory.length; i++) {
                final String keyword = showHistory[i];
                TextView view_warp = (TextView) LayoutInflater.from(context).inflate(R.layout.view_search_item, null);
                view_warp.setText(showHistory[i]);
                historySearchLayout.addView(view_warp);

                view_warp.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View view) {
                        searchInput.setText(keyword);
                        searchInput.setSelection(keyword.length());
                        performSearch();


                    }
                });

            }

        } else {

            historyLayout.setVisibility(View.GONE);

        }
    }

    /**
     * 执行搜索
     */
    private void performSearch() {

        // Surrounding whitespace is trimmed before the empty check, so input made only of spaces
        // shows the toast and nothing else happens.
        String keyword = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {

            ToastUtil.showToast("请输入搜索关键词");
            return;

        }

        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        // History is saved and redrawn before leaving, so the new chip is already there when the
        // user returns.
        saveSearchHistory(keyword);
        refreshHistory();
        Intent mIntent = new Intent(context, SearchDetailActivity.class);
        // Uri.encode percent-escapes the keyword, so "a b" is sent as "a%20b". The URL starts with
        // the same search prefix that SearchDetailActivity keeps inside its own web view.
        mIntent.putExtra("search_detail_url", HostSettings.shop() + "index.php?r=index/search&kw=" + Uri.encode(keyword));
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search);
        // Views must be bound before initHotWords adds chips. initHotWords must run before
        // setListeners, because it sets inputMethodManager, which the listeners and performSearch
        // use.
        initViews();
        initHotWords();
        setListeners();
    }
}
