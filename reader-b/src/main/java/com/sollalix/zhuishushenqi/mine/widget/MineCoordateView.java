/*
 * Header of the mine page, built on a custom CoordinatorLayout. It inflates the profile layout,
 * adds an extra toolbar row and listens to the app bar's scroll offset. As the bar collapses, a
 * fade factor scales the avatar shadow and fades the login area. At full collapse the toolbar's
 * account, settings and divider views replace the expanded settings and back icons. At full
 * expansion or full collapse it posts a StatusBarStyleEvent, which MineFragment applies to the
 * window. setUserInfo and setVIPView fill it from outside, and clicks open settings, login or
 * profile editing. It registers on the event bus in init and unregisters on detach.
 */
package com.sollalix.zhuishushenqi.mine.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.community.image.ForumResources;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.NewCoverView;
import com.sollalix.zhuishushenqi.community.widget.YJToolBar;
import com.sollalix.zhuishushenqi.community.widget.widget.AppBarLayout;
import com.sollalix.zhuishushenqi.community.widget.widget.CoordinatorLayout;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.mine.event.StatusBarStyleEvent;
import com.sollalix.zhuishushenqi.mine.stats.MineStatistics;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.UserInfo;
import com.sollalix.zhuishushenqi.ui.SettingsActivity;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.sollalix.zhuishushenqi.ui.user.ModifyUserInfoActivity;
import com.sollalix.zhuishushenqi.util.AppLog;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.util.Date;

public class MineCoordateView extends CoordinatorLayout implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {
    private YJToolBar toolBar;
    private TextView accountText;
    private ImageView settingIcon;
    private View divider;
    private FrameLayout shadowView;
    private ImageView vipIcon;
    private View vipView;
    private TextView nicknameText;
    private TextView idText;
    private NewCoverView avatarView;
    private ImageView levelIcon;
    private ImageView attrIcon;
    private ImageView normalSettingIcon;
    private TextView loginText;
    private ImageView backIcon;
    private RelativeLayout loginLayout;

    /**
     * Kept from construction and used to start every activity launched from onClick.
     */
    private Context context;

    /**
     * Starts at -1 so a first callback at offset 0 is not skipped as a repeat.
     */
    private int lastOffset = -1;
    /**
     * Stays 0 until the first offset change, then keeps the value the app bar reported at that
     * time.
     */
    private int totalScrollRange;

    //昵称修改时间
    private Date nicknameUpdatedDate;

    public MineCoordateView(Context context) {
        super(context);
        init(context);
    }

