/*
 * A text view that copies diagnostic text to the system clipboard when tapped. The text holds the
 * channel, version name and version code, plus the user ID when logged in, one item per line.
 * Every constructor goes through init, which keeps the context and registers the view as its own
 * click listener, so copying works without any setup by callers.
 */
package com.sollalix.zhuishushenqi.mine.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.UserManager;

public class CopyTextView extends AppCompatTextView implements View.OnClickListener {

    private Context context;

    public CopyTextView(Context context) {
        super(context);
        init(context);
    }

    public CopyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CopyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context ctx) {
        context = ctx;
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        StringBuffer sb = new StringBuffer();
        sb.append("Channel: " + UserManager.getChannel(context));
        sb.append("\nVersion: " + UserManager.getVersionName(context));
        sb.append("\nVersionCode: " + UserManager.getVersionCode(context));
        if (UserManager.isLoggedIn()) {
            try {
                // If reading the account or its user fails, only the ID line is lost and the rest
                // is still copied.
                sb.append("\nUserID: " + UserManager.getAccount().getUser().getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The copied text joins the lines with newlines, for example "Channel: a", then "Version:
        // b", then "VersionCode: c".
        ClipboardManager manager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("simple text",
                sb.toString());
        manager.setPrimaryClip(clipData);
        ActivityStackManager.showToast(context, "复制信息成功", 0);
    }
}
