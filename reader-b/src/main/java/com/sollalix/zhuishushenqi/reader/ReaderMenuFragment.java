/*
 * Builds the reader's slide menu for the book and source named by the BOOK_ID and TOC_ID
 * arguments. onCreateView inflates the layout, wires the entries to one ReaderMenuClickListener
 * and the shade to ReaderMenuActionListener, then fills the advert row once through bindAd. The
 * static helpers take the fragment as their first argument so those listener classes can read its
 * fields (menuAd, bookId, tocId, relatedBooks) and act on them: switch source, open or download
 * the advert's app, or open a book page. hideMenu removes the fragment, and changeSource calls it
 * before reopening the book.
 */
package com.sollalix.zhuishushenqi.reader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.a.a;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.StorageConfig;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.AppItem;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.MenuAd;
import com.sollalix.zhuishushenqi.model.TocSummary;
import com.sollalix.zhuishushenqi.reader.txtreader.image.GlideImageLoader;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.util.AppDownloader;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.MenuAdManager;
import com.sollalix.zhuishushenqi.util.adutil.BaseAdvert;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The old reader's slide menu: the menu advert (an app or an in-app link, or an SDK advert), the
 * book's discussions, related books and the other sources of the book (changing the source
 * deletes the chapters prefetched from the current one).
 */
public class ReaderMenuFragment extends Fragment {

