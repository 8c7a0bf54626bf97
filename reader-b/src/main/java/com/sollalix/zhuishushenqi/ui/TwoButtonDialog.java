/*
 * Builds a borderless AlertDialog from the custom_alertdialog layout with a title, a message, and
 * confirm and cancel buttons. The constructors only store texts and listeners. createDialog
 * inflates and fills the view, then hands this object and the dialog to ConfirmClickListener and
 * CancelClickListener, which call the stored listener and then dismiss. The shorter constructor
 * leaves cancelListener null, so cancel then only dismisses.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

public final class TwoButtonDialog
{
    public interface CancelListener
    {
        void onCancel();
    }

    public interface ConfirmListener
    {
        void onConfirm();
    }
    
    private Activity activity;

    private String title;

    private String content;

    private String confirmText;

    private String cancelText;

    /**
     * Package-private so the click handlers read it when clicked; null means confirm only
     * dismisses.
     */
    ConfirmListener confirmListener;

    CancelListener cancelListener;

    public TwoButtonDialog(Activity activity, String title, String content, String confirmText,
            String cancelText, ConfirmListener listener)
    {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.confirmListener = listener;
    }

    public TwoButtonDialog(Activity activity, String title, String content, String confirmText,
            String cancelText, ConfirmListener confirmListener, CancelListener cancelListener)
    {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    /**
     * Each call inflates a new view and returns a new, unshown dialog bound to this object's
     * listeners.
     */
    public final Dialog createDialog()
    {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.custom_alertdialog, null);
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.dialogNoBg).create();

        TextView titleView = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView contentView = (TextView) dialogView.findViewById(R.id.dialog_content);
        View buttonLine = dialogView.findViewById(R.id.button_line);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_dialog_cancel);
        TextView confirmView = (TextView) dialogView.findViewById(R.id.tv_dialog_confirm);

        // A null or empty title hides the title row.
        if (TextUtils.isEmpty(title))
            titleView.setVisibility(View.GONE);
        else
        {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        contentView.setText(content);
        confirmView.setText(confirmText);
        // Without cancel text, the cancel button and the divider line are hidden, turning this
        // into a one-button dialog.
        if (TextUtils.isEmpty(cancelText))
        {
            cancelView.setVisibility(View.GONE);
            buttonLine.setVisibility(View.GONE);
        }
        else
        {
            cancelView.setVisibility(View.VISIBLE);
            buttonLine.setVisibility(View.VISIBLE);
            cancelView.setText(cancelText);
        }
        
        // Requested before setView and before the dialog shows, because a window feature cannot be
        // requested once content is set.
        alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        
        // Make the dialog window background transparent
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Zero spacing keeps the custom view flush with the dialog edges.
        alertDialog.setView(dialogView, 0, 0, 0, 0);

        confirmView.setOnClickListener(new ConfirmClickListener(this,alertDialog));
        cancelView.setOnClickListener(new CancelClickListener(this,alertDialog));
        return alertDialog;
    }
}
