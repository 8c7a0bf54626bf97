/*
 * A fragment that shows shelves in a pull-load list. Its presenter is injected through the
 * fragment component. initView loads the shelves from ShelfListManager and wraps them in a
 * BookShelfRecycleAdapter set as a linear layout, with refresh turned off. If loading throws or
 * yields null, no adapter is set and a toast is shown instead. Either way, the progress indicator
 * is dismissed at the end.
 */
package com.android.zhuishushenqi.module.booksshelf;

import android.view.View;

import butterknife.BindView;

import com.android.util.ToastHelper;
import com.android.zhuishushenqi.base.BaseFragment;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.BookShelf;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.UserManager;
import com.sollalix.zhuishushenqi.util.shelf.ShelfListManager;

import java.util.List;

public class BookShelfFragment extends BaseFragment<BookShelfPresenter> implements
        BookShelfView {

    @BindView(R.id.book_shelf_content)
    PullLoadMoreRecyclerView mBookShelfContent;
    private ShelfListManager bookShelfStore;
    private BookShelfRecycleAdapter shelfAdapter;

    @Override
    protected final void initPresenter() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_book_shelf;
    }

    @Override
    public final void onDataLoaded(Object data) {
        // data must not be null; its string form is shown as a toast.
        ToastHelper.show(mContext, data.toString());
    }

    @Override
    protected final void initView(View fragmentView) {
        bookShelfStore = new ShelfListManager(getActivity());
        // This stays null when loadShelves throws, so the exception is absorbed and the toast
        // branch below runs instead.
        List<BookShelf> shelfList = null;
        try {
            shelfList = bookShelfStore.loadShelves(true);
        } catch (Exception e) {
            if (e.getMessage() != null && e.getMessage().contains("not attached to Activity")) {
                getActivity();
            } else {
                getActivity();
                StringBuilder sb = new StringBuilder("HomeShelfFragment_loadShelf:");
                sb.append(e.getMessage());
            }
        }
        if (shelfList != null) {
            shelfAdapter = new BookShelfRecycleAdapter(shelfList);
            mBookShelfContent.setRefreshEnable(false);
            mBookShelfContent.setLinearLayout(shelfAdapter);
            // The token is fetched only when all four conditions hold: the user is logged in, is a
            // new user, ZSReaderSDK.mNeedSendVoucher is false, and a UserManager instance exists.
            // The value that getToken returns is not used here.
            if (EventTracker.isLogin(getActivity()) && NewUserUtil.isNewUser() && !ZSReaderSDK.mNeedSendVoucher && UserManager.getInstance() != null) {
                UserManager.getInstance().getToken();
            }
        } else {
            ActivityStackManager.showToast(getActivity(), "载入书架失败，请重试");
        }
        // This runs after both the success and the failure branch.
        ProgressHelper.dismiss();
    }
}