    /**
     * Both ids come from the arguments and stay null without them; changeSource replaces tocId
     * with the chosen source's id.
     */
    String bookId;
    String tocId;
    /**
     * The menu advert's download link, copied in bindAd.
     */
    String adUrl;
    /**
     * Null when an SDK advert is shown or no menu advert exists; the static getters then return
     * null.
     */
    MenuAd menuAd;
    /**
     * When this is set before the view is built, bindAd shows it instead of the menu advert.
     */
    BaseAdvert advert;
    View view;
    View adContainer;
    View allPostView;
    /**
     * openRelatedBook opens its first entry, or the current book when the list is empty.
     */
    private final List<BookSummary> relatedBooks = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null, and changeSource then does nothing.
        if (getArguments() != null) {
            this.bookId = getArguments().getString("BOOK_ID");
            this.tocId = getArguments().getString("TOC_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_reader_menu, container, false);
        this.adContainer = this.view.findViewById(R.id.slm_reader_layout_ad);
        this.allPostView = this.view.findViewById(R.id.slm_reader_all_post);
        // The download, discussion, related-book and more-source entries share this one listener
        // instance.
        ReaderMenuClickListener clickListener = new ReaderMenuClickListener(this);
        this.view.findViewById(R.id.download).setOnClickListener(clickListener);
        this.allPostView.setOnClickListener(clickListener);
        this.view.findViewById(R.id.slm_reader_relate_book).setOnClickListener(clickListener);
        this.view.findViewById(R.id.slm_reader_more_source).setOnClickListener(clickListener);
        this.view.findViewById(R.id.last_page_short_shade).setOnClickListener(new ReaderMenuActionListener(this));
        // bindAd needs view and adContainer, so it must run after both are found.
        bindAd();
        return this.view;
    }

    private void bindAd() {
        TextView title = (TextView) this.view.findViewById(R.id.slm_reader_app_title);
        TextView desc = (TextView) this.view.findViewById(R.id.slm_reader_app_desc);
        ImageView icon = (ImageView) this.view.findViewById(R.id.slm_reader_app_icon);
        // An SDK advert wins over the menu advert; its click goes to ReaderAdClickListener, and an
        // impression is recorded each time the view is built.
        if (this.advert != null) {
            title.setText(this.advert.getTitle());
            desc.setText(this.advert.getDesc());
            GlideImageLoader.loadImage(this.advert.getImg(), icon);
            this.adContainer.setOnClickListener(new ReaderAdClickListener(this));
            this.adContainer.setVisibility(View.VISIBLE);
            this.advert.recordShow(getActivity());
            return;
        }
        // menuAd is set only here, so the helpers see the advert that was current when the view
        // was built.
        this.menuAd = MenuAdManager.getInstance().getCurrentAd();
        if (this.menuAd == null) {
            this.adContainer.setVisibility(View.GONE);
            return;
        }
        this.adUrl = this.menuAd.getDownload_link();
        title.setText(this.menuAd.getName());
        desc.setText(this.menuAd.getIntro());
        // The menu advert's icon is a path joined to IMG_BASE_URL, while the SDK advert's image is
        // loaded as given.
        GlideImageLoader.loadImage(ApiService.IMG_BASE_URL + this.menuAd.getIcon(), icon);
        this.adContainer.setOnClickListener(new ReaderMenuClickListener(this));
        this.adContainer.setVisibility(View.VISIBLE);
    }

    /** The menu closes: the fragment leaves its activity. */
    final void hideMenu() {
        // Nothing happens when the fragment is detached; commitAllowingStateLoss lets the removal
        // go through even after the activity has saved its state.
        if (getFragmentManager() != null && isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** Deletes the chapters prefetched from the current source and reopens the book from the chosen one. */
    static void changeSource(ReaderMenuFragment fragment, Activity activity, TocSummary summary) {
        // Needs both the book id and a chosen source.
        if (fragment.bookId == null || summary == null) {
            return;
        }
        // With bookId b1 and tocId t9 the path is BASE_DIR/b1/t9. It is passed to
        // a.deleteRecursively only when the current source is known, and this step runs before the
        // read record is looked up.
        if (fragment.tocId != null) {
            a.deleteRecursively(new File(StorageConfig.BASE_DIR,
                    File.separator + fragment.bookId + File.separator + fragment.tocId));
        }
        BookReadRecord record = BookReadRecordHelper.getInstance().get(fragment.bookId);
        // Without a read record the book is not reopened, although the directory step above has
        // already run.
        if (record == null) {
            return;
        }
        // The record is saved with the new source before the launcher reads it, and tocId follows
        // so that a later change works on the new source's directory.
        record.setToc_id(summary.get_id());
        BookReadRecordHelper.getInstance().update(record);
        fragment.tocId = summary.get_id();
        fragment.hideMenu();
        // Uses the same ReaderOtherIntentParam 4 that ReaderMixActivity uses when it switches
        // source.
        ReaderLauncher.create(activity, ReaderOtherIntentParam.newInstance(4)).openFromRecord(record);
    }

    /** The menu advert opens through an in-app link rather than as an app download. */
    static boolean isAppDownloadLink(ReaderMenuFragment fragment) {
        // True only when a menu advert is shown and carries a non-empty inside link; false for SDK
        // adverts and when no advert is shown.
        return fragment.menuAd != null && !TextUtils.isEmpty(fragment.menuAd.getInsideLink());
    }

    /**
     * Each of these getters returns null when no menu advert is shown.
     */
    static String getInsideLink(ReaderMenuFragment fragment) {
        return fragment.menuAd == null ? null : fragment.menuAd.getInsideLink();
    }

    static String getAppName(ReaderMenuFragment fragment) {
        return fragment.menuAd == null ? null : fragment.menuAd.getName();
    }

    static String getAppLink(ReaderMenuFragment fragment) {
        return fragment.menuAd == null ? null : fragment.menuAd.getDownload_link();
    }

    /** A menu advert names no package, so its app is never taken as installed. */
    static String getAppPackage(ReaderMenuFragment fragment) {
        // So the launch branch of handleDownload is never taken for values from this helper.
        return null;
    }

    /**
     * An installed app is opened; otherwise the app is downloaded, after asking unless on Wi-Fi
     * with "control_ad_switch" off.
     */
    static void handleDownload(ReaderMenuFragment fragment, String name, String link, String appPackage) {
        Activity activity = fragment.getActivity();
        // An empty or null link ends here without any prompt.
        if (activity == null || TextUtils.isEmpty(link)) {
            return;
        }
        if (!TextUtils.isEmpty(appPackage)) {
            // getLaunchIntentForPackage returns null when the package is not installed, so the
            // code falls through to the download.
            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(appPackage);
            if (launch != null) {
                activity.startActivity(launch);
                return;
            }
        }
        // Both conditions must hold to skip the question. On Wi-Fi with the switch on, or off
        // Wi-Fi, the dialog is shown instead.
        if (AdvertHelper.isWifiConnected(activity)
                && !EventTracker.isConfigEnabled(ZSReaderSDK.getInstance(), "control_ad_switch")) {
            AppItem appItem = new AppItem();
            appItem.setName(name);
            appItem.setDownload_link(link);
            new AppDownloader(activity, appItem).start();
            // Only this direct path calls trackAppDownload here.
            EventTracker.trackAppDownload(activity, name);
            return;
        }
        showDownloadDialog(fragment, link);
    }

    /** Asks before downloading the menu advert's app from url. */
    static void showDownloadDialog(ReaderMenuFragment fragment, String url) {
        // The dialog needs the support fragment manager, so any other activity type, or an empty
        // url, shows nothing.
        if (!(fragment.getActivity() instanceof FragmentActivity) || TextUtils.isEmpty(url)) {
            return;
        }
        DownLoadDialogFragment dialog = new DownLoadDialogFragment();
        Bundle args = new Bundle();
        // The name comes from menuAd, so it is null for an SDK advert and the question then shows
        // no name.
        args.putString("name", getAppName(fragment));
        args.putString("link", url);
        dialog.setArguments(args);
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "download");
    }

    /** The discussion entry and the related-book entry open the book's page. */
    static void openRelatedBook(ReaderMenuFragment fragment) {
        if (fragment.getActivity() == null) {
            return;
        }
        // For example, with no related books the current book's own page opens; a null id opens
        // nothing.
        String id = fragment.relatedBooks.isEmpty() ? fragment.bookId : fragment.relatedBooks.get(0).get_id();
        if (id != null) {
            fragment.startActivity(NewBookInfoActivity.createIntent(fragment.getActivity(), id));
        }
    }

    /** "Download name?" with the download on the positive button. */
    public static class DownLoadDialogFragment extends DialogFragment {
        View view;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Missing arguments give a null name and link; a null name is shown as empty.
            String name = getArguments() == null ? null : getArguments().getString("name");
            String link = getArguments() == null ? null : getArguments().getString("link");
            TextView message = new TextView(getActivity());
            // setPadding takes pixels, so this spacing does not scale with screen density.
            message.setPadding(48, 32, 48, 16);
            message.setText("是否下载" + (name == null ? "" : name) + "？");
            this.view = message;
            // The negative button has no listener and only dismisses; the positive one hands name
            // and link to AppDownloadConfirmListener.
            return new AlertDialog.Builder(getActivity()).setView(message)
                    .setPositiveButton("下载", new AppDownloadConfirmListener(this, name, link))
                    .setNegativeButton("取消", null).create();
        }
    }
}
