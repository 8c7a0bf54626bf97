/*
 * Looks up the icon, title and task_exp views under a source view and stores them in the target
 * UserInfoTaskView's fields. unbind clears those fields and the target reference, so a second
 * unbind throws.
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

public class UserInfoTaskView_ViewBinding implements Unbinder {
	private UserInfoTaskView target;

	@UiThread
	public UserInfoTaskView_ViewBinding(UserInfoTaskView target) {
		// The target itself serves as the root in which the views are looked up.
		this(target, target);
	}

	@UiThread
	public UserInfoTaskView_ViewBinding(UserInfoTaskView target, View source) {
		this.target = target;
		// A missing view, or one of another type, makes findRequiredViewAsType throw with a
		// message naming the field.
		target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
		target.mExp = Utils.findRequiredViewAsType(source, R.id.task_exp, "field 'mExp'", ExpView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		UserInfoTaskView target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.mIcon = null;
		target.mTitle = null;
		target.mExp = null;
	}
}
