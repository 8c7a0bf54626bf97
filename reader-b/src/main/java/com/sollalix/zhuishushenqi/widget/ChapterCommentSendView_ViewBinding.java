/*
 * A ButterKnife binding that fills ChapterCommentSendView's two view fields from the inflated
 * hierarchy and clears them again on unbind. The constructor looks up send_content2 as an EditText
 * and commit2 as a TextView. unbind nulls both fields and its own target reference, so a second
 * call is detected.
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

public class ChapterCommentSendView_ViewBinding implements Unbinder {
    private  ChapterCommentSendView target;

    @UiThread
    public ChapterCommentSendView_ViewBinding( ChapterCommentSendView paramSendView, View paramView) {
        this.target = paramSendView;
        // findRequiredViewAsType throws when the id is absent or the view is of another type; the
        // quoted string names the field in that message.
        paramSendView.mSendContent = Utils.<EditText>findRequiredViewAsType(paramView, R.id.send_content2, "field 'mSendContent'", EditText.class);
        paramSendView.mSendView = Utils.<TextView>findRequiredViewAsType(paramView, R.id.commit2, "field 'mSendView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
         // The binding can be cleared only once; a second unbind throws.
         ChapterCommentSendView sendView = this.target;
        if (sendView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target reference is dropped and the view fields are nulled, so the view no longer
        // holds the bound children.
        this.target = null;
        // After this, a call to the view's updateSendButton would read a null field.
        sendView.mSendContent = null;
        sendView.mSendView = null;
    }
}
