/*
 * Callback fired when a category tab is selected, with its position.
 */
package com.sollalix.zhuishushenqi.ui.category.listener;

public abstract interface CategorySelectListener
{
  public abstract void onTabSelected(int position);
}
