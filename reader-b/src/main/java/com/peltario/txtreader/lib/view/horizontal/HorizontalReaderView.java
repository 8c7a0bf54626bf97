/*
 * Shows horizontally paged book text and routes touches to page turning, long-press selection or
 * auto reading. On the first draw both page bitmaps are filled with the theme background. After
 * that, onDraw hands the canvas to the animation: drawMove while the touch helper reports a turn
 * running, otherwise drawStatic followed by a bookmark update when the visible page or chapter has
 * changed. computeScroll feeds Scroller positions to the animation as touch points and clears the
 * running flag once the scroll ends. initReaderView must run before any touch or draw, because it
 * creates the animation and helpers those paths use.
 */
package com.peltario.txtreader.lib.view.horizontal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.peltario.txtreader.lib.animation.AutoReadAnimation;
import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.reader.SelectedStatus;
import com.peltario.txtreader.lib.reader.TurnPageListener;
import com.peltario.txtreader.lib.reader.drawpage.LongClickHelper;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.settings.Theme;
import com.peltario.txtreader.lib.utils.ScreenUtils;
import com.peltario.txtreader.lib.view.AbsViewLayout;

/**
 * 水平翻页模式的时候 本类是PageWidget 翻页
 * 1.本类处理onDraw 画出上一页或者 当前页的bitmap
 * 2.分发touch 给onReaderViewTouchHelper 处理翻页点击事件 / 调用不同翻页模式的子类动画 绘制出来
 * onReaderViewTouchHelper:自定义处理类 抽取处理基本touch 翻页事件
 */
public class HorizontalReaderView extends BaseReaderView {

    public boolean isLongPress = false;
    public boolean isShowCopy = false;
    public OnReaderViewTouchHelper touchHelper;
    private LongClickHelper longClickHelper;
    private onTouchEventListener eventListener;
    private Paint photoPaint;
    /**
     * Cleared after the first onDraw has painted both bitmaps, so the background is painted only
     * once.
     */
    public boolean isFiristDraw = true;
    /**
     * Starting at -1 makes the first setBookMark call treat the page as changed unless its index
     * is also -1.
     */
    public int currentPageNumber = -1;
    public int currentChapterIndex = -1;

    public HorizontalReaderView(Context context) {
        this(context, null);
    }

