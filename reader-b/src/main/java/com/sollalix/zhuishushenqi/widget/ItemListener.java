/*
 * A callback with one method that receives the chosen item as a plain Object plus its position,
 * with no item type for the listener to rely on.
 */
package com.sollalix.zhuishushenqi.widget;

/**
 * The item listener type that widget/TipItemView, reader/AutoReaderSetWidget,
 * adapter/DraggableBookTagAdapter, reader/epub/PurchaseBatchInfoManager and
 * cartoondownload/CartoonDownloadManager hold: told which item was chosen and at which position.
 */
public interface ItemListener {
    void onItemClick(Object item, int position);
}
