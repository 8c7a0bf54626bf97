/*
 * Butterknife Unbinder for BookListCommentActivity: the constructor looks up the five bound views
 * in the source view and assigns them to the activity's fields, and unbind clears them again. The
 * activity's code depends on these fields being set, for example mCommentList in showState and
 * mSendContent in onClick.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;

public class BookListCommentActivity_ViewBinding implements Unbinder {
	private BookListCommentActivity target;

	@UiThread
	public BookListCommentActivity_ViewBinding(BookListCommentActivity target, View source) {
		this.target = target;

		// Each lookup checks both presence and type. A missing id or a view of another class
		// throws IllegalStateException that names the field.
		target.mCommentList = Utils.findRequiredViewAsType(source, R.id.my_book_list, "field 'mCommentList'", PullLoadMoreRecyclerView.class);
		target.mCommentEmpty = Utils.findRequiredViewAsType(source, R.id.my_book_list_empty, "field 'mCommentEmpty'", ImageView.class);
		target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
		target.mSendContent = Utils.findRequiredViewAsType(source, R.id.send_content, "field 'mSendContent'", EditText.class);
		target.mCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommit'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BookListCommentActivity target = this.target;
		// Binding is single-use: target is nulled first, so a repeated unbind throws instead of
		// clearing fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCommentList = null;
		target.mCommentEmpty = null;
		target.mPbLoading = null;
		target.mSendContent = null;
		target.mCommit = null;
	}
}
