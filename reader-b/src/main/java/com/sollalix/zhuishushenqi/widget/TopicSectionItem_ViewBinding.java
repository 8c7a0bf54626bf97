/*
 * ButterKnife binding for TopicSectionItem. The constructor finds the required icon and label
 * views in the source view and assigns them to the target's fields. unbind sets those fields to
 * null and drops the target.
 */
package com.sollalix.zhuishushenqi.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;

public class TopicSectionItem_ViewBinding implements Unbinder {
	private TopicSectionItem target;

	@UiThread
	public TopicSectionItem_ViewBinding(TopicSectionItem target, View source) {
		this.target = target;

		target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon,
				"field 'mIcon'", ImageView.class);
		target.mLabel = Utils.findRequiredViewAsType(source, R.id.label,
				"field 'mLabel'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TopicSectionItem target = this.target;
		// A second unbind throws IllegalStateException, because the first call already cleared the
		// target.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mIcon = null;
		target.mLabel = null;
	}
}
