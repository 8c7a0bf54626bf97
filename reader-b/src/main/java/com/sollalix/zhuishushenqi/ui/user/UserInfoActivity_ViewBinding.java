/*
 * Binds the user-info screen's views into UserInfoActivity's fields and later clears them. The
 * constructor looks up each field by ID in the given root view, and unbind nulls the same eleven
 * fields so the activity no longer holds those views. unbind may be called only once per binding.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as cleared.
     */
    private UserInfoActivity target;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the ID is missing from source or the
        // view has a different type. Layout changes must therefore keep every ID and type used
        // here.
        target.mPortrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'mPortrait'", CircularSmartImageView.class);
        target.mMessageCount = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'mMessageCount'", TextView.class);
        target.mUserCoin = Utils.findRequiredViewAsType(source, R.id.tv_user_coin, "field 'mUserCoin'", TextView.class);
        target.mUserVoucher = Utils.findRequiredViewAsType(source, R.id.tv_user_voucher, "field 'mUserVoucher'", TextView.class);
        target.mUserBean = Utils.findRequiredViewAsType(source, R.id.tv_user_bean, "field 'mUserBean'", TextView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_info_name, "field 'mUserName'", TextView.class);
        target.mOverTime = Utils.findRequiredViewAsType(source, R.id.user_monthly_status_text, "field 'mOverTime'", TextView.class);
        target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_vip_level, "field 'mUserLevel'", TextView.class);
        target.mMonthlyTag = Utils.findRequiredViewAsType(source, R.id.user_info_month_tag_iv, "field 'mMonthlyTag'", ImageView.class);
        target.mOpenMonthly = Utils.findRequiredViewAsType(source, R.id.user_monthly_open_text, "field 'mOpenMonthly'", Button.class);
        target.mUserMonthlyCircle = Utils.findRequiredViewAsType(source, R.id.iv_user_info_circle, "field 'mUserMonthlyCircle'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        if (target == null) {
            // A second unbind is treated as an error rather than ignored.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Each field set in the constructor is cleared here; a field added to one list must
            // also be added to the other.
            target.mPortrait = null;
            target.mMessageCount = null;
            target.mUserCoin = null;
            target.mUserVoucher = null;
            target.mUserBean = null;
            target.mUserName = null;
            target.mOverTime = null;
            target.mUserLevel = null;
            target.mMonthlyTag = null;
            target.mOpenMonthly = null;
            target.mUserMonthlyCircle = null;
        }
    }
}
