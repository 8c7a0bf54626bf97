/*
 * Shelf header layout that shows either a title or a sign-in area; getLayoutId supplies
 * bookshelf_header_msg to BaseLayout. Its views are injected through ZSHeaderView_ViewBinding, and
 * clicks on iv_sign reach sign(). resetView switches back to the plain title when the user counts
 * as new or is not logged in, and it stops the countdown timer and both slide animations.
 */
package com.android.zhuishushenqi.module.booksshelf;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.base.BaseLayout;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.util.AccountUtils;

public class ZSHeaderView extends BaseLayout {

    @BindView(R.id.title)
    TextView titleText;

    @BindView(R.id.shelf_sign_layout)
    LinearLayout shelfSignView;

    private int state = 4;

    @BindView(R.id.iv_sign)
    Button iv_sign;

    @BindView(R.id.tv_big_packet)
    TextView mPacketview;

    private TranslateAnimation slideInAnim;

    private TranslateAnimation slideOutAnim;

    private CountDownTimer countDownTimer;

    public ZSHeaderView(@NonNull Context context) {
        super(context);
    }

    public ZSHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZSHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.bookshelf_header_msg;
    }

    /**
     * Nothing changes for a logged-in user who is not new. The null check on both bound views
     * skips the reset if binding has not yet run, and each timer or animation is cancelled only if
     * it exists.
     */
    @Override
    protected final void resetView() {
        new NewUserUtil();
        if(NewUserUtil.isNewUser() || !AccountUtils.isLoggedIn()){
            if(titleText!=null&&shelfSignView!=null) {
                titleText.setVisibility(VISIBLE);
                shelfSignView.setVisibility(GONE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (slideInAnim != null) {
                    slideInAnim.cancel();
                }
                if (slideOutAnim != null) {
                    slideOutAnim.cancel();
                }
            }
        }
    }

    @OnClick({R.id.iv_sign})
    void sign() {
    }
}
