/*
 * Dialog button handler that starts UpdateGenderTask with the gender fixed at construction, sent
 * as the string male or female, and passes R.string.loading to the task.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.DialogInterface;

import com.sollalix.zhuishushenqi.R;

final class GenderDialogListener implements DialogInterface.OnClickListener {
    private ModifyUserInfoActivity activity;
    private boolean male;

    GenderDialogListener(ModifyUserInfoActivity activity, boolean male) {
        this.activity = activity;
        this.male = male;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String[] uploadTasks = new String[1];
        // The choice is fixed by the constructor, so each dialog button needs its own instance.
        uploadTasks[0] = this.male ? "male" : "female";
        this.activity.new UpdateGenderTask(this.activity, R.string.loading).startTask(uploadTasks);
    }
}