    public MineCoordateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MineCoordateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context ctx) {
        context = ctx;
        LayoutInflater.from(context).inflate(R.layout.view_mine_person, this);

        // Inflated with no parent so it can be handed to the toolbar through addExtraChildView.
        // Its children are therefore looked up on this view, not through findViewById of the
        // layout.
        View toolbarExtraView = View.inflate(context, R.layout.min_toolbar_extra, null);

        // 初始化标题栏元素
        toolBar = findViewById(R.id.mine_toolbar);
        accountText = toolbarExtraView.findViewById(R.id.mine_account);
        settingIcon = toolbarExtraView.findViewById(R.id.mine_setting);
        divider = toolbarExtraView.findViewById(R.id.line);
        // This toolbar settings icon and the expanded setting_normal icon both route to the same
        // settings branch in onClick.
        settingIcon.setOnClickListener(this);

        // 隐藏回退按钮和标题
        toolBar.addExtraChildView(toolbarExtraView)
                .hideBackIcon()
                .hideGravityTitle();

        // 初始化CoordinatorLayout子元素
        AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        // Every scroll of the app bar now calls onOffsetChanged, which drives all the fading and
        // icon swapping.
        appBarLayout.addOnOffsetChangedListener(this);

        shadowView = findViewById(R.id.fl_shadow_view);
        vipIcon = findViewById(R.id.ico_vip);
        vipView = findViewById(R.id.view_vip);
        nicknameText = findViewById(R.id.tx_nickname);
        idText = findViewById(R.id.text_id);
        avatarView = findViewById(R.id.img_avatar);
        avatarView.setOnClickListener(this);
        levelIcon = findViewById(R.id.leval);
        attrIcon = findViewById(R.id.attr);
        normalSettingIcon = findViewById(R.id.setting_normal);
        normalSettingIcon.setOnClickListener(this);
        loginText = findViewById(R.id.tx_login);
        loginText.setOnClickListener(this);
        // Paired with the unregister in onDetachedFromWindow.
        EventBusHolder.getBus().register(this);
        loginLayout = findViewById(R.id.rl_login);
        backIcon = findViewById(R.id.img_back_mine);
        backIcon.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHolder.getBus().unregister(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The app bar can report the same offset more than once. Skipping repeats avoids redoing
        // the scaling, the status bar posts and the visibility work.
        if (lastOffset == i) return;
        lastOffset = i;
        if (totalScrollRange == 0) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }

        // 1.0f：完全显示标题栏
        // 0.0f：完全折叠标题栏（显示标题）
        float alpha =
                (float) (
                        1 -
                                (Math.abs(i) * 100 / totalScrollRange / 100.0)
                )
                ;

        // The alpha above is 1 minus the collapsed share, taken in whole percents by integer
        // division. With range 300, offset -150 gives 15000/300 = 50, so 0.5. Offset -1 gives
        // 100/300 = 0, so alpha stays 1.0. Pivots at the top-left make the shadow shrink toward
        // that corner.
        shadowView.setPivotX(0);
        shadowView.setPivotY(0);
        // The shadow scales with alpha down to half size and stays at 0.5 from there on, so it
        // never gets smaller than half.
        if (alpha > 0.5) {
            shadowView.setScaleX(alpha);
            shadowView.setScaleY(alpha);
        } else {
            shadowView.setScaleX(0.5f);
            shadowView.setScaleY(0.5f);
        }

        // Exact comparisons work because alpha is exactly 1 only at 0 percent and exactly 0 only
        // when the offset equals the range. A dark status bar style is posted when fully expanded
        // and a light one when fully collapsed. Offsets in between post nothing.
        if (alpha == 1) {
            EventBusHolder.getBus().post(new StatusBarStyleEvent(false));
        } else if (alpha == 0) {
            EventBusHolder.getBus().post(new StatusBarStyleEvent(true));
        }

        AppLog.error("MineCoordateView", "alpha:" + alpha);
        // The login area, back icon and login prompt fade together. They are fully opaque at alpha
        // 1 and invisible at 0.
        loginLayout.setAlpha(alpha);
        backIcon.setAlpha(alpha);
        loginText.setAlpha(alpha);

        // 完全折叠时显示账户、设置和分隔线，否则隐藏
        if (Math.abs(i) == totalScrollRange) {
            // Reached only at full collapse. Each switch flips a view only between GONE and
            // VISIBLE, so a view left INVISIBLE elsewhere is not touched.
            if (accountText.getVisibility() == GONE) {
                accountText.setVisibility(VISIBLE);
            }
            if (settingIcon.getVisibility() == GONE) {
                settingIcon.setVisibility(VISIBLE);
            }
            if (normalSettingIcon.getVisibility() == VISIBLE) {
                normalSettingIcon.setVisibility(GONE);
            }
            if (backIcon.getVisibility() == VISIBLE) {
                backIcon.setVisibility(GONE);
            }
            if (divider.getVisibility() == GONE) {
                divider.setVisibility(VISIBLE);
            }
        } else {
            // Any other offset restores the expanded layout, the exact reverse of the collapsed
            // branch.
            if (accountText.getVisibility() == VISIBLE) {
                accountText.setVisibility(GONE);
            }
            if (settingIcon.getVisibility() == VISIBLE) {
                settingIcon.setVisibility(GONE);
            }
            if (normalSettingIcon.getVisibility() == GONE) {
                normalSettingIcon.setVisibility(VISIBLE);
            }
            if (backIcon.getVisibility() == GONE) {
                backIcon.setVisibility(VISIBLE);
            }
            if (divider.getVisibility() == VISIBLE) {
                divider.setVisibility(GONE);
            }
        }
    }

    public final void setUserInfo(UserInfo userInfo) {
        // A null user means logged out: the login prompt is shown, the profile area and back icon
        // are hidden, the default avatar is set and the VIP marks are removed. The nickname and ID
        // texts keep their last values.
        if (userInfo == null) {
            loginLayout.setVisibility(GONE);
            backIcon.setVisibility(GONE);
            loginText.setVisibility(VISIBLE);

            avatarView.setlocalImageUrl(R.drawable.img_default);
            vipIcon.setVisibility(GONE);
            vipView.setVisibility(GONE);
        } else {
            loginLayout.setVisibility(VISIBLE);
            backIcon.setVisibility(VISIBLE);
            loginText.setVisibility(GONE);

            // Requests the avatar with scale argument 2 and uses img_default as the fallback
            // image.
            avatarView.setImageUrl(
                    userInfo.getScaleAvatar(2),
                    R.drawable.img_default
            );
            nicknameText.setText(userInfo.getNickname());
            idText.setText("ID: " + userInfo.getId());

            // Levels are counted from 1, so level 1 uses index 0. Level 0 gives -1, and any level
            // above the table size is out of range; both fall back to the first icon.
            int lv = userInfo.getLv() - 1;
            if (lv >= 0 && lv < ForumResources.levelIcons.length) {
                levelIcon.setBackgroundResource(ForumResources.levelIcons[lv]);
            } else {
                levelIcon.setBackgroundResource(ForumResources.levelIcons[0]);
            }

            // 保存用户昵称更新时间
            nicknameUpdatedDate = userInfo.getNicknameUpdated();

            // 角色徽章
            if (0 == userInfo.getStateType()) {
                attrIcon.setVisibility(GONE);
            } else {
                attrIcon.setVisibility(VISIBLE);
                attrIcon.setBackgroundResource(ForumResources.roleIcons[userInfo.getStateType()]);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.mine_setting || viewId == R.id.setting_normal) {
            Intent intent = new Intent(context, SettingsActivity.class);
            // Tells SettingsActivity it was opened from this page.
            intent.putExtra("from_user_info", true);
            context.startActivity(intent);

            MineStatistics.reportSettingsClick();
        } else if (viewId == R.id.tx_login) {
            Intent intent = AuthLoginActivity.buildIntent(context);
            intent.putExtra("KEY_SOURCE", AuthLoginActivity.Source.HOME);
            context.startActivity(intent);
        } else if (viewId == R.id.img_avatar || viewId == R.id.img_back_mine || viewId == R.id.rl_login) {
            // intentType records login state. 0 means the login screen was opened, and 1 leads to
            // profile editing below.
            int intentType;
            if (UserManager.isLoggedIn()) {
                intentType = 1;
            } else {
                intentType = 0;
                Intent intent = AuthLoginActivity.buildIntent(context);
                intent.putExtra("KEY_SOURCE", AuthLoginActivity.Source.HOME);
                context.startActivity(intent);
            }

            if (intentType != 0) {
                // A missing nickname update time becomes the epoch, so ModifyUserInfoActivity
                // receives 0 milliseconds instead of failing on a null.
                if (nicknameUpdatedDate == null) {
                    nicknameUpdatedDate = new Date(0);
                }
                context.startActivity(ModifyUserInfoActivity.newIntent(context, nicknameUpdatedDate.getTime()));

                MineStatistics.reportHeaderClick();
            }
        }
    }

    public void setVIPView(PayBalance payBalance) {
        // A null balance and a non-monthly balance both hide the VIP icon and banner. Only a
        // monthly balance shows them.
        if (payBalance == null) {
            vipIcon.setVisibility(GONE);
            vipView.setVisibility(GONE);
        } else if (payBalance.isMonthly()) {
            vipIcon.setVisibility(VISIBLE);
            vipView.setVisibility(VISIBLE);
        } else {
            vipIcon.setVisibility(GONE);
            vipView.setVisibility(GONE);
        }
    }
}
