/*
 * Base for dialogs that open at the bottom by default. onCreateView inflates the subclass layout,
 * removes the title and lets touches outside cancel the dialog. It then sizes and places the
 * window from the subclass hooks, calls initView and registers with the event bus. onDestroy
 * unregisters it. Subclasses supply the layout id, the size pair and the view setup, and may
 * override gravity and the window animation.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.base;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sollalix.zhuishushenqi.event.EventBusHolder;

/**
 * <p>描述：DialogFragment的基类<br/>
 * 1.在子类的initView方法中，可以直接获取到当前的Activity(getActivity())<br/>
 * 2.已进行加入了EventBus<br/>
 */
public abstract class BaseDialogFragment extends DialogFragment{
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutId(), container, false);
		// 去除标题
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 点击周围空白区域，去除Dialog
		getDialog().setCanceledOnTouchOutside(true);
		// 自定义宽高与显示位置,去除默认Padding
		Window window = getDialog().getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// getWindowSize must return at least two entries, width first and height second. It is
		// called once for each value.
		layoutParams.width = getWindowSize()[0];
		layoutParams.height = getWindowSize()[1];
		layoutParams.gravity = getGravity();
		// The default of -1 keeps the style's own animation. Any value of 0 or more replaces it.
		if (getAnimationRes() >= 0) {
			layoutParams.windowAnimations = getAnimationRes();
		}
		// 设置背景透明，让Dialog的style起作用
		window.setAttributes(layoutParams);
		window.setBackgroundDrawable(new ColorDrawable());

		initView(view);

		EventBusHolder.getBus().register(this);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusHolder.getBus().unregister(this);
	}

	protected abstract int getLayoutId();

	// * 1.在子类的initView方法中，可以直接获取到当前的Activity(getActivity())
	protected abstract void initView(View view);

	// 如果子类想定义自己的动画效果，在子类，覆盖本方法就行了
	protected int getAnimationRes() {
		return -1;
	}

	// 子类必须告知该Dialog的显示宽高
	protected abstract int[] getWindowSize();

	// 子类可以自定义显示位置
	protected int getGravity() {
		return Gravity.BOTTOM;
	}
}
