/*
 * Shows the public account's name and, on the button's click, copies it to the clipboard and
 * starts WeChat through its launch intent, so the user only has to paste it into WeChat's search.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

/**
 * 关注微信公众号: copies the public account's name and opens WeChat so the user can search it.
 */
public class UserFollowWeixinActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shown in the name view and put on the clipboard, so what the user sees and what they paste
     * always match.
     */
    static final String ACCOUNT_NAME = "追书神器";
    final Handler handler = new UserFollowWeixinHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_follow_weixin);
        setTitle2("关注微信公众号");
        ((TextView) findViewById(R.id.follow_weixin_name)).setText(ACCOUNT_NAME);
        findViewById(R.id.follow_weixin_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("weixin", ACCOUNT_NAME));
        // Copying comes first, so the name is on the clipboard in both branches; a null launch
        // intent means the package is not installed or has no launcher entry.
        Intent wechat = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (wechat == null) {
            ActivityStackManager.showToast(this, "已复制公众号名称，请安装微信后搜索关注");
            return;
        }
        ActivityStackManager.showToast(this, "已复制公众号名称，请在微信中搜索关注");
        startActivity(wechat);
    }
}
