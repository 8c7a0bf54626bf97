/*
 * Shows a horizontal list of books recommended at the end of a book and relays what the user does
 * on it to a SecondaryFreeLimitPresenter. initView wires the list, adapter and timer, then asks
 * the presenter for recommendations for bookId. The presenter answers through the
 * RelatedBookListView callbacks, which fill or refresh the adapter. Item buttons are dispatched by
 * code to a detail, shelf or purchase flow. The "more" text opens a separate screen whose result
 * can trigger a full redraw.
 */
package com.sollalix.zhuishushenqi.ui.endpage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.zhuishushenqi.base.BaseFragment;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitRecommendModel;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitStatusModel;
import com.sollalix.zhuishushenqi.ui.endpage.activity.MoreRelatedBookActivity;
import com.sollalix.zhuishushenqi.ui.endpage.adapter.ReaderEndPageRecommendAdapter;
import com.sollalix.zhuishushenqi.ui.endpage.dialog.ReaderDialogs;
import com.sollalix.zhuishushenqi.ui.endpage.presenter.SecondaryFreeLimitPresenter;
import com.sollalix.zhuishushenqi.ui.endpage.view.RelatedBookListView;
import com.sollalix.zhuishushenqi.ui.endpage.widget.ActionBarTimerView;
import com.sollalix.zhuishushenqi.ui.endpage.widget.TimerView;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.List;

public class ReaderEndPageRecommendFragment extends BaseFragment<SecondaryFreeLimitPresenter> implements
        View.OnClickListener, RelatedBookListView, ReaderEndPageRecommendAdapter.OnItemButtonClickListener,
        ActionBarTimerView.OnTimerCompleteListener {

    private TextView recommendMoreText;

    private TimerView freeTimer;

    private RecyclerView recommendRecycler;

    /**
     * Id of the book whose end page this is; read from the arguments in onCreate, and it stays
     * null if no arguments were given.
     */
    private String bookId;

    /**
     * Handed to the purchase dialog; showFreeLimitStatus resets it to null.
     */
    private String orderNo;

    private ReaderEndPageRecommendAdapter adapter;

    /**
     * Stores bookId under the same key that onCreate reads back, so the id comes back through the
     * arguments bundle when the fragment is recreated.
     */
    public static ReaderEndPageRecommendFragment newInstance(String bookId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_book_id", bookId);
        ReaderEndPageRecommendFragment fragment = new ReaderEndPageRecommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bookId = getArguments().getString("extra_book_id");
        }
    }

    @Override
    protected final void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_reader_end_page_recommend;
    }

    @Override
    protected final void initView(View view) {
        recommendMoreText = (TextView) view.findViewById(R.id.tv_recommend_more);
        freeTimer = (TimerView) view.findViewById(R.id.free_timer);
        recommendRecycler = (RecyclerView) view.findViewById(R.id.rv_recommend_book);
        recommendMoreText.setOnClickListener(this);
        adapter = new ReaderEndPageRecommendAdapter(getActivity(), R.layout.reader_end_page_recommend_recycler_item);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recommendRecycler.setLayoutManager(manager);
        // After the adapter is set, the default item animator is cast and its change animations
        // are turned off, so notifyItemChanged rebinds one card without a cross-fade; any other
        // animator type would make that cast throw.
        recommendRecycler.setAdapter(adapter);
        ((DefaultItemAnimator) recommendRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // The listeners are attached before the load is requested, so the callbacks it produces
        // find the adapter and timer already wired.
        adapter.setButtonClickListener(this);
        freeTimer.setOnTimerCompleteListener(this);
        presenter.loadFreeLimitRecommend(bookId);
    }

    @Override
    public final void showFreeLimitStatus(FreeLimitStatusModel model, boolean freeLimit, boolean isRecBook) {
        // Whatever the arguments, this puts the page back into its non-free-limit state: no order
        // number, hidden timer, adapter free limit off and no book ids, then a full redraw.
        orderNo = null;
        freeTimer.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.setFreeLimit(false);
            adapter.setBookIds(null);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showRecommendBooks(List<FreeLimitRecommendModel.BooksBean> list) {
        // Replaces the adapter's list as a whole; the positions later passed to onBookPurchased
        // index into this list.
        adapter.setBooks(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onBookPurchased(BookInfo target, int position) {
        AdvertHelper.addToShelf(getActivity(), target);
        // Skips the flag when the list or its entry is null but still refreshes the row; a
        // position outside the list throws from get().
        if (adapter.getBooks() != null
                && adapter.getBooks().get(position) != null) {
            adapter.getBooks().get(position).setDealBookEnable(true);
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public final void showPageState(int stateCode) {
        ActivityStackManager.showToast(getActivity(), stateCode);
    }

    @Override
    public final void dismissLoading() {
        // Each dismissLoading callback becomes a request for the free-limit status.
        presenter.loadFreeLimitStatus();
    }

    @Override
    public final void onAdShown(String bookId, boolean freeLimit, int timestamp) {
        // this.bookId is the book whose end page is open, while the parameter names the
        // recommended book that was shown.
        AdvertHelper.recordRecommendShow(this.bookId, bookId, freeLimit, timestamp);
    }

    @Override
    public final void onItemButtonClick(View itemView, int position, int button, FreeLimitRecommendModel.BooksBean bean) {
        // Button codes: 3 opens the book's detail page and refreshes its row, 2 runs the shelf
        // flow, 1 shows the purchase confirmation; any other code does nothing.
        switch (button) {
            case 3:
                AdvertHelper.openBookDetail(getActivity(), bean.getId(), bean.getTitle());
                adapter.notifyItemChanged(position);
                AdvertHelper.recordRecommendAction(bookId, bean.getId(), false);
                break;
            case 2:
                // Disables the pressed button at once and clears the bean's flag so a rebind keeps
                // it disabled, then asks the presenter for the book info at this position;
                // onBookPurchased is what sets the flag true again.
                TextView button1 = (TextView) itemView;
                button1.setText("不追了");
                button1.setBackgroundResource(R.drawable.bg_reader_end_page_book_button_disable);
                button1.setEnabled(false);
                bean.setDealBookEnable(false);
                presenter.loadBookInfo(bean.getId(), position);
                AdvertHelper.recordRecommendAction(bookId, bean.getId(), true);
                break;
            case 1:
                // The listener passed here carries the bean and position, so the dialog's action
                // purchases this exact book.
                ReaderDialogs
                        .showPurchaseConfirmDialog(getActivity(), bean.getFreeNum(), orderNo, new BookClickListener
                                (this, bean, position));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recommend_more:
                // Request code 1 ties this launch to the check in onActivityResult.
                Intent intent = new Intent(getActivity(), MoreRelatedBookActivity.class);
                intent.putExtra("extra_book_id", bookId);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode
                && data != null) {
            // A missing extra reads as false, so the list is redrawn only when the other screen
            // reports a change.
            boolean refresh = data.getBooleanExtra("extra_more_book_update", false);
            if (refresh) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final int getRemaining() {
        // Returns 0 before initView has found the timer.
        if (freeTimer == null) {
            return 0;
        }
        return freeTimer.getTime();
    }
}
