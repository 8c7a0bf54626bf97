/*
 * Shows the account page. A logged-in user sees an avatar, nickname, ID and VIP badge; otherwise a
 * login button is shown. The page also has entries for buying VIP, rating, about, feedback and
 * settings. initData fills the header from LoginSession. refreshUserInfo runs again when the
 * login, settings, profile-edit or VIP screens return RESULT_OK, or on resume after a VIP payment
 * mark. It fetches the user again through ReaderApi and compares old and new values to toast
 * purchases, renewals and top-ups before it saves the fresh user. A static first-login popup links
 * to two other screens, and a custom displayer draws avatars as an oval.
 */
package com.ixverix.read.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.feedback.FeedbackAgent;
import com.quavatra.base.activity.BaseNoSwipActivity;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.common.ObjectCallback;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.PrefsUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.ixverix.read.R;
import com.ixverix.read.model.MissUser;
import com.ixverix.read.remote.ReaderApi;
import com.ixverix.read.remote.ToastUtils;
import com.ixverix.read.session.LoginSession;
import com.ixverix.read.view.CustomPopupWindow;
import com.ixverix.read.welfare.WelfActivity;

/**
 * 我的界面
 */
public class MineActivity extends BaseNoSwipActivity {
    /**
     * Request codes that onActivityResult checks; the profile-edit and VIP screens are also
     * started with loginRequestCode, so their results trigger a refresh as well.
     */
    private final int loginRequestCode = 10001;//进行登录请求
    private final int settingRequestCode = 10002;//进行设置请求
    /**
     * onActivityResult also accepts this code, so any screen started with it refreshes the header
     * when it returns RESULT_OK.
     */
    public final int infoRequestCode = 10003;

    /**
     * Static so the listeners built in bindPopupButtons, which get no reference to the popup, can
     * dismiss whichever popup showFirstLoginPopup created last.
     */
    public static CustomPopupWindow popupDialog;

    private LinearLayout payVipLayout;//支付
    private LinearLayout commentLayout;//评论
    private LinearLayout aboutLayout;//关于
    private LinearLayout feedbackLayout;//反馈
    private TextView editButton;//修改按钮
    private TextView loginButton;//登录按钮
    private TextView userNameView;
    private TextView userIdView;//用户ID
    private ImageView userIconView;//用户头像
    private ImageView vipBadge;//vip标志

    private MissUser user;//用户
    private DisplayImageOptions displayOptions;//显示图片选项
    private MineClickListener clickListener = new MineClickListener();

