package com.alipay.b.g.a;

/**
 * The item listener type that widget/TipItemView, reader/AutoReaderSetWidget,
 * adapter/DraggableBookTagAdapter, reader/epub/PurchaseBatchInfoManager and
 * cartoondownload/CartoonDownloadManager hold: told which item was chosen and at which position.
 */
public interface a_2 {
    void onItemClick(Object item, int position);
}
