/*
 * Click handler for one list row: on click it marks its item selected, then asks the adapter to
 * refresh the row's icon using the item's file name.
 */
package com.sollalix.zhuishushenqi.reader.txt;

import android.view.View;
import android.widget.ImageView;

final class ScanTxtItemClickListener implements View.OnClickListener {
    private ScanTxtFileActivity.TxtFileAdapter adapter;
    private ScanTxtFileActivity.TxtFileItem item;
    private ImageView icon;

    ScanTxtItemClickListener(ScanTxtFileActivity.TxtFileAdapter adapter, ScanTxtFileActivity.TxtFileItem item, ImageView image) {
        this.adapter = adapter;
        this.item = item;
        this.icon = image;
    }

    @Override
    public final void onClick(View view) {
        this.item.markSelected();
        this.adapter.updateIcon(this.icon, this.item.getFileName());
    }
}
