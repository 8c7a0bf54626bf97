/*
 * Opens the book detail screen for a book picked from a ranking recommendation, using the
 * BookRankDetail id. If the SDK's A/B test info contains one of two fixed test ids, the intent
 * gets a "recommendBook" extra of "boutique" or "interested". With neither id present, no extra is
 * added. Any exception is logged and the click is dropped.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.Intent;
import android.view.View;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.BookRankDetail;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;

final class RecommendRankClickListener
        implements View.OnClickListener {

    private ReaderMenuFragment fragment;

    private BookRankDetail detail;

    RecommendRankClickListener(ReaderMenuFragment fragment, BookRankDetail detail) {
        super();
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        try {
            this.fragment.getActivity();
            detail.getTitle();
            Intent intent = NewBookInfoActivity.createIntent(this.fragment.getActivity(), this.detail.get_id());
            // The checks run in order, so when both ids are present "boutique" wins.
            if (ZSReaderSDK.mABtestInfo.contains("3b85f9a4-cac3-4019-99f5-d72c39a25ee0")) {
                intent.putExtra("recommendBook", "boutique");
            } else if (ZSReaderSDK.mABtestInfo.contains("b0761a97-7ef3-4de3-96e1-233ed780a804")) {
                intent.putExtra("recommendBook", "interested");
            }
            this.fragment.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
