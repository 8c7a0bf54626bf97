/*
 * Fetches the comic list with a GET to the API base url plus /mhd/list and parses it as
 * MhdListRoot. The reply comes back to onListLoaded on the main thread, which picks the error,
 * empty or content state. Opening a comic and the download button both reach the same download
 * dialog when the partner app cannot be launched. The package to launch is the online config value
 * under KEY_MHD_PACKAGE, read on each open. Row taps go through MhdItemClickListener, the button
 * through MhdListClickListener, and the dialog's download button through MhdDownloadClickListener.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.adapter.MhdInfoAdapter;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.MhdInfo;
import com.sollalix.zhuishushenqi.model.Root;
import com.sollalix.zhuishushenqi.util.EventTracker;

import java.util.List;

import uk.me.lewisdeane.ldialogs.LDialogBuilder;

/**
 * The partner comics: a list of comics read in the partner's comic app. A comic opens in that app
 * when it is installed; otherwise, like the download button, the app is offered for download.
 */
public class MhdListActivity extends BaseLoadingActivity {

    /** Online parameter naming the partner app's package. */
    static final String KEY_MHD_PACKAGE = "mhd_package_name";

    MhdInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_mhd_list);
        setTitle2("漫画");
        adapter = new MhdInfoAdapter(getLayoutInflater());
        ListView listView = (ListView) findViewById(R.id.mhd_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MhdItemClickListener(this));
        findViewById(R.id.mhd_download).setOnClickListener(new MhdListClickListener(this));
        loadData();
    }

    @Override
    protected final void loadData() {
        showLoading();
        HttpRequestBody request = new HttpRequestBody.RequestBuilder().url(ApiService.getBaseUrl() + "/mhd/list")
                .method(HttpRequestMethod.GET).responseType(MhdListRoot.class)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).callback(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        onListLoaded((MhdListRoot) result);
                    }

                    @Override
                    public void onFailure(ErrorInfo error) {
                        // A failure is passed on as null, so success and failure both end in
                        // onListLoaded.
                        onListLoaded(null);
                    }
                }).build();
        HttpManager.getInstance().execute(request);
    }

    final void onListLoaded(MhdListRoot root) {
        if (isFinishing()) {
            return;
        }
        // A reply with a null list counts as an error, not as empty. Only a present but empty list
        // shows the empty state.
        if (root == null || !root.isOk() || root.getList() == null) {
            showError();
        } else if (root.getList().isEmpty()) {
            showEmpty();
        } else {
            adapter.setItems(root.getList());
            showContent();
        }
    }

    /** The download button: offers the partner app. */
    final void handleActionClick() {
        showDownloadDialog();
    }

    /** Opens one comic in the partner app, or offers the app when it is not installed. */
    final void openComic(String bigbookId) {
        String packageName = EventTracker.getOnlineConfig(this, KEY_MHD_PACKAGE);
        // An empty config value skips the lookup. getLaunchIntentForPackage gives null when no
        // installed app with that package has a launcher entry, so both cases fall through to the
        // dialog.
        Intent launch = TextUtils.isEmpty(packageName) ? null
                : getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            showDownloadDialog();
            return;
        }
        // The comic's id goes to the partner app in the bigbookid extra.
        launch.putExtra("bigbookid", bigbookId);
        startActivity(launch);
    }

    private void showDownloadDialog() {
        new LDialogBuilder(this).setTitle("下载漫画").setMessage("漫画需要在漫画客户端里看，是否下载？")
                .setPositiveButton("下载", new MhdDownloadClickListener(this)).setNegativeButton("取消", null)
                .create().show();
    }

    /** The server's answer: the partner comics. */
    public static class MhdListRoot extends Root {
        private List<MhdInfo> list;

        public List<MhdInfo> getList() {
            return list;
        }
    }
}
