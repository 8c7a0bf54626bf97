/*
 * Shows a two-column grid of recommended books for one book id and handles the buttons on each
 * entry. initViews reads the book id from the launching intent, wires the adapter and the timer
 * listener, then asks the presenter for recommendations. The presenter answers through the view
 * callbacks, which fill the adapter, refresh single rows, or switch between empty, content, error
 * and loading states. initViews needs the action bar that initToolBar creates, because it attaches
 * the timer listener to it, so initToolBar has to run first.
 */
package com.sollalix.zhuishushenqi.ui.endpage.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.base.ToolBarHelper;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitRecommendModel;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitStatusModel;
import com.sollalix.zhuishushenqi.ui.endpage.adapter.ReaderEndPageRecommendAdapter;
import com.sollalix.zhuishushenqi.ui.endpage.dialog.ReaderDialogs;
import com.sollalix.zhuishushenqi.ui.endpage.presenter.FreeLimitPresenter;
import com.sollalix.zhuishushenqi.ui.endpage.view.MoreRelatedBookView;
import com.sollalix.zhuishushenqi.ui.endpage.widget.ActionBarTimerView;
import com.sollalix.zhuishushenqi.ui.endpage.widget.MoreRelatedActionBar;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.android.zhuishushenqi.module.advert.AdvertUtils;

import java.util.List;

public class MoreRelatedBookActivity extends BaseActivity<FreeLimitPresenter> implements View.OnClickListener, MoreRelatedBookView, ReaderEndPageRecommendAdapter.OnItemButtonClickListener, ActionBarTimerView.OnTimerCompleteListener {
    private MoreRelatedActionBar actionBar;
    private ReaderEndPageRecommendAdapter adapter;
    private String bookId;
    private RelativeLayout emptyContainer;
    private RelativeLayout errorContainer;
    private ProgressBar loadingBar;
    /**
     * Handed to the purchase confirmation dialog; showFreeLimitStatus resets it to null.
     */
    private String pendingAdId;
    private RecyclerView recyclerView;
    private Button refreshButton;

    @Override
    protected final void injectComponent() {
        getComponent().inject(this);
    }

