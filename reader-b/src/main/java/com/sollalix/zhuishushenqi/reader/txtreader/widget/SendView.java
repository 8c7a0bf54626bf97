/*
 * A comment input with a commit button. On commit it reads the signed-in account and the trimmed
 * text, checks the text, and posts an empty SendCommentEvent. Subscribers then read getAccount and
 * getContent, which hold the values captured on the latest tap. clearInput empties the field and
 * hides the keyboard.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.reader.txtreader.event.SendCommentEvent;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.UserManager;

public class SendView extends FrameLayout implements  View.OnClickListener{

    private String content;
    private Account account;
    private Context context;
    private EditText contentInput;

    public SendView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // With a null root, the layout's own layout_ attributes are dropped, and addView gives it
        // default frame params.
        View view = View.inflate(context, R.layout.view_send_view, null);
        view.findViewById(R.id.commit).setOnClickListener(this);
        contentInput = (EditText) view.findViewById(R.id.send_content);
        addView(view);
    }

    public void onClick(View paramView) {
        if (paramView.getId() == R.id.commit) {
            // Account and content are captured on every tap, even when the checks below fail; with
            // no account nothing else happens.
            this.account = UserManager.getAccount(this.context);
            this.content = this.contentInput.getText().toString().trim();
            if (this.account != null) {
                boolean isEmpty = TextUtils.isEmpty(this.contentInput.getText().toString().trim());
                boolean canSend = true;
                if (isEmpty) {
                    ActivityStackManager.showToast(getContext(), "发送内容不能为空", 0);
                    canSend = false;
                } else if(this.contentInput.getText().length()>100) {
                    ActivityStackManager.showToast(getContext(), "回复字数在100字以内", 0);
                    canSend = false;
                }
                if(canSend){
                    // The event carries no data; receivers rely on getAccount and getContent.
                    EventBusHolder.getBus().post(new SendCommentEvent());
                }
            }
        }
    }

    public final void clearInput() {
        this.contentInput.setText("");
        UserManager.hideKeyboard(this.context, this.contentInput);
    }

    public final Account getAccount() {
        return this.account;
    }

    public final String getContent() {
        return this.content;
    }
}
