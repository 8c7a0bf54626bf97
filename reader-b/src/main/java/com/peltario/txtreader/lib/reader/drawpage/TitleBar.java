/*
 * Draws the header above the text. This covers an optional right-aligned button View supplied by
 * the reader listener and an optional rounded progress track. It also draws the title, shortened
 * with an ellipsis so it fits beside whichever of those is present. drawTitleBar calls
 * drawTitleBarButton before drawProgress because the track is placed from the button's rectangle.
 * Both rectangles are stored in fields and cleared at the start of each drawTitleBar call.
 */
package com.peltario.txtreader.lib.reader.drawpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.peltario.txtreader.lib.model.ProgressInfo;
import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.reader.ReaderViewManager;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.utils.DensityUtil;
import com.peltario.txtreader.lib.utils.TxtUtils;

public class TitleBar {
    private int backgroundW;
    private int backgroundH;
    private int progressMargin;
    /**
     * 标题栏右侧按钮的位置
     */
    private Rect buttonRect = null;
    /**
     * 顶部的进度
     */
    private Rect mprogressRect = null;
    /**
     * 圆角进度区域的背景区域
     */
    private Rect mBackgroundRect = null;

    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Context context;
    private PageFactory factory;
    private Setting setting;

    public TitleBar(Context context, PageFactory factory, Setting setting) {
        this.context = context;
        this.factory = factory;
        this.setting = setting;
        // The track is 48dp wide and 6dp tall, and the filled bar sits 1dp inside it.
        backgroundW = DensityUtil.dip2px(context, 48);
        backgroundH = DensityUtil.dip2px(context, 6);
        progressMargin = DensityUtil.dip2px(context, 1);
    }

    /**
     * 画页面上方的标题
     * @param canvas
     * @param paint
     * @param title
     * @param rvManager
     * @return 标题栏右侧按钮的位置
     */
    public Rect drawTitleBar(Canvas canvas, Paint paint, String title, ReaderViewManager rvManager, TextPage page, ProgressInfo info, int viewWidth) {
        if (canvas == null) {
            return null;
        }
        //标题
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        int marginLR = DensityUtil.dip2px(context, setting.getSideMargin());
        // Vertical center of the title line: half the line height for the top title text size,
        // plus the top margin.
        int top = TxtUtils.getLineHeight(DensityUtil.sp2px(context, setting.getTopTitleTextSize())) / 2 + DensityUtil.dip2px(context, setting.getTopTitleMarginTop());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centers the glyph box on top. For example, metrics top -30 and bottom 8 give baseline
        // top + 19 - 8 = top + 11.
        float baseline = top + (metrics.bottom - metrics.top) / 2 - metrics.bottom;


        // Cleared so rectangles from the previous page cannot shrink this title.
        buttonRect = null;//先置空
        mBackgroundRect = null;
        if (setting.getShowTitleBarButton() && rvManager != null && rvManager.mReaderListener != null) {
            View view = rvManager.mReaderListener.loadTitleBarButton(page);
            buttonRect = drawTitleBarButton(canvas, view);
        }
        if (setting.getShowTitleProgress() && info != null) {
            mBackgroundRect = drawProgress(canvas, info, buttonRect, viewWidth);
        }
        Rect bottomRect = null;
        if (mBackgroundRect != null && buttonRect != null) {
            // The leftmost of the two is used to limit the title width.
            bottomRect = mBackgroundRect.left < buttonRect.left ? mBackgroundRect : buttonRect;
        } else if (mBackgroundRect != null) {
            bottomRect = mBackgroundRect;
        } else {
            bottomRect = buttonRect;
        }
        if (bottomRect != null) {
            int titleW = (int) paint.measureText(title);
            // Title width budget is the reader width less both margins, the limiting rect's width
            // and a 5dp gap.
            int maxW = factory.getReadViewWidth() - marginLR * 2 - bottomRect.width() - DensityUtil.dip2px(context, 5);
            if (titleW > maxW) {
                title = measureTitle(title, maxW, paint);
            }
        } else {
            int titleW = (int) paint.measureText(title);
            int maxW = factory.getReadViewWidth() - marginLR * 2;
            if (titleW > maxW) {
                title = measureTitle(title, maxW, paint);
            }
        }
        // Left alignment is set on the caller's paint and remains set after returning.
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(title, marginLR, baseline, paint);
        return buttonRect;
    }
    /**
     * 测量标题的省略号
     *
     * @param text
     * @param width
     * @param textPaint
     * @return 省略后的标题
     */
    public String measureTitle(String text, int width, Paint textPaint) {
        // Empty text, a negative width or a null paint yield "".
        if (TextUtils.isEmpty(text) || width < 0 || textPaint == null) {
            return "";
        }
        // 如果能够截取
        String ellipsis = "...";
        int ellipsisW = (int) textPaint.measureText(ellipsis);// 省略号尺寸
        int endIdx = -1;
        int w;
        // Tries prefixes from length-1 chars downward and keeps the first that fits with "..."
        // added. The empty prefix measures 0, so any width of at least the ellipsis width yields
        // at least "...".
        for (int i = text.length() - 1; i >= 0; i--) {
            w = (int) textPaint.measureText(text.substring(0, i));
            if (w <= width - ellipsisW) {
                endIdx = i;
                break;
            }
        }
        // When even the ellipsis does not fit, the text comes back unshortened.
        if (endIdx != -1) {
            text = text.substring(0, endIdx) + ellipsis;
        }
        return text;
    }


