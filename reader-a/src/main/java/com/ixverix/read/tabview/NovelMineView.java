/*
 * Builds the "mine" tab: the login state, nickname, ID, round avatar and VIP badge, plus rows that
 * open VIP purchase, an app-market rating, about, feedback and settings. The constructor inflates
 * the layout, finds the views, fills the user info from LoginSession and then attaches one
 * debounced listener shared by most of the rows. Editing, VIP and login screens are started for a
 * result with loginRequestCode and settings with settingRequestCode, so the context must be an
 * Activity to receive them. A static first-login popup offers the welfare and action screens and
 * clears the "firstlogin" flag when either is chosen. The avatar is drawn by a custom displayer
 * that clips the bitmap to an oval.
 */
package com.ixverix.read.tabview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.feedback.FeedbackAgent;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.PrefsUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.ixverix.read.R;
import com.ixverix.read.activity.AboutActivity;
import com.ixverix.read.activity.ActionActivity;
import com.ixverix.read.activity.ActionVipActivity;
import com.ixverix.read.activity.MsLoginActivity;
import com.ixverix.read.activity.MsSettingActivity;
import com.ixverix.read.activity.UserEditActivity;
import com.ixverix.read.model.MissUser;
import com.ixverix.read.session.LoginSession;
import com.ixverix.read.view.CustomPopupWindow;
import com.ixverix.read.welfare.WelfActivity;

public class NovelMineView extends AbsRelativeLayout {
    private LinearLayout payVipLayout;

    private LinearLayout commentLayout;
    private LinearLayout aboutLayout;
    private LinearLayout feedbackLayout;

    private TextView userName;
    private TextView userId;
    private TextView loginButton, editButton;
    private ImageView userIcon, vipBadge;

    private MissUser user;
    private DisplayImageOptions imageOptions;

    /**
     * Static so the static button handlers in bindPopupButtons can dismiss it; it is assigned only
     * after the buttons are bound, which is fine because no button can be tapped before the popup
     * is shown.
     */
    public static CustomPopupWindow firstLoginPopup;

    private final int loginRequestCode = 10001;
    private final int settingRequestCode = 10002;
    public final int extraRequestCode = 10003;

    private MineClickListener clickListener = new MineClickListener();

    private class MineClickListener extends DebouncedClickListener {
        @Override
        public void onSafeClick(View v) {
            // Tapping the avatar or edit button opens profile editing when logged in; otherwise it
            // falls through to the login screen, as does the VIP row.
            if (v == userIcon || v == editButton) {
                if (LoginSession.isLoggedIn()) {
                    Intent intent = new Intent(context, UserEditActivity.class);
                    ((Activity) context).startActivityForResult(intent, loginRequestCode);
                    return;
                }
                goToLogin();
            } else if (v == loginButton) {
                goToLogin();
            } else if (v == payVipLayout) {
                if (LoginSession.isLoggedIn()) {
                    Intent intent = new Intent(context, ActionVipActivity.class);
                    ((Activity) context).startActivityForResult(intent, loginRequestCode);
                    return;
                }
                goToLogin();
            } else if (v == commentLayout) {
                PrefsUtil.openAppMarket(context);
            } else if (v == aboutLayout) {
                Intent intent = new Intent(context, AboutActivity.class);
                context.startActivity(intent);
            } else if (v == feedbackLayout) {
                // The feedback thread is tagged with a contact string meaning "from the <app name>
                // client", so feedback can be told apart by app.
                FeedbackAgent agent = new FeedbackAgent(context);
                agent.startDefaultThreadActivity();
                String where = "来自" + GlobalConfig.appName + "端";
                agent.getDefaultThread().setContact(where);
            }
        }
    }

