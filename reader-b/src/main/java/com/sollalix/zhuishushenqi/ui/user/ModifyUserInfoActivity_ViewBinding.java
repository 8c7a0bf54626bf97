/*
 * Binds the views of a ModifyUserInfoActivity layout to that activity's fields, and later releases
 * them. The constructor looks up each view by id under the given root, casts it to the field's
 * type and stores it in the target. unbind clears the same fields and drops the target. The two
 * calls must be paired: construct once after the layout is inflated, and unbind once when the
 * views are no longer needed.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;

public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. It is non-null from construction until unbind sets it
   * to null, which marks the binding as cleared.
   */
  private ModifyUserInfoActivity target;

  /**
   * Must run on the UI thread after source holds the inflated layout. Every lookup is required: a
   * missing id, or a view of another class, makes Butter Knife's Utils throw an
   * IllegalStateException naming the field. Layout ids and field types must therefore stay in
   * step.
   */
  @UiThread
  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target, View source) {
    this.target = target;

    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'mPortrait'", CircularSmartImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mGenderView = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGenderView'", TextView.class);
    target.mPortraitSection = Utils.findRequiredViewAsType(source, R.id.portrait_section, "field 'mPortraitSection'", LinearLayout.class);
    target.mNameSection = Utils.findRequiredViewAsType(source, R.id.name_section, "field 'mNameSection'", LinearLayout.class);
    target.mGenderSection = Utils.findRequiredViewAsType(source, R.id.gender_section, "field 'mGenderSection'", LinearLayout.class);
    // The view with id user_safe_level_layout is bound as an ImageView, so that layout element
    // must be an ImageView whatever the field is called.
    target.mUserSafeLevelLayout = Utils.findRequiredViewAsType(source, R.id.user_safe_level_layout, "field 'mUserSafeLevelLayout'", ImageView.class);
    target.mUserSafeLevelTv = Utils.findRequiredViewAsType(source, R.id.user_safe_level, "field 'mUserSafeLevelTv'", TextView.class);
    target.mUserSafeHintTv = Utils.findRequiredViewAsType(source, R.id.user_safe_hint, "field 'mUserSafeHintTv'", TextView.class);
    target.mPhoneIDTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_id, "field 'mPhoneIDTv'", TextView.class);
    target.mBindPhoneBtn = Utils.findRequiredViewAsType(source, R.id.bt_bind_phone, "field 'mBindPhoneBtn'", Button.class);
    target.mQQIDTv = Utils.findRequiredViewAsType(source, R.id.tv_qq_id, "field 'mQQIDTv'", TextView.class);
    target.mBindQQBtn = Utils.findRequiredViewAsType(source, R.id.bt_bind_qq, "field 'mBindQQBtn'", Button.class);
    target.mWechatIDTv = Utils.findRequiredViewAsType(source, R.id.tv_wechat_id, "field 'mWechatIDTv'", TextView.class);
    target.mBindWechatBtn = Utils.findRequiredViewAsType(source, R.id.bt_bind_wechat, "field 'mBindWechatBtn'", Button.class);
    target.mWeiboIDTv = Utils.findRequiredViewAsType(source, R.id.tv_weibo_id, "field 'mWeiboIDTv'", TextView.class);
    target.mBindWeiboBtn = Utils.findRequiredViewAsType(source, R.id.bt_bind_weibo, "field 'mBindWeiboBtn'", Button.class);
    target.mXiaomiIDTv = Utils.findRequiredViewAsType(source, R.id.tv_xiaomi_id, "field 'mXiaomiIDTv'", TextView.class);
    target.mBindXiaomiBtn = Utils.findRequiredViewAsType(source, R.id.bt_bind_xiaomi, "field 'mBindXiaomiBtn'", Button.class);
    target.mBindXiaomiLayout = Utils.findRequiredViewAsType(source, R.id.bind_xiaomi_layout, "field 'mBindXiaomiLayout'", RelativeLayout.class);
  }

  /**
   * A second call throws IllegalStateException because the first call nulled target. Subclasses
   * that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModifyUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the old view tree. This list must
    // cover every field the constructor assigns.
    target.mPortrait = null;
    target.mNameView = null;
    target.mGenderView = null;
    target.mPortraitSection = null;
    target.mNameSection = null;
    target.mGenderSection = null;
    target.mUserSafeLevelLayout = null;
    target.mUserSafeLevelTv = null;
    target.mUserSafeHintTv = null;
    target.mPhoneIDTv = null;
    target.mBindPhoneBtn = null;
    target.mQQIDTv = null;
    target.mBindQQBtn = null;
    target.mWechatIDTv = null;
    target.mBindWechatBtn = null;
    target.mWeiboIDTv = null;
    target.mBindWeiboBtn = null;
    target.mXiaomiIDTv = null;
    target.mBindXiaomiBtn = null;
    target.mBindXiaomiLayout = null;
  }
}
