/*
 * Builds a borderless confirmation AlertDialog from the remove_shelf_confirm layout, where the
 * content text becomes the checkbox's label. The constructor only stores the texts, the checkbox
 * flag and the listeners. createDialog inflates and fills the view, then attaches confirm and
 * cancel handlers that receive this object and the dialog. On confirm, the checkbox state goes to
 * the CheckedConfirmListener; cancel only dismisses.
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
import android.widget.CheckBox;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

public final class RemoveShelfDialog
{
    /**
     * Receives whether the checkbox was ticked at the moment confirm was pressed.
     */
    public interface CheckedConfirmListener
    {
        void onConfirm(boolean isChecked);
    }

    private Activity activity;

    private String title;

    private String content;

    private String confirmText;

    private String cancelText;

    private boolean showCheckBox;

    private TwoButtonDialog.CancelListener cancelListener;

    /**
     * Package-private so RemoveShelfConfirmClickListener can read it at click time; it may be
     * null.
     */
    CheckedConfirmListener listener;

    public RemoveShelfDialog(Activity activity, String title, String content, String confirmText,
            String cancelText, boolean showCheckBox, CheckedConfirmListener listener,
            TwoButtonDialog.CancelListener cancelListener)
    {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.showCheckBox = showCheckBox;
        this.listener = listener;
        this.cancelListener = cancelListener;
    }

    /**
     * Each call inflates a fresh view and returns a new dialog that has not been shown yet.
     */
    public final Dialog createDialog()
    {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.remove_shelf_confirm,
                null);
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();

        TextView titleView = (TextView) dialogView.findViewById(R.id.remove_shelf_text);
        CheckBox checkedBox = (CheckBox) dialogView.findViewById(R.id.remove_shelf_cache);
        View buttonLine = dialogView.findViewById(R.id.button_line);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_dialog_cancel);
        TextView confirmView = (TextView) dialogView.findViewById(R.id.tv_dialog_confirm);

        if (showCheckBox)
        {
            checkedBox.setVisibility(View.VISIBLE);
        }
        else
        {
            checkedBox.setVisibility(View.GONE);
        }
        // A null or empty title hides the title view instead of leaving a blank row.
        if (TextUtils.isEmpty(title))
            titleView.setVisibility(View.GONE);
        else
        {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        checkedBox.setText(content);
        confirmView.setText(confirmText);
        // With no cancel text, both the cancel button and its divider are hidden, leaving only
        // confirm.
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

        // A window feature must be requested before the dialog's content is installed, so this
        // comes before setView. The transparent background lets the layout's own shape show.
        alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Zero spacing on all sides lets the custom view fill the dialog frame.
        alertDialog.setView(dialogView, 0, 0, 0, 0);

        confirmView.setOnClickListener(new RemoveShelfConfirmClickListener(this, checkedBox,
                alertDialog));
        cancelView.setOnClickListener(new RemoveShelfCancelClickListener(this, alertDialog));
        return alertDialog;
    }
}