    @Override
    protected final void initToolBar(ToolBarHelper toolHelper) {
        this.actionBar = new MoreRelatedActionBar(this);
        toolHelper.addCustomView(this.actionBar);
        this.actionBar.getLeftView().setOnClickListener(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_reader_end_page_more_related;
    }

    @Override
    protected final void initViews() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        if (getIntent() != null) {
            // Stays null when there is no intent, and is then passed on as null to the presenter
            // and to ad tracking.
            this.bookId = getIntent().getStringExtra("extra_book_id");
        }
        this.emptyContainer = (RelativeLayout) findViewById(R.id.rl_empty_container);
        this.errorContainer = (RelativeLayout) findViewById(R.id.rl_error_container);
        this.refreshButton = (Button) findViewById(R.id.btn_error_refresh);
        this.loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        this.refreshButton.setOnClickListener(this);
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_more_recommend_book);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        this.adapter = new ReaderEndPageRecommendAdapter(this, R.layout.reader_end_page_more_related_recycler_item);
        this.recyclerView.setLayoutManager(manager);
        this.recyclerView.setAdapter(this.adapter);
        ((DefaultItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        this.adapter.setButtonClickListener(this);
        // Dereferences actionBar, which is only set in initToolBar.
        this.actionBar.getFreeTimer().setOnTimerCompleteListener(this);
        this.presenter.loadFreeLimitRecommend(this.bookId);
    }

    @Override
    public final void showFreeLimitStatus(FreeLimitStatusModel status, boolean isFreeLimit, boolean isBookDealEnable) {
        this.pendingAdId = null;
        this.actionBar.setFreeLimit(false);
        if (this.adapter != null) {
            this.adapter.setFreeLimit(false);
            this.adapter.setBookIds(null);
        }
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showRecommendBooks(List<FreeLimitRecommendModel.BooksBean> books) {
        this.adapter.setBooks(books);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onBookPurchased(BookInfo bookInfo, int position) {
        AdvertUtils.showPurchaseAdvert(this, bookInfo);
        if (!(this.adapter.getBooks() == null || this.adapter.getBooks().get(position) == null)) {
            this.adapter.getBooks().get(position).setDealBookEnable(true);
        }
        this.adapter.notifyItemChanged(position);
    }

    // 0: empty, 1: content, 2: error, 3: loading
    @Override
    public final void showPageState(int state) {
        switch (state) {
            case 0:
                this.recyclerView.setVisibility(8);
                this.emptyContainer.setVisibility(0);
                this.errorContainer.setVisibility(8);
                this.loadingBar.setVisibility(8);
                return;
            case 1:
                this.recyclerView.setVisibility(0);
                this.emptyContainer.setVisibility(8);
                this.errorContainer.setVisibility(8);
                this.loadingBar.setVisibility(8);
                return;
            case 2:
                this.recyclerView.setVisibility(8);
                this.emptyContainer.setVisibility(8);
                this.errorContainer.setVisibility(0);
                this.loadingBar.setVisibility(8);
                return;
            case 3:
                this.recyclerView.setVisibility(8);
                this.emptyContainer.setVisibility(8);
                this.errorContainer.setVisibility(8);
                this.loadingBar.setVisibility(0);
                return;
            default:
                return;
        }
    }

    @Override
    public final void openBookDetail(int position) {
        ActivityStackManager.showToast(this, position);
    }

    /**
     * Reloads the free-limit status, not the recommendation list; the error refresh button in
     * onClick reloads the recommendations instead.
     */
    @Override
    public final void reloadData() {
        this.presenter.loadFreeLimitStatus();
    }

    @Override
    public final void onAdShown(String id, boolean isSuccess, int position) {
        AdvertUtils.trackAdShown(this.bookId, id, isSuccess, position);
    }

    @Override
    public final void onItemButtonClick(final View view, final int position, int clickType, final FreeLimitRecommendModel.BooksBean book) {
        // Type 1 asks for confirmation before buying, type 2 disables the button and requests book
        // info, type 3 shows a book advert; other types do nothing.
        switch (clickType) {
            case 1:
                // Nothing is recorded here; RelatedBookClickListener sets the update result and
                // starts the purchase only once the dialog button is pressed.
                ReaderDialogs.showPurchaseConfirmDialog(this, book.getFreeNum(), this.pendingAdId, new RelatedBookClickListener(this, book, position));
                return;
            case 2:
                setUpdateResult(true);
                // Assumes the clicked view is a TextView. It is disabled with the disabled
                // background so it cannot be pressed a second time.
                TextView readButton = (TextView) view;
                readButton.setText("不追了");
                readButton.setBackgroundResource(R.drawable.bg_reader_end_page_book_button_disable);
                readButton.setEnabled(false);
                book.setDealBookEnable(false);
                this.presenter.loadBookInfo(book.getId(), position);
                // The final true separates this action from the advert action in type 3, which
                // records false.
                AdvertUtils.recordBookAction(this.bookId, book.getId(), true);
                return;
            case 3:
                setUpdateResult(true);
                AdvertUtils.showBookAdvert(this, book.getId(), book.getTitle());
                // Rebinds the row so it reflects any change made while the advert was shown.
                this.adapter.notifyItemChanged(position);
                AdvertUtils.recordBookAction(this.bookId, book.getId(), false);
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_left) {
            finish();
        } else if (viewId == R.id.btn_error_refresh) {
            // Switches to the loading state first so the error container is hidden while the
            // request runs.
            showPageState(3);
            this.presenter.loadFreeLimitRecommend(this.bookId);
        }
    }

    /**
     * Each call replaces the previous result, so the caller sees result code 2 with the last flag
     * set.
     */
    void setUpdateResult(boolean update) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("extra_more_book_update", update);
        setResult(2, resultIntent);
    }

    /**
     * Returns 0 until initToolBar has created the action bar.
     */
    public final int getRecommendCount() {
        if (this.actionBar == null) {
            return 0;
        }
        return this.actionBar.getRemaining();
    }
}
