/*
 * Butter Knife binding for SendView. The constructor fills its mSendContent and mSendView fields
 * from the inflated view, and unbind clears them.
 */
package com.sollalix.zhuishushenqi.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;

public class SendView_ViewBinding implements Unbinder {
    private SendView target;

    @UiThread
    public SendView_ViewBinding(SendView paramSendView, View paramView) {
        this.target = paramSendView;
        // findRequiredViewAsType throws when the id is missing or the view is of another type, and
        // names the field in its message.
        paramSendView.mSendContent = Utils.<EditText>findRequiredViewAsType(paramView, R.id.send_content, "field 'mSendContent'", EditText.class);
        paramSendView.mSendView = Utils.<TextView>findRequiredViewAsType(paramView, R.id.commit, "field 'mSendView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
         SendView sendView = this.target;
        if (sendView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is cleared first, so a second unbind reaches the null check above and throws.
        this.target = null;
        sendView.mSendContent = null;
        sendView.mSendView = null;
    }
}
