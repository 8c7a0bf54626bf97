/*
 * Holds an order number, title, description and extra string. It also offers two static helpers
 * that build untitled, transparent-background AlertDialogs from custom layouts. Each helper
 * inflates its layout, fills in the texts and shows the dialog. It then wires the buttons to this
 * package's listener classes, which close the dialog after their side effect. Both helpers catch
 * any exception and only print its stack trace, so a failure shows no dialog and reports nothing
 * to the caller.
 */
package com.sollalix.zhuishushenqi.ui.endpage.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

public class ReaderDialogs {
    private String orderNo;
    private String title;
    private String description;
    private String extra;

    /**
     * Copies fields a, b and e of the argument into the order number, description and extra. The
     * empty-string defaults are overwritten at once, so a null field leaves a null value. A null
     * argument throws NullPointerException.
     */
    public ReaderDialogs(com.alipay.d.a.a.a.b.c m, String title) {
        this.orderNo = "";
        this.title = "";
        this.description = "";
        this.extra = "";
        this.orderNo = m.a;
        this.title = title;
        this.description = m.b;
        this.extra = m.e;
    }

    /**
     * The empty defaults are replaced immediately, so null arguments make the getters return null.
     */
    public ReaderDialogs(String order, String title, String description, String extra) {
        this.orderNo = "";
        this.title = "";
        this.description = "";
        this.extra = "";
        this.orderNo = order;
        this.title = title;
        this.description = description;
        this.extra = extra;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * bookHour is formatted into the confirmation text. clickListener runs only on confirm, before
     * the dialog closes; cancel just closes it.
     */
    public static void showPurchaseConfirmDialog(final Activity activity, int bookHour, String warning, final View.OnClickListener clickListener){
        try {
            android.app.AlertDialog dialog;
            View purchaseDialog = activity.getLayoutInflater().inflate(R.layout.dialog_purchase_free_limit_confim, null);
            TextView content = (TextView) purchaseDialog.findViewById(R.id.tv_content);
            TextView tv_warning = (TextView) purchaseDialog.findViewById(R.id.tv_warning);
            TextView tv_cancel = (TextView) purchaseDialog.findViewById(R.id.tv_cancel);
            TextView tv_confim = (TextView) purchaseDialog.findViewById(R.id.tv_confim);

            content.setText(activity.getString(R.string.purchase_free_limit_book_confim_title, String.valueOf(bookHour)));
            tv_warning.setText(warning);
            dialog = new android.app.AlertDialog.Builder(activity).create();
            // The no-title feature must be requested before show adds content, or Android throws.
            // Colour 0 is fully transparent, so only the layout's own background shows.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Zero spacing lets the custom view fill the dialog window to its edges.
            dialog.setView(purchaseDialog, 0, 0, 0, 0);
            dialog.show();

            tv_cancel.setOnClickListener(new DismissListener(dialog));
            tv_confim.setOnClickListener(new ConfirmClickListener(clickListener, dialog));
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * Reuses the shelf-removal layout with the update-notice texts. The checkbox starts unchecked,
     * and both buttons apply its state before closing.
     */
    public static void showAddUpdateNotifyDialog(Activity activity){
        android.app.AlertDialog localAlertDialog1;
        try {
            View localView1 = activity.getLayoutInflater().inflate(R.layout.remove_shelf_confirm, null, false);
            TextView remove_shelf_text = (TextView)localView1.findViewById(R.id.remove_shelf_text);
            CheckBox remove_shelf_cache = (CheckBox)localView1.findViewById(R.id.remove_shelf_cache);
            TextView tv_dialog_cancel = (TextView)localView1.findViewById(R.id.tv_dialog_cancel);
            TextView tv_dialog_confirm = (TextView)localView1.findViewById(R.id.tv_dialog_confirm);

            remove_shelf_text.setText(activity.getString(R.string.add_update_notify));
            remove_shelf_cache.setText(activity.getString(R.string.add_update_not_notify));
            remove_shelf_cache.setChecked(false);

            localAlertDialog1 = new android.app.AlertDialog.Builder(activity).create();
            localAlertDialog1.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            localAlertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            localAlertDialog1.setView(localView1, 0, 0, 0, 0);
            localAlertDialog1.show();
            tv_dialog_cancel.setOnClickListener(new NoticeDismissListener(remove_shelf_cache, localAlertDialog1));
            tv_dialog_confirm.setOnClickListener(new NoticeLoginListener(remove_shelf_cache, activity, localAlertDialog1));

        } catch (Exception localException) {
            localException.printStackTrace();
        }}
}
