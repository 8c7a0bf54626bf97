/*
 * Opens the book detail screen for a tapped recommendation row. Before starting it, the launch
 * intent is tagged with exposure tracking values. These values match the ones the adapter logs
 * when it binds the row, so a view and its click report the same position and limit label.
 */
package com.sollalix.zhuishushenqi.ui.endpage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitRecommendModel;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.endpage.activity.MoreRelatedBookActivity;
import com.sollalix.zhuishushenqi.ui.endpage.activity.ReaderEndPageActivity;
import com.sollalix.zhuishushenqi.util.ExposureTracker;

/**
* 书籍项点击事件
*/

final class ItemClickListener implements View.OnClickListener {
    private ReaderEndPageRecommendAdapter adapter;
    private FreeLimitRecommendModel.BooksBean book;
    private int position;

    ItemClickListener(ReaderEndPageRecommendAdapter adapter, FreeLimitRecommendModel.BooksBean book, int position) {
        this.adapter = adapter;
        this.book = book;
        this.position = position;
    }

    public final void onClick(View paramView) {

        Intent intent = NewBookInfoActivity.createIntent(adapter.context, this.book.getId());
        //add exposure params
        Context context = adapter.context;
        String type = null;
        int position = this.position;
        // The position label depends on the adapter's row layout. The more-related list counts
        // from 1 and the end-page list from 0, so position 2 gives "3" or "2". Any other layout
        // leaves the label null.
        if (adapter.itemLayoutRes == R.layout.reader_end_page_more_related_recycler_item) {
            //更多书籍
            type = String.valueOf(position + 1);
        } else if (adapter.itemLayoutRes == R.layout.reader_end_page_recommend_recycler_item) {
            //原生读完页
            type = String.valueOf(position);
        }
        int limitSecond = 0;
        // Only these two host activities supply a count; any other context keeps 0, which gives
        // "-1" below. A count of 30 gives the label 限时免费领30秒.
        if (context instanceof ReaderEndPageActivity) {
            limitSecond = ((ReaderEndPageActivity) context).getRecommendCount();
        } else if (context instanceof MoreRelatedBookActivity) {
            limitSecond = ((MoreRelatedBookActivity) context).getRecommendCount();
        }
        String extra;
        if (limitSecond > 0) {
            extra = "限时免费领" + limitSecond + "秒";
        } else {
            extra = "-1";
        }
        ExposureTracker.getInstance().trackIntent(intent, "1001",
                "-1", "-1"
                , "-1", type, extra);
        adapter.context.startActivity(intent);
    }
}