    /**
     * 画标题右侧按钮，返回按钮的位置
     * @param canvas
     * @param titleBarView
     * @return
     */
    public Rect drawTitleBarButton(Canvas canvas, View titleBarView) {
        if (titleBarView != null) {
            // WRAP_CONTENT with UNSPECIFIED specs lets the view report its natural size. The
            // layout at the origin is needed before draw because the view is not in a window.
            titleBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //计算这个视图的实际大小
            titleBarView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            //对这个视图进行布局
            int jumpButtonW = titleBarView.getMeasuredWidth();
            int jumpButtonH = titleBarView.getMeasuredHeight();
            titleBarView.layout(0, 0, jumpButtonW, jumpButtonH);
            //先处理title布局
            int zeroW = factory.getReadViewWidth();
            int marginTop = DensityUtil.dip2px(context, setting.getTopTitleMarginTop());
            int marginLR = DensityUtil.dip2px(context, setting.getSideMargin());
            int buttonT = 0;
            canvas.save();
            // Moves the origin so the view's right edge lands on the right side margin, at the top
            // margin.
            canvas.translate(zeroW - marginLR - jumpButtonW, marginTop);
            titleBarView.draw(canvas);

            // The rect extends 2dp below the view, so a progress track under the button starts 2dp
            // lower.
            int zh = buttonT + marginTop + jumpButtonH + DensityUtil.dip2px(context, 2);
            Rect buttonRect = new Rect(zeroW-marginLR-jumpButtonW, marginTop, zeroW-marginLR, zh);
            // Undoes the translation before the title and progress are drawn.
            canvas.restore();
            return buttonRect;
        }
        return null;
    }

    /**
     * 顶部进度条，返回进度条所在的位置
     * @param canvas
     * @param info
     * @param buttonRect
     * @param viewWidth
     * @return
     */
    public Rect drawProgress(Canvas canvas, ProgressInfo info, Rect buttonRect, int viewWidth) {
        if (info == null) {
            return null;
        }

        int resR = DensityUtil.dip2px(context, 3);
        //原点坐标
        int sy = 0;
        if (buttonRect != null) {
            // With a button, the track starts at its bottom and ends at its right edge. Otherwise
            // it starts at the top margin and ends at the right margin.
            sy = buttonRect.bottom;
        } else {
            sy = DensityUtil.dip2px(context, setting.getTopTitleMarginTop());
        }

        int ex = buttonRect != null ? buttonRect.right : (viewWidth - DensityUtil.dip2px(context, setting.getSideMargin()));

        // Pulled in by the cap radius so the right round cap ends at that edge.
        ex = ex - resR;
        int ey = sy + backgroundH;
        int sx = ex - backgroundW;

        mprogressRect = new Rect(sx, sy, ex, ey);
        //画圆圈
        backgroundPaint.setColor(context.getResources().getColor(info.backgroundColor));
        progressPaint.setColor(context.getResources().getColor(info.progressColor));

        backgroundPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStyle(Paint.Style.FILL);
        //画圆角
        canvas.drawArc(new RectF(sx-resR, sy, sx+resR, ey), 90, 180, true, backgroundPaint);
        //这里对进行终点的实际坐标
        canvas.drawArc(new RectF(ex-resR, sy, ex+resR, ey), -90, 180, true, backgroundPaint);
        //画矩形
        canvas.drawRect(mprogressRect, backgroundPaint);
        //进度条开始
        canvas.drawArc(new RectF(mprogressRect.left-(resR-progressMargin), mprogressRect.top+progressMargin, mprogressRect.left+(resR-progressMargin), mprogressRect.bottom-progressMargin), 90, 180, true, progressPaint);
        // The fill's right end follows the progress, e.g. left 200, width 144 and progress 25 give
        // 236.
        mprogressRect.right = getProgress(mprogressRect, info.progress);
        //进度条结束处的圆角
        canvas.drawArc(new RectF(mprogressRect.right-(resR-progressMargin), mprogressRect.top+progressMargin, mprogressRect.right+(resR-progressMargin), mprogressRect.bottom-progressMargin), -90, 180, true, progressPaint);
        //中间进度矩形
        canvas.drawRect(new Rect(mprogressRect.left, mprogressRect.top+progressMargin, mprogressRect.right, mprogressRect.bottom-progressMargin), progressPaint);
        // Covers the whole track with caps and the 1dp margin, using ex rather than the filled
        // end.
        return new Rect(mprogressRect.left-resR, mprogressRect.top-progressMargin, ex + resR, mprogressRect.bottom+progressMargin);
    }
    /**
     * 获取进度条
     * @param progress
     * @return
     */
    public int getProgress(Rect rect, int progress) {
        // Progress outside 0..100, a null rect or zero width returns 0, which is an absolute x
        // coordinate, not a length.
        if (rect != null && rect.width() > 0 && progress >= 0 && progress <= 100) {
            // Length is width/100 per percent, e.g. width 144 at 50% gives 72.
            float readProgresslen = rect.width() / 100.0f * progress; //当前进度条的长度
            return (int) (rect.left + readProgresslen);
        }
        return 0;
    }
}