    public HorizontalReaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalReaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initReaderView(final Setting setting, AbsViewLayout viewLayout) {
        // With a null argument nothing is created, so the touch helper, long-click helper and
        // animation stay unset.
        if (setting == null || viewLayout == null) {
            return;
        }
        mSetting = setting;
        this.viewLayout = viewLayout;

        // The return value is ignored because the animation is stored in baseAnimation. This call
        // must come after mSetting is assigned, since auto-scroll setup reads it.
        getBaseAnimation(setting.getPageStyle());
        longClickHelper = new LongClickHelper(mContext, this, setting);
        touchHelper = new OnReaderViewTouchHelper(mContext, viewLayout, this);
        // The listener is registered only when long click is enabled; returning true consumes the
        // press.
        if (setting.getLongClick()) {
            this.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //长按复制或者其他功能触发
                    Log.d("ReaderView", "long click================");
                    if (setting.getTtsReader()) {
                        //tts朗读页面不考虑长按复制功能
                        return false;
                    }
                    // A long press that fires while a page is being dragged is ignored, so the
                    // turn is not interrupted.
                    if (touchHelper != null && touchHelper.isRuning && touchHelper.isMove) {
                        //翻页正在拖动过程中触发长按 不作处理
                        return false;
                    }

                    isLongPress = true;
                    isShowCopy = true;
                    // The selection index is reset to 0 before the highlight background is drawn.
                    longClickHelper.longPressIndex = 0;
                    longClickHelper.drawTextBackground();

                    return true;
                }
            });
        }

    }

    /****************************************************************************************************************
     * 公共 接口
     * *********/

    public boolean isFullScreen() {
        // True only when the view height exactly equals the reported screen height.
        return mViewHeight == ScreenUtils.getScreenHeight(mContext);
    }

    public void setCurrentPageNumber(int pageNum) {
        this.currentPageNumber = pageNum;
    }

    public void onMenuItemClickListener(SelectedStatus currentSelectedStatus) {
        if (longClickHelper != null) {
            longClickHelper.onMenuItemClickListener(currentSelectedStatus);
        }

    }

    public void setTurnPageListener(TurnPageListener turnPageListener) {
        if (touchHelper != null) {
            touchHelper.setTurnPageListener(turnPageListener);
        }
    }

    public AbsViewLayout getAbsViewLayout() {
        return viewLayout;
    }

    public boolean getIsLongPress() {
        return isLongPress;
    }

    public LongClickHelper getLongClickHelper() {
        return longClickHelper;
    }

    /**************************************************************************************************************************************
     * 基类事件 方法
     * **********************/

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An active auto-read animation takes every touch, bypassing the listener, the long-press
        // helper and the page-turn helper.
        if (baseAnimation instanceof AutoReadAnimation) {
            return ((AutoReadAnimation) baseAnimation).onTouchEvent(event);
        }
        if (eventListener != null) {

            eventListener.onTouchEvent(event);

        }
        // View.onTouchEvent is what detects the long press that fires the OnLongClickListener
        // registered in initReaderView.
        super.onTouchEvent(event);

        // The long-press helper sees each event before the touch helper, and only the touch
        // helper's result is returned.
        longClickHelper.onTouchEvent(event);
        //触发点击按钮事件
        return touchHelper.onTouchEvent(event);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        //第一次绘制时先给两张bitmap画上背景
        if (isFiristDraw) {
            // Both bitmaps get the background once, so page text drawn on them later has the theme
            // behind it.
            drawBackground(getNextPageBitmap());
            drawBackground(getCurrPageBitmap());

            isFiristDraw = false;
        }

        if (mCurrPageBitmap == null || mCurrPageBitmap.isRecycled()) {
            return;
        }
        if (mNextPageBitmap == null || mNextPageBitmap.isRecycled()) {
            return;
        }
        //翻页进行中交给动画子类绘制移动过程
        if (touchHelper.getRunning()) {
            baseAnimation.drawMove(canvas);
        } else {
            //不触发翻页时绘制静止页面
            baseAnimation.drawStatic(canvas);
            // The bookmark is updated only while no turn is in progress, so pages passed mid-drag
            // are not recorded.
            setBookMark();
        }
    }

    /**
     * 该页的内容在当前页为更新改页的章节进度
     */
    public void setBookMark() {
        if (viewLayout == null || !(viewLayout instanceof HorizontalReaderLayout)) {
            return;
        }
        HorizontalReaderLayout ri = (HorizontalReaderLayout) viewLayout;
        if (ri == null) {
            return;
        }
        TextPage tp = ri.getCurrentPage();
        if (tp == null) {
            return;
        }
        // A change is detected when the page index differs, or when the index is equal but the
        // chapter differs. For example, stored page 0 of chapter 3 against page 0 of chapter 4
        // takes the else branch, finds 3 != 4 and updates.
        if (tp.index != this.currentPageNumber) {
            this.currentPageNumber = tp.index;
            currentChapterIndex = tp.chapter != null ? tp.chapter.chapterIndex : 0;
            ri.updateBookMark(tp);
        } else {
            int chapterIndex = tp.chapter != null ? tp.chapter.chapterIndex : -1;
            if (this.currentChapterIndex != chapterIndex) {
                this.currentPageNumber = tp.index;
                currentChapterIndex = tp.chapter != null ? tp.chapter.chapterIndex : 0;
                ri.updateBookMark(tp);
            }
        }
    }


    /**
     * 停止动画翻页
     */
    public void abortAnimation() {
        //停止动画的自动轮询
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            // After the abort, the touch point jumps to the scroll's end so the animation draws
            // the finished position.
            baseAnimation.setTouchPoint(mScroller.getFinalX(), mScroller.getFinalY());
            invalidate();
        }
    }

    public Rect getDiscussCountRect() {
        if (viewLayout == null || !(viewLayout instanceof HorizontalReaderLayout)) {
            return null;
        }
        return ((HorizontalReaderLayout) viewLayout).getDiscussCountRect();
    }

    public Rect getTitleBarRect() {
        if (viewLayout == null || !(viewLayout instanceof HorizontalReaderLayout)) {
            return null;
        }
        HorizontalReaderLayout hri = (HorizontalReaderLayout) viewLayout;
        Rect r = null;
        // Stays null until the layout has its factory.
        if (hri.factory != null) {
            r = hri.factory.mTitleBarRect;
        }

        // Null while factory is not yet set.
        return r;
    }

    public TextPage getCurrPage() {
        if (viewLayout == null || !(viewLayout instanceof HorizontalReaderLayout)) {
            return null;
        }
        HorizontalReaderLayout hri = (HorizontalReaderLayout) viewLayout;
        return hri.factory.getCurrPage();
    }


    /**************************************************************************************************************************以下是 内部支持功能
     * 方法 ***/

    /**
     * 初始化背景颜色 和 画笔 绘制背景画笔
     */
    public void drawBackground(Bitmap b) {
        Canvas canvas = new Canvas(b);
        int color;
        // The night theme forces black and ignores any background image or color.
        if (mSetting.getTheme() == Theme.NIGHT_LIGHT) {
            color = Color.parseColor("#000000");
        } else {
            if (mSetting.getBackgroundDrawable() != null) {
                if (photoPaint == null) {
                    photoPaint = new Paint();
                    photoPaint.setDither(true);
                    photoPaint.setFilterBitmap(true);
                }

                //绘制背景底部图片
                Bitmap bitmap = ((BitmapDrawable) mSetting.getBackgroundDrawable()).getBitmap();
                int wRate = mViewWidth;
                int hRate = mViewHeight;

                // Width and height scale independently, so the image fills the page without
                // keeping its aspect ratio. For example, a 540x960 image on a 1080x1920 view gives
                // sx = 2 and sy = 2.
                float sx = (float) wRate / (float) bitmap.getWidth();
                float sy = (float) hRate / (float) bitmap.getHeight();

                Matrix scaleMatrix = new Matrix();
                scaleMatrix.postScale(sx, sy);
                canvas.drawBitmap(((BitmapDrawable) mSetting.getBackgroundDrawable())
                        .getBitmap(), scaleMatrix, photoPaint);

                // Returning here skips drawColor, which would paint over the image.
                return;


            } else {
                color = mSetting.getBackgroundColor();
            }
        }
        canvas.drawColor(color);
    }

    /**
     * 绘制翻页的动画 不断 invalidate 刷新：
     * mScroller.startScroll() -->
     * invalidate() -->
     * computeScroll() ..-->   循环刷新
     */
    @Override
    public void computeScroll() {
        // computeScrollOffset is true while a scroll is active. Each frame sets the touch point
        // and calls invalidate, which leads to the next computeScroll until the scroll ends.
        if (mScroller.computeScrollOffset()) {
            float x = mScroller.getCurrX();
            float y = mScroller.getCurrY();
            baseAnimation.setTouchPoint(x, y);
            //重置翻页状态
            if (mScroller.getFinalX() == x && mScroller.getFinalY() == y) {
                touchHelper.isRuning = false;
            }
            //刷新触发 绘制
            invalidate();
        }
        super.computeScroll();
    }

    public void setOnTouchEventListener(onTouchEventListener listener) {
        eventListener = listener;
    }

    public OnReaderViewTouchHelper getReaderTouchHelper() {
        return touchHelper;
    }

    /**
     * The listener observes every touch except during auto reading; it returns nothing, so it
     * cannot consume an event.
     */
    public interface onTouchEventListener {
        void onTouchEvent(MotionEvent event);
    }
}
