/*
 * Builds a small two-button confirm dialog from the dialog_confirm layout and finds its four text
 * views in onCreate. Both buttons go through one onClick. The setters write straight into those
 * views, so a caller shows the dialog first, then sets the texts and the listener. A click closes
 * the dialog before telling the listener which button was pressed.
 */
package com.sollalix.zhuishushenqi.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

/**
 * A confirm dialog with a title, a message and confirm / cancel buttons. Its views exist once it is
 * shown, so texts and the listener are set after show(); an empty title or cancel text hides that
 * view.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * These views stay null until onCreate runs, which happens on the first show(), so calling a
     * setter before that fails.
     */
    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;
    private TextView cancelView;
    /**
     * The listener is optional; without one a click only dismisses the dialog.
     */
    private OnDialogClickListener listener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is requested before setContentView, because window features must be set before
        // content is added. It removes the platform title bar so only the layout's own title view
        // shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        titleView = (TextView) findViewById(R.id.confirm_dialog_title);
        contentView = (TextView) findViewById(R.id.confirm_dialog_content);
        confirmView = (TextView) findViewById(R.id.confirm_dialog_confirm);
        cancelView = (TextView) findViewById(R.id.confirm_dialog_cancel);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        // A null or empty title is hidden rather than shown as a blank gap above the content.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setContentText(String content) {
        contentView.setText(content);
    }

    public void setConfirmText(String text) {
        // An empty or null text keeps the layout's default confirm label, unlike the title and
        // cancel setters, which hide their view instead.
        if (!TextUtils.isEmpty(text)) {
            confirmView.setText(text);
        }
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
        cancelView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it closes even when no listener is set. Any view other
        // than the confirm button counts as cancel.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v == confirmView) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }
}
