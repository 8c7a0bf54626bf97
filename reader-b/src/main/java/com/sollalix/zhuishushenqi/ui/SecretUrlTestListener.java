package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

final class SecretUrlTestListener implements View.OnClickListener {

	private SecretOpWebActivity activity;
	
	SecretUrlTestListener(SecretOpWebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		EditText urlEditor = (EditText) activity.findViewById(R.id.edt_test_url);
		String url = urlEditor.getText().toString().trim();
		// Only http and https addresses are opened; anything else shows a toast.
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			ActivityStackManager.showToast(activity, "请输入格式正确的url");
			return;
		}
		Intent intent = AdWebViewActivity.newIntent("测试", url);
		activity.startActivity(intent);
	}
}
