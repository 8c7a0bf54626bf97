/*
 * A title bar that inflates book_list_add_book_shelf and turns taps on its back icon, search box
 * area and search text into two kinds of callback. getLayoutId and setListeners override
 * BaseLayout. setListeners dereferences the three @BindView fields, so it must run after the
 * matching view binding has filled them. Both listeners are optional, and a tap with no listener
 * registered does nothing.
 */
package com.android.zhuishushenqi.module.booklist.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.base.BaseLayout;
import com.sollalix.zhuishushenqi.R;

public class BookListAddBookShelfActionView extends BaseLayout implements View.OnClickListener {
    @BindView(R.id.ab_back) ImageView iv_ab_back;
    @BindView(R.id.search_input_edit_layout) RelativeLayout searchInputView;
    @BindView(R.id.search_cancel) TextView searchText;

    public interface SearchClickListener {
        void onSearchClick();
    }
    public interface BackClickListener {
        void onBackClick();
    }

    public BookListAddBookShelfActionView(Context context) {
        super(context);
    }

    /**
     * Both listeners start as null and can be replaced or cleared at any time through the setters,
     * which is why onClick checks each one before calling it.
     */
    private SearchClickListener searchClickListener;
    private BackClickListener backClickListener;

    @Override
    protected final int getLayoutId() {
        return R.layout.book_list_add_book_shelf;
    }

    @Override
    protected final void setListeners() {
        iv_ab_back.setOnClickListener(this);
        searchInputView.setOnClickListener(this);
        searchText.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        // The back icon goes to the back listener, while the input layout and the cancel text both
        // go to the same search callback, so a tap on either one starts search. Views with any
        // other id are ignored.
        switch (view.getId()) {
            case R.id.ab_back:
                if (backClickListener != null) {
                    backClickListener.onBackClick();
                }
                return;
            case R.id.search_input_edit_layout:
            case R.id.search_cancel:
                if (searchClickListener != null) {
                    searchClickListener.onSearchClick();
                }
                return;
        }
    }

    public void setOnBackClickListener(BackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    public void setOnSearchClickListener(SearchClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }
}
