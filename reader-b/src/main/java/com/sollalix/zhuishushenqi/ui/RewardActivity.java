/*
 * Hosts the reward screen. onCreate reads the reward id from the launching intent, places a
 * RewardActionFragment (balance and plans) and a RewardListFragment built from that id into their
 * two containers, and hands the scroll view and title action to listeners. showRewardDialog builds
 * a dialog prefilled with a plan's amount and a comment. RewardSubmitTask posts a reward off the
 * main thread through the shared ApiClient. On success it clears the saved comment, lowers the
 * action fragment's balance by rewardRecord's currency, and appends that record to the list
 * fragment; known failure codes each get their own toast.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.RewardProductRoot;
import com.sollalix.zhuishushenqi.model.RewardRecordRoot;
import com.sollalix.zhuishushenqi.model.Root;
import com.sollalix.zhuishushenqi.task.ProgressTask;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.widget.ListenedScrollView;

import java.io.IOException;

import uk.me.lewisdeane.ldialogs.LDialogBuilder;

public class RewardActivity
        extends BaseActivity
{
    /**
     * Its currency is what the action fragment deducts after a successful submit, and the list
     * fragment receives it only when it is non-null.
     */
    RewardRecordRoot.RewardRecord rewardRecord;
    /**
     * Passed to RewardListFragment.newInstance; it is null when the intent carries no reward_id
     * extra.
     */
    String rewardId;
    /**
     * Empty means no comment is kept, so showRewardDialog falls back to the plan's advice; a
     * successful submit resets it to empty.
     */
    String comment = "";
    /**
     * Held so a successful submit can update the shown balance; onResult checks it for null before
     * use.
     */
    private RewardActionFragment actionFragment;
    RewardListFragment listFragment;
    private ListenedScrollView scrollView;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.bg_white_FF), true);
        this.scrollView = ((ListenedScrollView)findViewById(R.id.reward_scroll_view));
        // Reaching the bottom of the scroll view is handled by RewardScrollListener, which is
        // given this activity.
        this.scrollView.setScrollToBottomListener(new RewardScrollListener(this));
        setResTitleResTextAction(R.string.reward_title, R.string.reward_desc_title, new RewardDescListener(this));

        // The returned value is not kept.
        getIntent().getStringExtra("reward_source");
        this.rewardId = getIntent().getStringExtra("reward_id");
        this.actionFragment = RewardActionFragment.newInstance();
        // Both fragments are created fresh on each onCreate and replace whatever already sits in
        // the two containers, so a recreated activity gets new instances.
        this.listFragment = RewardListFragment.newInstance(this.rewardId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_reward_action, this.actionFragment);
        transaction.replace(R.id.fragment_reward_list, this.listFragment);
        // commitAllowingStateLoss avoids the saved-state check, and any IllegalStateException
        // still thrown is only logged, so the fragments may then not be added.
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public final void showRewardDialog(final RewardProductRoot.RewardPlan plan)
    {
        final int reward = plan.getCurrency();
        final String rewardStr = "" + reward;
        // Inflated with no parent because the view is handed to the dialog builder, which places
        // it.
        View view = getLayoutInflater().inflate(R.layout.reward_edit_comment, null, false);
        TextView countView = (TextView)view.findViewById(R.id.reward_count);
        EditText commentView = (EditText)view.findViewById(R.id.reward_comment);
        // Shows the full amount, so a 25000 plan reads 25000 here rather than the grid's
        // abbreviated form.
        countView.setText(reward + "");
        // A comment left over from an earlier attempt is offered again; only an empty one falls
        // back to the plan's suggested text.
        commentView.setText("".equals(this.comment) ? plan.getAdvice() : this.comment);
        commentView.setOnClickListener(new RewardClearListener(this, commentView));
        // Puts the cursor at the end of the prefilled comment.
        Selection.setSelection(commentView.getText(), commentView.getText().length());
        commentView.addTextChangedListener(new RewardTextWatcher(this, commentView));
        // The confirm listener is given the edit field and the plan, so it can read the comment
        // text as it stands when the button is pressed.
        LDialogBuilder builder = new LDialogBuilder(this).setView(view).setPositiveButton("打赏", new RewardConfirmDialogListener(this, commentView, plan)).setNegativeButton(R.string.cancel, new RewardEmptyDialogListener(this));
        builder.create().show();
        // Waits 200 ms so the dialog is on screen before the keyboard is asked for.
        new Handler().postDelayed(new RewardShowKeyboardRunnable(this), 200L);
    }


    final class RewardSubmitTask
            extends ProgressTask
    {
        private RewardActivity activity;

        /**
         * The activity argument goes only to ProgressTask; the stored reference is always the
         * enclosing RewardActivity.
         */
        public RewardSubmitTask(Activity activity, String message)
        {
            super(activity, message);
            this.activity = RewardActivity.this;
        }

        /**
         * Expects four strings in this order; a network error is logged and returned as null,
         * which is reported as a failure.
         */
        private Root submitReward(String[] params) {
            try {
                ApiClient.getInstance();
                return ApiClient.getApi().postReward(params[0], params[1], params[2], params[3]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final Object doWork(Object[] params)
        {
            return submitReward((String[])params);
        }
        /**
         * Maps the response to a toast and a short status label. Null means no response, and isOk
         * means success. BALANCE_NOT_ENOUGH, PLAN_NOT_FOUNT and BOOK_NOT_HAS_CP get their own
         * messages, and any other code is appended to the generic label.
         */
        @Override
        public final void onResult(Object result) {
            String status = "";
            Root root = (Root)result;
            if(root != null) {
                if (root.isOk()) {
                    ActivityStackManager.showToast(this.activity, "打赏成功！");
                    // Clearing the saved comment makes the next dialog start from the plan's
                    // suggested text.
                    this.activity.comment = "";
                    if (this.activity.actionFragment != null) {
                        // rewardRecord is read here without a null check, unlike the listFragment
                        // branch below.
                        this.activity.actionFragment.spendBalance(this.activity.rewardRecord.getCurrency());
                    }
                    if ((this.activity.listFragment != null) && (this.activity.rewardRecord != null)) {
                        this.activity.listFragment.addRecord(this.activity.rewardRecord);
                    }
                } else if ((root.getCode() != null) && (root.getCode().equals("BALANCE_NOT_ENOUGH"))) {
                    ActivityStackManager.showToast(this.activity, "你的追书币不够哦，快去充值吧！");
                    status = "(余额不足)";
                } else if ((root.getCode() != null) && (root.getCode().equals("PLAN_NOT_FOUNT"))) {
                    ActivityStackManager.showToast(this.activity, "打赏金额有变化哦，重新打开看看！");
                    status = "(金额错误)";
                } else if ((root.getCode() != null) && (root.getCode().equals("BOOK_NOT_HAS_CP"))) {
                    ActivityStackManager.showToast(this.activity, "失误了，这本书不能打赏哦！");
                    status = "(不能打赏)";
                } else {
                    ActivityStackManager.showToast(this.activity, "晕，打赏失败了，请检查网络或稍后重试");
                    status = "(返回错误)" + root.getCode();
                }
            }else{
                // A null result, for example from a network error caught in submitReward, gets the
                // same toast as an unknown code but a different label.
                ActivityStackManager.showToast(this.activity, "晕，打赏失败了，请检查网络或稍后重试");
                status = "(其它错误)";
            }
            String toSend = this.activity.rewardRecord.getCurrency() + "追书币，状态：" + (((root != null) && (root.isOk())) ? "成功" : new StringBuilder().append("失败").append(status).toString());
        }
    }
}
