/*
 * Save button handler for the nickname editor: it logs event Q212 with the current nickname as
 * param1, the current page and the activity's page source, and then starts UpdateNicknameTask with
 * the trimmed text of the input field.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.view.View;
import android.widget.EditText;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.HashMap;

final class NicknameSaveListener implements View.OnClickListener {
    private ModifyUserInfoActivity activity;
    private EditText nicknameInput;

    NicknameSaveListener(ModifyUserInfoActivity activity, EditText nicknameInput) {
        this.activity = activity;
        this.nicknameInput = nicknameInput;
    }

    @Override
    public final void onClick(View view) {
        HashMap<String, String> map = new HashMap<>();
        // The user field is read before the update task starts, so the logged value is the
        // nickname held before this save.
        map.put("param1", this.activity.user.getNickname());
        AccountUtils.trackEvent("Q212", AccountUtils.getCurrentPage(), this.activity.pageSource, map);
        ModifyUserInfoActivity currentActivity = this.activity;
        String[] uploadTasks = new String[1];
        // Trimming removes leading and trailing whitespace, so input made only of spaces is sent
        // as an empty string.
        uploadTasks[0] = this.nicknameInput.getText().toString().trim();
        currentActivity.new UpdateNicknameTask(this.activity, R.string.loading).startTask(uploadTasks);
    }
}
