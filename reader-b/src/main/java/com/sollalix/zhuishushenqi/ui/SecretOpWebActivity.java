/*
 * Screen with a single test button whose clicks go to SecretUrlTestListener, which receives this
 * activity. Only the title and that button are set up here.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;

import com.sollalix.zhuishushenqi.R;

/**
 * A test page for operators: any http(s) address typed in opens in the in-app web page.
 */
public class SecretOpWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_op_web);
        setTitle2("链接测试");
        findViewById(R.id.btn_test_url).setOnClickListener(new SecretUrlTestListener(this));
    }
}
