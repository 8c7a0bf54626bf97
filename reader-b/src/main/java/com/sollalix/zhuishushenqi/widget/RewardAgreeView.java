/*
 * Sends a reward agree request for a post from its agree button. onClick marks the view agreed at
 * once. When both a post id and a logged-in account exist, it runs AgreeTask with the id and the
 * account token. The task's success and error paths both record that pair in
 * PostAgreeRecordHelper.
 */
package com.sollalix.zhuishushenqi.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.PostAgreeRecordHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.Root;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.RootAsyncTask;

import java.io.IOException;

public class RewardAgreeView extends PostAgreeView {
    public RewardAgreeView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    @Override
    public void onClick(View paramView) {
        // getContext() must be an Activity, or this cast throws ClassCastException.
        Account localAccount = AccountUtils.getAccount((Activity) getContext());
        // The view shows as agreed before any request runs, even when none is started.
        setAgree(true);
        if ((this.postId != null) && (localAccount != null)) {
            new AgreeTask().startTask(new String[]{this.postId, localAccount.getToken()});
        }
    }

    @Override
    public void setText(String text) {
        ((TextView) findViewById(R.id.agree)).setText(text);
    }

    final class AgreeTask extends RootAsyncTask<Root> {
        private String mPostId;
        private String mToken;
        private RewardAgreeView owner;

        private AgreeTask() {
            super();
            this.owner = RewardAgreeView.this;
        }

        @Override
        protected final Root request(ApiService service, String[] params) throws IOException {
            // Kept in fields because onSuccess and onError run later and need the same id and
            // token.
            this.mPostId = params[0];
            this.mToken = params[1];
            return service.agreeReward(this.mPostId, this.mToken);
        }

        @Override
        protected final void onSuccess(Root paramRoot) {
            // After a success the listener is removed, so further clicks on this view do nothing.
            this.owner.setOnClickListener(null);
            PostAgreeRecordHelper.getInstance().add(this.mToken, this.mPostId);
        }

        @Override
        protected final void onError(Root paramRoot) {
            // On error the toast shows and the pair is recorded just as on success, but the click
            // listener stays set.
            ActivityStackManager.showToast((Activity) this.owner.getContext(), "已点赞");
            PostAgreeRecordHelper.getInstance().add(this.mToken, this.mPostId);
        }
    }
}
