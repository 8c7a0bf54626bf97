/*
 * Shows the activity_zs_dialog layout with two buttons that share one click handler. The login
 * button starts AuthLoginActivity, and then either button finishes this screen, so it never stays
 * behind the login screen.
 */
package com.sollalix.zhuishushenqi.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;

/**
 * The login prompt shown once before the login screen: "log in" opens AuthLoginActivity, "later"
 * closes the prompt.
 */
public class ZsDialogActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zs_dialog);
        findViewById(R.id.zs_dialog_login).setOnClickListener(this);
        findViewById(R.id.zs_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.zs_dialog_login) {
            startActivity(new Intent(this, AuthLoginActivity.class));
        }
        finish();
    }
}
