/*
 * Connects EditBookListActivity's nine view fields to views found by id under a given root view,
 * and clears them again. Each binding can be unbound once.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;

public class EditBookListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; it is null afterward.
   */
  private EditBookListActivity target;

  @UiThread
  public EditBookListActivity_ViewBinding(EditBookListActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws an exception naming the field if the id is
    // missing or the view is of a different type, so a layout change surfaces here.
    target.mEtBookListTitle = Utils.findRequiredViewAsType(source, R.id.et_book_list_title, "field 'mEtBookListTitle'", EditText.class);
    target.mEtBookListContent = Utils.findRequiredViewAsType(source, R.id.et_book_list_content, "field 'mEtBookListContent'", EditText.class);
    target.mTvEditLimit = Utils.findRequiredViewAsType(source, R.id.tv_edit_limit, "field 'mTvEditLimit'", TextView.class);
    target.mListAddBook = Utils.findRequiredViewAsType(source, R.id.list_add_book, "field 'mListAddBook'", ListView.class);
    target.mRlAddBook = Utils.findRequiredViewAsType(source, R.id.rl_add_book, "field 'mRlAddBook'", RelativeLayout.class);
    target.mMicroSoftHelperContainer = Utils.findRequiredViewAsType(source, R.id.micro_soft_helper_container, "field 'mMicroSoftHelperContainer'", RelativeLayout.class);
    target.mIbHideMicroSoftKeyboard = Utils.findRequiredViewAsType(source, R.id.ib_hide_micro_soft_keyboard, "field 'mIbHideMicroSoftKeyboard'", ImageButton.class);
    target.mTvAddBook = Utils.findRequiredViewAsType(source, R.id.tv_add_book, "field 'mTvAddBook'", TextView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBookListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, code in the activity sees null views, which is what the null checks
    // in hideMicroSoftHelper and showMicroSoftHelper guard against.
    target.mEtBookListTitle = null;
    target.mEtBookListContent = null;
    target.mTvEditLimit = null;
    target.mListAddBook = null;
    target.mRlAddBook = null;
    target.mMicroSoftHelperContainer = null;
    target.mIbHideMicroSoftKeyboard = null;
    target.mTvAddBook = null;
    target.mIvEmpty = null;
  }
}
