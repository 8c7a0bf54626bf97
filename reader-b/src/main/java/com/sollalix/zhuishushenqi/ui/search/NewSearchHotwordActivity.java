/*
 * Screen that lists search hot words. onCreate sets the layout and title, shows the progress bar
 * and sends a GET to the API host's /hotword/list with type=main_free. HotwordLoadCallback
 * receives the result and creates and fills the adapter. HotwordClickListener later reads that
 * adapter to open a search for the tapped word. The fields are package-visible because those two
 * classes read and write them directly.
 */
package com.sollalix.zhuishushenqi.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.adapter.HotWordAdapter;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.SearchHotWords;
import com.sollalix.zhuishushenqi.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class NewSearchHotwordActivity extends BaseActivity {
	

	/**
	 * Null until a load succeeds; HotwordLoadCallback assigns it.
	 */
	HotWordAdapter adapter;

	ListView listView;
	ProgressBar progressBar;

	 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_read_history);
		StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF));
        try {
			setTitle2("搜索热词");
			getIntent().getBooleanExtra("monthly",false);
			listView = (ListView) findViewById(R.id.read_history_list);
			progressBar = (ProgressBar) findViewById(R.id.pb_loading);
			// Stays visible until HotwordLoadCallback gets a non-null result.
			progressBar.setVisibility(View.VISIBLE);
			Map<String, String> params = new HashMap<String, String>();
			params.put("type",  "main_free");
			ResultCallback callback = new HotwordLoadCallback(this);

			StringBuilder url = new StringBuilder();
			url.append(ApiService.getApiHost()).append("/hotword/list");
			// The response is delivered on the main thread, which lets the callback change views
			// directly.
			HttpRequestBody requestBody = new HttpRequestBody.RequestBuilder()
					.url(url.toString()).responseType(SearchHotWords.class)
					.uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
					.method(HttpRequestMethod.GET).callback(callback)
					.params(params).build();
			HttpManager.getInstance().execute(requestBody);

			// Rows appear only after the adapter is filled, so taps can reach the listener only
			// once that has happened.
			listView.setOnItemClickListener(new HotwordClickListener(this));
		}catch (Exception e){
			e.printStackTrace();
		}
    }

	@Override
	public void onBackPressed() {
		try{
			finish();
			super.onBackPressed();
		}catch (Exception e){
			e.printStackTrace();
		}

	}


}