    public static void showFirstLoginPopup(View parent, final Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_first_login_pop, null);
        bindPopupButtons(contentView, context);
        firstLoginPopup = new CustomPopupWindow.Builder(context)
                .setContentView(contentView)
                .setSize(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                .create().showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private static void bindPopupButtons(View v, final Context context) {
        ImageView popSignBtn = (ImageView) v.findViewById(R.id.pop_sign_btn);
        ImageView newMore = (ImageView) v.findViewById(R.id.btn_new_more);
        ImageView newOther = (ImageView) v.findViewById(R.id.btn_new_other);

        // The sign button only closes the popup and leaves the "firstlogin" flag set, whereas the
        // other two buttons clear it before opening their screens.
        popSignBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                firstLoginPopup.dismiss();
            }
        });
        newOther.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                PrefsManager.getInstance().putBoolean("firstlogin", false);
                Intent intent = new Intent(context, WelfActivity.class);
                context.startActivity(intent);
                firstLoginPopup.dismiss();
            }
        });
        newMore.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                PrefsManager.getInstance().putBoolean("firstlogin", false);
                Intent intent = new Intent(context, ActionActivity.class);
                context.startActivity(intent);
                firstLoginPopup.dismiss();
            }
        });
    }

    public NovelMineView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initViews();
        updateUserInfo();
        setupListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_nov_mine;
    }

    public void initViews() {
        payVipLayout = (LinearLayout) findViewById(R.id.mine_pay_vip);

        commentLayout = (LinearLayout) findViewById(R.id.mine_comment);
        aboutLayout = (LinearLayout) findViewById(R.id.mine_about);
        feedbackLayout = (LinearLayout) findViewById(R.id.mine_feedback);

        userName = (TextView) findViewById(R.id.tvUserName);
        userId = (TextView) findViewById(R.id.tvUserId);
        loginButton = (TextView) findViewById(R.id.btn_login);
        userIcon = (ImageView) findViewById(R.id.mine_user_icon);
        vipBadge = (ImageView) findViewById(R.id.user_vip);
        editButton = (TextView) findViewById(R.id.tvEdit);
    }

    public void updateUserInfo() {
        // The options are rebuilt on every call; the default user icon is shown while loading, for
        // empty URLs and on failure, and ARGB_4444 stores two bytes per pixel instead of four.
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.user_icon_defulte)
                .showImageForEmptyUri(R.drawable.user_icon_defulte)
                .showImageOnFail(R.drawable.user_icon_defulte)
                .cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.ARGB_4444)
                .displayer(new RoundedDisplayer(0)).build();
        // The user is fetched before the login check, and its nickName, userName and isVip fields
        // are read only on the logged-in branch.
        user = LoginSession.getCurrentUser();
        if (LoginSession.isLoggedIn()) {
            setViewsVisible(editButton, userName, userId);
            loginButton.setVisibility(View.GONE);
            // With no nickname the name line asks the user to edit it ("please change your
            // nickname"); the ID line shows userName in both cases.
            if (!TextUtils.isEmpty(user.nickName)) {
                userName.setText(user.nickName);
                userId.setText("ID:" + user.userName);
            } else {
                userName.setText("请修改昵称");
                userId.setText("ID:" + user.userName);
            }
            ImageLoader.getInstance().displayImage(LoginSession.getAvatarUrl(), userIcon, imageOptions);
            // The badge shows only for the exact string "1"; calling equals on the literal also
            // handles a null isVip.
            if ("1".equals(user.isVip)) {
                vipBadge.setVisibility(View.VISIBLE);
            } else {
                vipBadge.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the space of the hidden name, ID and edit views, so
            // the header layout does not shift when logged out.
            editButton.setVisibility(View.INVISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            userName.setVisibility(View.INVISIBLE);
            userId.setVisibility(View.INVISIBLE);
        }
    }

    public void setupListeners() {
        loginButton.setOnClickListener(clickListener);
        payVipLayout.setOnClickListener(clickListener);
        commentLayout.setOnClickListener(clickListener);
        aboutLayout.setOnClickListener(clickListener);
        feedbackLayout.setOnClickListener(clickListener);
        userIcon.setOnClickListener(clickListener);
        editButton.setOnClickListener(clickListener);
        // Settings is the only row given its own listener, which is not debounced; the result
        // returns under settingRequestCode.
        findViewById(R.id.mine_setting).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context)
                        .startActivityForResult(
                                new Intent(context, MsSettingActivity.class), settingRequestCode);
            }
        });
    }

    protected void goToLogin() {
        Intent intent = new Intent(context, MsLoginActivity.class);
        ((Activity) context).startActivityForResult(intent, loginRequestCode);
    }

    /**
     * Replaces the displayer's default drawing with RoundedDrawable and passes the inherited
     * margin along.
     */
    private class RoundedDisplayer extends RoundedBitmapDisplayer {

        public RoundedDisplayer(int roundPixels) {
            super(roundPixels);
        }

        @Override
        public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
            imageAware.setImageDrawable(new RoundedDrawable(bitmap, margin));
        }

        public class RoundedDrawable extends Drawable {
            private final Paint paint;
            private final BitmapShader shader;
            private final int inset;

            private RectF srcRect;
            private final RectF bounds = new RectF();

            public RoundedDrawable(Bitmap bitmap, int inset) {
                this.inset = 0;
                this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

                // The source rectangle is the bitmap shrunk on each side by the constructor
                // argument, while the inset field itself is fixed at 0.
                this.srcRect = new RectF(inset, inset, bitmap.getWidth() - inset, bitmap.getHeight() - inset);

                this.paint = new Paint();
                this.paint.setAntiAlias(true);
                this.paint.setShader(shader);
            }

            @Override
            public void draw(Canvas canvas) {
                // Using half the width and height as the corner radii turns the rectangle into an
                // ellipse; with 100x100 bounds both radii are 50, which draws a circle.
                canvas.drawRoundRect(bounds, bounds.width() / 2, bounds.height() / 2, paint);
            }

            @Override
            public int getOpacity() {
                // Reported as translucent because the area outside the oval is left transparent.
                return PixelFormat.TRANSLUCENT;
            }

            @Override
            protected void onBoundsChange(Rect bounds) {
                super.onBoundsChange(bounds);
                // The draw rectangle is recomputed on every bounds change, and the shader matrix
                // maps the bitmap source onto it with FILL, which stretches the image to the view
                // without keeping its aspect ratio.
                this.bounds.set(0 + inset, 0 + inset, bounds.width() - inset, bounds.height() - inset);

                Matrix shaderMatrix = new Matrix();
                shaderMatrix.setRectToRect(srcRect, this.bounds, Matrix.ScaleToFit.FILL);
                shader.setLocalMatrix(shaderMatrix);
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter cf) {
                paint.setColorFilter(cf);
            }
        }
    }
}
