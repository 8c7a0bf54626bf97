/*
 * Keeps the dialog's inputs in final fields. Each call to create builds a new AlertDialog whose
 * item taps close it before passing the index on.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A titled single-choice list dialog (report reasons and the like); a tap on an item reports its
 * index to the listener and closes the dialog. A selected index of -1 marks none.
 */
public final class ChoiceDialogBuilder {

    private final Activity activity;
    private final String title;
    private final String[] items;
    private final int selectedIndex;
    private final DialogInterface.OnClickListener listener;

    public ChoiceDialogBuilder(Activity activity, String title, String[] items, int selectedIndex,
            DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.title = title;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(activity).setTitle(title)
                .setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing comes before the listener call, so the dialog closes even
                        // when no listener is given.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClick(dialog, which);
                        }
                    }
                })
                .setNegativeButton("取消", null).create();
    }
}
