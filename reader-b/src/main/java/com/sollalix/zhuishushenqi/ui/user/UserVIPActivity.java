/*
 * Shows the logged-in user's VIP level, upgrade progress, chapter discount and a link to the level
 * rules. onCreate finds the four text views and, when the account has a token, starts VipInfoTask.
 * The task fetches VIP info in the background and, on an OK response, passes it to showVipInfo.
 * showVipInfo fills the views and attaches the rules link.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.UserVipBean;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.ui.AdWebViewActivity;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.util.UserManager;

public class UserVIPActivity extends BaseActivity {
    private TextView regularText;
    private TextView discountText;
    private TextView levelText;
    private TextView progressText;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_user_vip);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
        setTitle2("VIP等级");
        this.regularText = (TextView) findViewById(R.id.tv_user_vip_regular);
        this.discountText = (TextView) findViewById(R.id.tv_user_vip_discount);
        this.levelText = (TextView) findViewById(R.id.tv_user_vip_level);
        this.progressText = (TextView) findViewById(R.id.tv_user_vip_progress);
        String token = UserManager.getAccount().getToken();
        // Without a token no request is made, and the views keep their layout text.
        if (token != null) {
            new VipInfoTask().startTask(new String[]{token});
        }
    }

    /**
     * Reads every value from bean.getInfo(), which must be non-null. A null bean leaves the screen
     * unchanged. Level 3, for example, is shown as 3级.
     */
    static void showVipInfo(UserVIPActivity activity, UserVipBean bean) {
        if (bean != null) {
            int level = bean.getInfo().getVipLv();
            double disCount = bean.getInfo().getDisCount();
            String url = bean.getInfo().getVipGradeRuleUrl();
            String progress = bean.getInfo().getVipUpGradeProgress();
            activity.progressText.setText(progress);
            activity.levelText.setText(level + "级");
            // A discount of exactly 0 is shown as 无折扣 ("no discount"). Otherwise the fraction is
            // shown in tenths: 0.8 becomes 购买章节享8.0折, where the trailing .0 comes from converting
            // the double to a string.
            if (disCount == 0.0D) {
                activity.discountText.setText("无折扣");
            } else {
                activity.discountText.setText("购买章节享" + disCount * 10.0D + "折");
            }
            // Without a rules URL, the rules text gets no click listener and tapping it does
            // nothing.
            if (url != null) {
                Intent intent = AdWebViewActivity.createIntent("VIP等级规则", url);
                activity.regularText.setOnClickListener(new VipStartActivityListener(activity, intent));
            }
        }
    }

    final class VipInfoTask extends ApiTask {
        private UserVIPActivity activity;

        private VipInfoTask() {
            super();
            this.activity = UserVIPActivity.this;
        }

        /**
         * paramVarArgs[0] is the token passed to startTask in onCreate. Any exception from the API
         * call is printed and turned into null, which onPostExecute then ignores.
         */
        private UserVipBean fetchUserVip(String... paramVarArgs) {
            try {
                ApiClient.getInstance();
                return ApiClient.getApi().getUserVip(paramVarArgs[0]);
            } catch (Exception localException) {
                localException.printStackTrace();
            }
            return null;
        }

        @Override
        protected final Object doInBackground(Object[] paramVarArgs) {
            return fetchUserVip((String[]) paramVarArgs);
        }

        @Override
        protected final void onPostExecute(Object paramObject) {
            UserVipBean bean = (UserVipBean) paramObject;
            super.onPostExecute(bean);
            // Both a null result and a response whose isOk is false are dropped without any
            // message to the user.
            if (bean != null && bean.isOk()) {
                UserVIPActivity.showVipInfo(this.activity, bean);
            }
        }
    }
}
