/*
 * Click handler for a TipItemView that depends on edit mode. While the delete icon is shown, a
 * click sends the view's book and position to deleteListener. Otherwise it sends them to
 * itemListener. If the listener needed is null, the click is ignored.
 */
package com.sollalix.zhuishushenqi.widget;

import android.view.View;

import com.sollalix.zhuishushenqi.model.BookCityBean;

final class TipItemClickListener implements View.OnClickListener {
	private TipItemView tipView;

	TipItemClickListener(TipItemView tipView) {
		this.tipView = tipView;
	}

	@Override
	public final void onClick(View view) {
		if (tipView.deleteView.isShown()) {//处于编辑状态，直接删除
			if (this.tipView.deleteListener != null) {
				tipView.deleteListener.onDelete(
						this.tipView.book,
						this.tipView.position);
			}
		} else {
			if (tipView.itemListener != null) {
				ItemListener listener = tipView.itemListener;
				BookCityBean book = this.tipView.book;
				int position = this.tipView.position;
				listener.onItemClick(book, position);
			}
		}
	}
}
