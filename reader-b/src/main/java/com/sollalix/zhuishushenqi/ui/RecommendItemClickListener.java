/*
 * Opens the detail page of a clicked book list from the related-list screen. It tracks a fixed
 * event, then builds an H5BaseWebViewActivity intent with a fixed title and the book list's detail
 * URL.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.model.RecommendUgcRoot;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;
import com.sollalix.zhuishushenqi.util.EventTracker;

final class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    
    private RecommendBookListActivity activity;
    
    RecommendItemClickListener(RecommendBookListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The event is tracked before the lookup, so it is counted even when opening fails.
            EventTracker.trackEvent(this.activity, "\u76f8\u5173\u4e66\u5355\u67e5\u770b\u66f4\u591a\u5217\u8868\u70b9\u51fb\u91cf");
            
            // The list position is shifted down by one: position 3 reads books.get(2), giving
            // bookListDetailUrl + id + "&posCode=1030". Position 0 reads index -1 and throws,
            // which the catch only prints.
            Intent intent = H5BaseWebViewActivity.newIntent(this.activity, "\u4e66\u5355\u8be6\u60c5",
                    AppConfig.bookListDetailUrl + activity.books.get(position - 1).getId() + "&posCode=1030");
            
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
