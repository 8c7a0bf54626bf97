/*
 * Dismisses the dialog on any button press; the activity passed to the constructor is not kept.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    
    DismissDialogListener(ReaderSlideEndPageActivity activity) {
        
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
