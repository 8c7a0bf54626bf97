/*
 * Binds and releases the twelve view fields of MyBookListAdapter.MyBookListViewHolder. The binding
 * is created through ButterKnife.bind in the holder's constructor, once per inflated
 * my_book_list_item row. The constructor fills every field before the holder is used, and unbind
 * clears them all again.
 */
package com.android.zhuishushenqi.module.booklist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.sollalix.zhuishushenqi.widget.TagsLayout;

public class MyBookListAdapter$MyBookListViewHolder_ViewBinding implements Unbinder {
    private MyBookListAdapter.MyBookListViewHolder target;

    @UiThread
    public MyBookListAdapter$MyBookListViewHolder_ViewBinding(MyBookListAdapter.MyBookListViewHolder target, View source) {
        this.target = target;
        // Each id is looked up inside source and cast to the field's type. A missing id or a
        // mismatched type throws with the quoted field name in the message, so a layout change
        // shows up as soon as a holder is created.
        target.mLeftCover = Utils.findRequiredViewAsType(source, R.id.my_book_list_left_cover, "field 'mLeftCover'", CoverView.class);
        target.mRightCover = Utils.findRequiredViewAsType(source, R.id.my_book_list_right_cover, "field 'mRightCover'", CoverView.class);
        target.mMiddleCover = Utils.findRequiredViewAsType(source, R.id.my_book_list_middle_cover, "field 'mMiddleCover'", CoverView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.my_book_list_title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.my_book_list_content, "field 'mContent'", TextView.class);
        target.mTagsRoot = Utils.findRequiredViewAsType(source, R.id.my_book_list_tags_root, "field 'mTagsRoot'", LinearLayout.class);
        target.mTagsLayout = Utils.findRequiredViewAsType(source, R.id.tags_layout, "field 'mTagsLayout'", TagsLayout.class);
        target.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);
        target.mBookCount = Utils.findRequiredViewAsType(source, R.id.book_count, "field 'mBookCount'", TextView.class);
        // mLine is declared as a plain View, so it only needs findRequiredView and no cast to a
        // subtype.
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        target.mCollections = Utils.findRequiredViewAsType(source, R.id.book_list_collections, "field 'mCollections'", TextView.class);
        target.mUpdated = Utils.findRequiredViewAsType(source, R.id.draft_update_time, "field 'mUpdated'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBookListAdapter.MyBookListViewHolder target = this.target;
        // Clearing target first makes a second unbind throw IllegalStateException rather than run
        // again. Nulling each field then releases the holder's references to the row's views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftCover = null;
        target.mRightCover = null;
        target.mMiddleCover = null;
        target.mTitle = null;
        target.mContent = null;
        target.mTagsRoot = null;
        target.mTagsLayout = null;
        target.mAuthor = null;
        target.mBookCount = null;
        target.mLine = null;
        target.mCollections = null;
        target.mUpdated = null;
    }
}
