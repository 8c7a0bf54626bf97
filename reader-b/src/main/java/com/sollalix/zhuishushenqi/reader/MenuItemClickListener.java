/*
 * Item-click listener that holds a MenuLeftFragment reference; its onItemClick body is empty, so a
 * click on an item triggers nothing.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	private MenuLeftFragment menuleftfragment;

	MenuItemClickListener(MenuLeftFragment menuleftfragment) {
		this.menuleftfragment = menuleftfragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
	}
}
