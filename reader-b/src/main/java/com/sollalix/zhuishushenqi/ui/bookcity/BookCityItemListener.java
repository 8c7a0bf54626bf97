/*
 * Callback contract for clicks, long clicks and dismissal of items addressed by group and child
 * position.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import android.view.View;

public interface BookCityItemListener {

    void onItemClick(int groupPosition, int childPosition, View v);

    void onDismiss();

    void onItemLongClick(int groupPosition, int childPosition, View v);
}
