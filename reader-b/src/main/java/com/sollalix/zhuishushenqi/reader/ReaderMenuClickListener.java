/*
 * Routes clicks on the reader menu fragment's views by view id. The download and ad views either
 * open an in-app link, when the fragment holds an app download link, or pass the app's name, link
 * and package to the fragment's download handling. The all-posts view shows or hides the ad
 * container according to its own clickable state. The related-book view opens that book. Other ids
 * fall through without action.
 */
package com.sollalix.zhuishushenqi.reader;

import android.view.View;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.exception.UnImplementException;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;

final class ReaderMenuClickListener
        implements View.OnClickListener {

    private ReaderMenuFragment fragment;

    ReaderMenuClickListener(ReaderMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = view.getId();
        // The download button and the ad layout share this one path.
        if (i == R.id.download || i == R.id.slm_reader_layout_ad) {

            fragment.getActivity();
            if (ReaderMenuFragment.isAppDownloadLink(this.fragment)) {
                try {
                    this.fragment
                            .startActivity(new InsideLinkIntent(this.fragment.getActivity(),
                                    ReaderMenuFragment.getInsideLink(this.fragment)));
                } catch (UnImplementException e) {
                    // A failure to build the in-app link is only logged, so the click ends with
                    // nothing opened.
                    e.printStackTrace();
                }
            } else {
                String s = ReaderMenuFragment.getAppName(this.fragment);
                String appLink = ReaderMenuFragment.getAppLink(this.fragment);
                String appPackage = ReaderMenuFragment.getAppPackage(this.fragment);
                ReaderMenuFragment.handleDownload(this.fragment, s, appLink, appPackage);
            }
        } else if (i == R.id.slm_reader_all_post) {
            try {
                // A clickable all-posts view hides the ad container, and a non-clickable one shows
                // it.
                if (fragment.allPostView.isClickable()) {
                    fragment.adContainer.setVisibility(View.GONE);
                } else {
                    fragment.adContainer.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (i == R.id.slm_reader_relate_book) {
            ReaderMenuFragment.openRelatedBook(this.fragment);
        } else if (i == R.id.slm_reader_more_source) {
            // the more-source entry does nothing here
        } else if (i == R.id.last_page_short_shade) {
            fragment.getActivity();
        }
    }
}
