// Part of the replacement for the LeanCloud SDK (com.avos.avoscloud.feedback.FeedbackAgent): the
// feedback screen is a dialog with a text box; what is sent is saved in the object store on this
// machine as a "UserFeedback" object with the thread's contact.
package com.avos.avoscloud.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.avos.avoscloud.AVObject;

public class FeedbackAgent {
    private final Context context;
    private final FeedbackThread thread = new FeedbackThread();

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public FeedbackThread getDefaultThread() {
        return thread;
    }

    /**
     * Shows a plain text dialog rather than the SDK's feedback conversation screen, and does
     * nothing when the context is not an Activity that is still running.
     */
    public void startDefaultThreadActivity() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        final EditText input = new EditText(context);
        input.setMinLines(3);
        new AlertDialog.Builder(context)
                .setTitle("Feedback")
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        thread.send(input.getText().toString());
                    }
                })
                .show();
    }

    public static class FeedbackThread {
        private String contact;

        public void setContact(String contact) {
            this.contact = contact;
        }

        void send(String content) {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            AVObject feedback = new AVObject("UserFeedback");
            feedback.put("content", content);
            feedback.put("contact", contact);
            feedback.saveInBackground();
        }
    }
}
