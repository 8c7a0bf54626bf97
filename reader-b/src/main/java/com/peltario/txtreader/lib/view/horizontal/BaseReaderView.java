/*
 * Keeps two screen-sized page bitmaps and the page-turn animation that draws them for a
 * horizontally paged reader. Both bitmaps are recreated on every size change, and the new size is
 * passed to the animation and the layout. Subclasses swap the bitmaps after a turn, and the
 * animation is chosen from the page style. Both bitmaps are recycled when the view leaves the
 * window.
 */
package com.peltario.txtreader.lib.view.horizontal;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.peltario.txtreader.lib.animation.AutoReadAnimation;
import com.peltario.txtreader.lib.animation.BaseAnimation;
import com.peltario.txtreader.lib.animation.CoverAnimation;
import com.peltario.txtreader.lib.animation.NoneAnimation;
import com.peltario.txtreader.lib.animation.SimulationAnimation;
import com.peltario.txtreader.lib.animation.SlideAnimation;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.utils.DensityUtil;
import com.peltario.txtreader.lib.utils.TxtUtils;
import com.peltario.txtreader.lib.view.AbsViewLayout;

public abstract class BaseReaderView extends View {

    /**
     * Must be set before getBaseAnimation is called with AUTO_SCROLL, because initAutoAnimation
     * reads the title sizes from it.
     */
    public Setting mSetting;
    public AbsViewLayout viewLayout;
    protected Context mContext;
    /**
     * The linear interpolator makes each scroll advance at a constant speed; subclasses read its
     * position in computeScroll.
     */
    protected Scroller mScroller;
    protected BaseAnimation baseAnimation;

    protected Bitmap mCurrPageBitmap;
    protected Bitmap mNextPageBitmap;
    protected int mViewHeight = 0;
    protected int mViewWidth = 0;
    private Bitmap temp;


    public BaseReaderView(Context context) {
        this(context, null);
    }

    public BaseReaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseReaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mScroller = new Scroller(getContext(), new LinearInterpolator());
    }

    public Bitmap getCurrPageBitmap() {
        return mCurrPageBitmap;
    }

    public Bitmap getNextPageBitmap() {
        return mNextPageBitmap;
    }

    /**
     * Swapping the references lets the page already drawn into the next bitmap become current
     * without a new allocation; temp is cleared so the field keeps no extra reference.
     */
    public void changeBitmap() {
        //交换当前页与下一页的bitmap
        temp = mCurrPageBitmap;
        mCurrPageBitmap = mNextPageBitmap;
        mNextPageBitmap = temp;
        temp = null;

    }

    public int getReaderViewWidth() {
        return mViewWidth;
    }

    public int getReaderViewHeight() {
        return mViewHeight;
    }

    /**
     * 通过ViewHeight，ViewWidth，创建mCurrPageBitmap，mNextPageBitmap
     */
    protected void createPageBitmap() {
        // Bitmap.createBitmap rejects a zero width or height, which can arrive before layout.
        if (mViewWidth > 0 && mViewHeight > 0) {
            // RGB_565 takes 2 bytes per pixel, so a 1080x1920 page costs 1080*1920*2 = 4,147,200
            // bytes per bitmap.
            mCurrPageBitmap = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.RGB_565);
            mNextPageBitmap = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.RGB_565);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        // The new bitmaps start blank and must be drawn again before they show content.
        createPageBitmap();
        if (baseAnimation != null) {
            baseAnimation.updataViewSize(w, h);
        }
        if (viewLayout != null) {
            viewLayout.updataReadViewSize(w, h);
        }

    }

    public BaseAnimation getBaseAnimation() {
        return baseAnimation;
    }

    /**
     * Returns null on every path; the chosen animation is stored in baseAnimation and read through
     * getBaseAnimation(). Styles not listed fall back to the cover animation.
     */
    public BaseAnimation getBaseAnimation(PageStyle pageMode) {
        BaseAnimation anim = null;
        switch (pageMode) {
            case NONE:
                anim = new NoneAnimation(this);
                break;
            case SLIDE:
                anim = new SlideAnimation(this);
                break;
            case COVER:
                anim = new CoverAnimation(this);
                break;
            case SIMULATION:
                anim = new SimulationAnimation(this);
                break;
            case AUTO_SCROLL:
                // Auto scroll returns early so the animation gets its bar heights and is started
                // before it is used.
                baseAnimation = new AutoReadAnimation(this);
                initAutoAnimation(baseAnimation);
                return null;
            default:
                anim = new CoverAnimation(this);
        }
        baseAnimation = anim;
        return null;
    }

    private void initAutoAnimation(BaseAnimation baseAnimation) {
        if (baseAnimation != null) {
            AutoReadAnimation current = (AutoReadAnimation) baseAnimation;
            // The title bar height is the line height of the title text size in px plus the top
            // and bottom margins converted from dp.
            int h = TxtUtils.getLineHeight(DensityUtil.sp2px(mContext, mSetting.getTopTitleTextSize())) + DensityUtil.dip2px(mContext, (mSetting.getTopTitleMarginTop() + mSetting.getTopTitleMarginBottom()));
            current.setTitleBarH(h);
            // The bottom bar is a fixed 40dp, for example 120 px at density 3.
            current.setBottomBarH(DensityUtil.dip2px(mContext, 40.0F));
            current.initAutoReader();
        }
    }

    /**
     * 从窗口移除时回收两张页面bitmap
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The isRecycled check keeps a bitmap from being recycled twice.
        if (mCurrPageBitmap != null && !mCurrPageBitmap.isRecycled()) {
            mCurrPageBitmap.recycle();
        }
        if (mNextPageBitmap != null && !mNextPageBitmap.isRecycled()) {
            mNextPageBitmap.recycle();
        }

    }


}