    /**
     * Inflates the first-login layout and wires its buttons before the popup exists. It then
     * builds a full-screen popup centred over view and stores it in popupDialog. The listeners
     * only read popupDialog when clicked, and by then it has been assigned.
     */
    public static void showFirstLoginPopup(View view, final Context context) {
        //弹出对话框
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_first_login_pop, null);
        bindPopupButtons(contentView, context);
        popupDialog = new CustomPopupWindow.Builder(context)
                .setContentView(contentView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create()
                .showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * The sign button only dismisses the popup. The other two clear "firstlogin", so
     * refreshUserInfo stops offering the popup, then open WelfActivity or ActionActivity before
     * dismissing it.
     */
    private static void bindPopupButtons(View contentView, final Context context) {
        ImageView LogBtn = (ImageView) contentView.findViewById(R.id.pop_sign_btn);
        ImageView MoreBtn = (ImageView) contentView.findViewById(R.id.btn_new_more);
        ImageView OtherBtn = (ImageView) contentView.findViewById(R.id.btn_new_other);


        LogBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                popupDialog.dismiss();
            }
        });

        OtherBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                PrefsManager.getInstance().putBoolean("firstlogin", false);
                Intent startIntent = new Intent(context, WelfActivity.class);
                context.startActivity(startIntent);
                popupDialog.dismiss();
            }
        });


        MoreBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                PrefsManager.getInstance().putBoolean("firstlogin", false);
                Intent intent = new Intent(context, ActionActivity.class);
                context.startActivity(intent);
                popupDialog.dismiss();

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_nov_mine;
    }

    @Override
    public void initView() {
        findViewById(R.id.imgBack).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                finish();
            }
        });

        payVipLayout = (LinearLayout) findViewById(R.id.mine_pay_vip);
        commentLayout = (LinearLayout) findViewById(R.id.mine_comment);
        aboutLayout = (LinearLayout) findViewById(R.id.mine_about);
        feedbackLayout = (LinearLayout) findViewById(R.id.mine_feedback);
        userNameView = (TextView) findViewById(R.id.tvUserName);
        userIdView = (TextView) findViewById(R.id.tvUserId);
        loginButton = (TextView) findViewById(R.id.btn_login);
        userIconView = (ImageView) findViewById(R.id.mine_user_icon);
        vipBadge = (ImageView) findViewById(R.id.user_vip);
        editButton = (TextView) findViewById(R.id.tvEdit);

        // The VIP purchase entry is shown only while GlobalConfig.firstRun is true, and it is
        // removed from the layout otherwise.
        if (GlobalConfig.firstRun) {
            payVipLayout.setVisibility(View.VISIBLE);
        } else {
            payVipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        //创建显示图片选项
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.user_icon_defulte)
                .showImageForEmptyUri(R.drawable.user_icon_defulte)
                .showImageOnFail(R.drawable.user_icon_defulte)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.ARGB_4444)
                .displayer(new RoundedAvatarDisplayer(0))
                .build();
        //获取当前用户信息
        user = LoginSession.getCurrentUser();
        // displayOptions is built above before any displayImage call because both branches pass
        // it. A logged-in user gets the nickname, or a prompt to set one when it is empty, plus
        // the ID and the VIP badge. When logged out, the edit button, name and ID are hidden, but
        // the avatar is still loaded from LoginSession.getAvatarUrl().
        if (LoginSession.isLoggedIn()) {
            //非空判定
            setViewsVisible(editButton, userNameView, userIdView);
            loginButton.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(user.nickName)) {
                userNameView.setText(user.nickName);
                userIdView.setText("ID:" + user.userName);
            } else {
                userNameView.setText("请修改昵称");
                userIdView.setText("ID:" + user.userName);
            }
            //头像显示
            ImageLoader.getInstance().displayImage(LoginSession.getAvatarUrl(), userIconView, displayOptions);

            //判断是否vip来显示图标
            if ("1".equals(user.isVip)) {    //显示vip
                vipBadge.setVisibility(View.VISIBLE);
            } else {
                vipBadge.setVisibility(View.GONE);
            }
        } else {//没有登录过
            editButton.setVisibility(View.INVISIBLE);//修改按钮不可见
            loginButton.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the space of the hidden name and ID, so the header
            // layout does not shift.
            userNameView.setVisibility(View.INVISIBLE);
            userIdView.setVisibility(View.INVISIBLE);
            //设置头像
            ImageLoader.getInstance().displayImage(LoginSession.getAvatarUrl(), userIconView, displayOptions);
        }
    }

    @Override
    public void initListener() {
        loginButton.setOnClickListener(clickListener);
        payVipLayout.setOnClickListener(clickListener);
        commentLayout.setOnClickListener(clickListener);
        aboutLayout.setOnClickListener(clickListener);
        feedbackLayout.setOnClickListener(clickListener);
        userIconView.setOnClickListener(clickListener);
        editButton.setOnClickListener(clickListener);
        this.findViewById(R.id.mine_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MsSettingActivity.class);
                ((Activity) context).startActivityForResult(intent, settingRequestCode);
            }
        });
    }

    //刷新用户信息
    public void refreshUserInfo() {
        //获取用户信息
        user = LoginSession.getCurrentUser();
        // The header is updated at once from the cached user, then ReaderApi.login runs again with
        // the stored phone number to fetch current data. The callback compares that result with
        // the cached user before overwriting it; saving first would make every comparison equal
        // and no toast would show.
        if (LoginSession.isLoggedIn()) {
            //非空判定
            setViewsVisible(editButton, userNameView, userIdView);
            loginButton.setVisibility(View.GONE);
            userNameView.setText(!TextUtils.isEmpty(user.nickName) ? user.nickName : "请修改昵称");
            userIdView.setText("ID:" + user.userName);

            /**重新拉取用户信息**/
            ReaderApi.login(user.phoneNumber, GlobalConfig.channel, "mobile", new ObjectCallback() {
                @Override
                public void onResult(Object result) {
                    // Any failure in the callback is caught and printed, such as a null field or a
                    // coins value that is not a number, and the header keeps what was already
                    // shown.
                    try {
                        MissUser mUser = (MissUser) result;
                        //判断会员充值成功的条件
                        if (!user.isVip.equals("0")) {
                            // A user who was already VIP (isVip not "0") gets the renewal toast
                            // only when the new expiry time is later. A non-VIP user gets the
                            // purchase toast once the server reports "1".
                            if (mUser.expirytime > user.expirytime) {
                                ToastUtils.showNewToast("会员续费成功！");
                            }
                        } else {
                            if (mUser.isVip.equals("1")) {
                                ToastUtils.showNewToast("会员购买成功！");
                            }
                        }

                        //余额判断
                        if (Integer.parseInt(user.coins) < Integer.parseInt(mUser.coins)) {
                            // coins arrive as strings; cached "20" and fetched "50" parse to 20 <
                            // 50 and show the top-up toast, while an equal or lower balance shows
                            // nothing.
                            ToastUtils.showNewToast("充值成功！");
                        }

                        //保存用户信息
                        LoginSession.saveLoginStatus("phone");
                        // Saved before it is read back through getCurrentUser, so the header below
                        // shows what LoginSession now stores.
                        LoginSession.saveUser(mUser);
                        user = LoginSession.getCurrentUser();
                        //设置用户信息
                        userNameView.setText(user.nickName == null || user.nickName.equals("") ? "请修改昵称" : user.nickName);
                        userIdView.setText("ID:" + user.userName);

                        //头像显示
                        ImageLoader.getInstance().displayImage(LoginSession.getAvatarUrl(), userIconView, displayOptions);
                        if (user.isVip.equals("1")) {    //显示vip
                            vipBadge.setVisibility(View.VISIBLE);
                        } else {
                            vipBadge.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //签到
            if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("check_info"))) {
                // The popup appears only when "check_info" holds a non-empty value and
                // "firstlogin" is true. Either action button in the popup sets "firstlogin" to
                // false, so it stops appearing after one is used.
                if (PrefsManager.getInstance().getBoolean("firstlogin", false)) {
                    showFirstLoginPopup(userIconView, context);
                }
            }

        } else {
            /***用户没有进行登录***/
            editButton.setVisibility(View.INVISIBLE);//修改按钮不可见
            loginButton.setVisibility(View.VISIBLE);
            userNameView.setVisibility(View.INVISIBLE);
            userIdView.setVisibility(View.INVISIBLE);
            ImageLoader.getInstance().displayImage(LoginSession.getAvatarUrl(), userIconView, displayOptions);
        }
    }

    //登录
    protected void startLogin() {
        // The login button, and the avatar, edit and VIP entries when logged out, all land here;
        // the result comes back under loginRequestCode.
        Intent intent = new Intent(context, MsLoginActivity.class);
        ((Activity) context).startActivityForResult(intent, loginRequestCode);
    }

    @Override
    public void onActivityResult(int i, int resultCode, Intent data) {
        // Only RESULT_OK from one of the three request codes refreshes; a cancelled login or
        // settings screen leaves the header as it is.
        if ((i == settingRequestCode || i == loginRequestCode || i == infoRequestCode) && resultCode == Activity.RESULT_OK) {
            refreshUserInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When vip_pay reads "start" it is set to "end" before refreshing, so each mark triggers
        // only one refresh, however many resumes follow.
        if ("start".equals(PrefsManager.getInstance().getString("vip_pay"))) {
            PrefsManager.getInstance().putString("vip_pay", "end");
            refreshUserInfo();
        }
    }

    /**
     * 点击监听器
     */
    private class MineClickListener extends DebouncedClickListener {
        @Override
        public void onSafeClick(final View v) {
            // The avatar and edit button open the profile editor when logged in and the login
            // screen otherwise; the return skips the rest of the checks.
            if (v == userIconView || (v == editButton)) {
                if (LoginSession.isLoggedIn()) {
                    Intent intent = new Intent(context, UserEditActivity.class);
                    ((Activity) context).startActivityForResult(intent, loginRequestCode);
                    return;

                }
                startLogin();
            }

            if (v == loginButton) {
                startLogin();
            }

            if (v == payVipLayout) {
                // Buying VIP needs a logged-in user; without one, the login screen opens instead.
                if (LoginSession.isLoggedIn()) {
                    Intent intent = new Intent(context, ActionVipActivity.class);
                    ((Activity) context).startActivityForResult(intent, loginRequestCode);
                    return;
                }
                startLogin();
            }
            if (v == commentLayout) {
                PrefsUtil.openComment(MineActivity.this.context);
            }
            if (v == aboutLayout) {
                Intent intent = new Intent(MineActivity.this.context, AboutActivity.class);
                MineActivity.this.context.startActivity(intent);
            }
            if (v == feedbackLayout) {
                // Opens the default feedback thread and sets its contact field to "来自" plus the
                // app name and "端".
                FeedbackAgent agent = new FeedbackAgent(MineActivity.this.context);
                agent.startDefaultThreadActivity();
                agent.getDefaultThread().setContact("来自" + GlobalConfig.appName + "端");
            }
        }
    }


    /**
     * Replaces the library's rounded-corner drawing with RoundedAvatarDrawable, which sets its
     * corner radii to half the width and half the height. The avatar is therefore drawn as an oval
     * that fits the view, and as a circle when the view is square.
     */
    private class RoundedAvatarDisplayer extends RoundedBitmapDisplayer {
        public RoundedAvatarDisplayer(int cornerRadius) {
            super(cornerRadius);
        }

        @Override
        public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
            // this.margin is the parent displayer's margin, and the drawable insets each bitmap
            // edge by that amount.
            imageAware.setImageDrawable(new RoundedAvatarDrawable(bitmap, this.margin));
        }

        public class RoundedAvatarDrawable extends Drawable {
            private final BitmapShader shader;
            private final Paint paint;
            private final RectF drawRect = new RectF();
            /**
             * With 0, drawRect covers the full bounds; a positive value would shrink it by that
             * many pixels on each side.
             */
            private final int borderInset = 0;
            /**
             * The part of the bitmap to show: the whole bitmap minus margin on every side. For
             * example, a 100x100 bitmap with margin 0 gives 0,0,100,100.
             */
            private RectF sourceRect;

            public RoundedAvatarDrawable(Bitmap bitmap, int margin) {
                // CLAMP repeats the edge pixels wherever the mapped area falls outside the bitmap.
                this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                this.sourceRect = new RectF((float) margin, (float) margin, (float) (bitmap.getWidth() - margin), (float) (bitmap.getHeight() - margin));
                this.paint = new Paint();
                this.paint.setAntiAlias(true);
                this.paint.setShader(this.shader);
            }

            @Override
            public void draw(Canvas canvas) {
                // Radii of half the width and half the height turn the rounded rectangle into an
                // ellipse; 120x120 bounds give radii of 60 and so a circle.
                canvas.drawRoundRect(this.drawRect, this.drawRect.width() / 2.0F, this.drawRect.height() / 2.0F, this.paint);
            }

            @Override
            public int getOpacity() {
                return -3;
            }

            @Override
            public void setAlpha(int alpha) {
                this.paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter cf) {
                this.paint.setColorFilter(cf);
            }

            @Override
            protected void onBoundsChange(Rect bounds) {
                super.onBoundsChange(bounds);
                // drawRect starts empty and is set only here, so nothing is drawn until the
                // drawable gets bounds.
                this.drawRect.set((float) this.borderInset, (float) this.borderInset, (float) (bounds.width() - this.borderInset), (float) (bounds.height() - this.borderInset));
                Matrix shaderMatrix = new Matrix();
                // FILL scales each axis separately to map sourceRect onto drawRect. For example, a
                // 200x100 source in 100x100 bounds is scaled 0.5 across and 1 down, so a
                // non-square avatar is stretched, not cropped.
                shaderMatrix.setRectToRect(this.sourceRect, this.drawRect, Matrix.ScaleToFit.FILL);
                this.shader.setLocalMatrix(shaderMatrix);
            }
        }
    }
}
