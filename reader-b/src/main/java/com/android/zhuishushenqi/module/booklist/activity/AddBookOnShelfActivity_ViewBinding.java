/*
 * Butterknife Unbinder for AddBookOnShelfActivity: the constructor assigns the activity's four
 * bound view fields from the source view, and unbind sets them back to null.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;

public class AddBookOnShelfActivity_ViewBinding implements Unbinder {
	private AddBookOnShelfActivity target;

	@UiThread
	public AddBookOnShelfActivity_ViewBinding(AddBookOnShelfActivity target, View source) {
		this.target = target;

		// findRequiredView and findRequiredViewAsType throw IllegalStateException, naming the
		// field, if the id is missing from the source view.
		target.mListView = Utils.findRequiredViewAsType(source, R.id.ugc_add_shelf_list, "field 'mListView'", ListView.class);
		target.mFinishBtn = Utils.findRequiredViewAsType(source, R.id.select_ok, "field 'mFinishBtn'", Button.class);
		target.mEmptyView = Utils.findRequiredView(source, R.id.empty_text, "field 'mEmptyView'");
		target.mSelectBar = Utils.findRequiredView(source, R.id.select_bar, "field 'mSelectBar'");
	}

	@Override
	@CallSuper
	public void unbind() {
		AddBookOnShelfActivity target = this.target;
		// Binding is single-use: target is nulled here, so a second unbind call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mListView = null;
		target.mFinishBtn = null;
		target.mEmptyView = null;
		target.mSelectBar = null;
	}
}
