/*
 * Renders one reading page onto a Canvas. drawText paints the background first: black in night
 * mode, otherwise a cached scaled bitmap or a solid color. It then draws the enlarged chapter
 * title with its bar, and each body character at the rectangle the TextPage holds for it.
 * Characters flagged for selection get a highlight and are joined into a string that goes to the
 * copy listener after every draw. The background bitmap is cached in a field, so changeBackground
 * or updataBackgroundSize must run when the setting or view size changes, or the old image keeps
 * being drawn.
 */
package com.peltario.txtreader.lib.reader.drawpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.peltario.txtreader.lib.model.TextElement;
import com.peltario.txtreader.lib.model.TextLine;
import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.reader.CopyTextListener;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.settings.Theme;
import com.peltario.txtreader.lib.utils.BitmapUtils;
import com.peltario.txtreader.lib.utils.DensityUtil;
import com.peltario.txtreader.lib.utils.ScreenUtils;
import com.peltario.txtreader.lib.utils.StringUtils;

/**
 * 这个类用于显示内容到屏幕，无关网络。
 */
public class Page {
    /**
     * Extra title size in sp. The constructor converts it to px, and drawTitle adds that to the
     * body paint's size.
     */
    public final static int bigTitleH = 5;
    private Context mContext;
    private Setting mSetting;
    private int titleTextSize;
    /**
     * Highlight color for selected characters. It is parsed into backgroundPaint at the start of
     * each drawText, so a direct drawTitle call made before any drawText highlights with the
     * paint's default color.
     */
    private String textBackgroundColor = "#9e9d89";
    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Background scaled to the view size. It is null until drawBackground or changeBackground
     * builds it, and stays null when there is no drawable.
     */
    private Bitmap background;  //背景
    private CopyTextListener copyTextListener;

    public Page(Context context, Setting setting) {
        mContext = context;
        mSetting = setting;
        titleTextSize = DensityUtil.sp2px(context, bigTitleH);
    }

    public void setCopyTextListener(CopyTextListener copyTextListener) {
        this.copyTextListener = copyTextListener;
    }

    /**
     * 画正文
     * @param canvas
     * @param page
     * @param baseContent
     * @param paint
     * @param w
     * @param h
     */
    public void drawText(Canvas canvas, TextPage page, String baseContent, Paint paint, int w, int h) {
        // A null page or paint draws nothing, not even the background, and the copy listener is
        // not called.
        if (page == null) {
            return;
        }
        if (paint == null) {
            return;
        }

        //用于存放正文上已选中的文字，用于复制
        StringBuilder sb = new StringBuilder();

        //画背景
        drawBackground(canvas, w, h, paint);
        // Setting the color here, before the title is drawn, lets drawTitle's highlights use it
        // too.
        backgroundPaint.setColor(Color.parseColor(textBackgroundColor));

        //画标题
        if (!TextUtils.isEmpty(baseContent) && page.titles != null) {
            // Title selection is placed ahead of the body characters in the copied string.
            String copyStr = drawTitle(canvas, page, baseContent, paint);
            if (copyStr != null) {
                sb.append(copyStr);
            }
        }

        //正文基线
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // metrics.top is negative, so drawing at rect top minus it lowers the baseline until the
        // tallest glyph starts at the rect's top. For example, top -30 and rect top 100 give
        // baseline 130.
        float textHeight = metrics.top;
        Rect textRect;

        for (TextLine line : page.lines) {
            for (TextElement word : line.textElements) {
                textRect = word.textRect;
                if (word.underline) {
                    canvas.drawLine(textRect.left, textRect.bottom, textRect.right, textRect.bottom, paint);
                }
                //draw text
                if (word.offset >= 0) {
                    // word.offset is a position in the whole text, while page.content starts at
                    // page.offset. With page.offset 1000 and a 500-char content, offsets up to
                    // 1499 pass this check.
                    long temp = word.offset+1;
                    long temp2 = page.content.length();
                    if (temp <= page.offset + temp2){
                        // Takes the single character at the offset relative to this page's
                        // content.
                        String s = page.content.substring((int) (word.offset - page.offset), (int) (word.offset - page.offset + 1));
                        // Carriage returns are still drawn, but never highlighted or copied.
                        if (word.drawBackground && !s.equals("\r")) {
                            sb.append(s);
                            Rect rect;
                            // A backgroundRect, when present, replaces the glyph rect as the
                            // highlight area.
                            if (word.backgroundRect == null) {
                                rect = textRect;
                            } else {
                                rect = word.backgroundRect;
                            }
                            Rect copyTextRect = new Rect(rect.left, rect.top, rect.right, rect.bottom);
                            // 画选中背景
                            canvas.drawRect(copyTextRect, backgroundPaint);
                        }
                        //正文
                        canvas.drawText(s, textRect.left, textRect.top - textHeight, paint);
                    }
                }
            }
        }
        // Runs on every draw, passing an empty string when nothing is selected.
        if (copyTextListener != null) {
            copyTextListener.copyText(sb.toString());
        }
    }

    /**
     *
     * @param canvas
     * @param page
     * @param title
     * @param paint
     * @return 返回选中的用于复制的内容
     */
    public String drawTitle(Canvas canvas, TextPage page, String title, Paint paint){
        // Returns null rather than an empty string, and drawText then appends nothing.
        if (page == null || page.titles == null || page.titles.isEmpty() || TextUtils.isEmpty(title)) {
            return null;
        }

        // Uses a copy so the larger size and title color do not change the body paint.
        Paint mPaint = new Paint(paint);
        mPaint.setTextSize(paint.getTextSize() + titleTextSize);     //设置大字体
        int titleColor = Color.parseColor("#ff9966");
        // The setting's color overrides the default and must be in a format Color.parseColor
        // accepts, or it throws IllegalArgumentException.
        if (!TextUtils.isEmpty(mSetting.getTitleColor())) {     //标题颜色
            titleColor = Color.parseColor(mSetting.getTitleColor());
        }
        mPaint.setColor(titleColor);
        //通过FontMetrics类获取绘制文本时的基线位置
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float textHeight = metrics.top;
        StringBuilder sb = new StringBuilder();
        int h = 0;
        for (TextElement titleWord : page.titles) {
            if (titleWord.drawBackground) {
                // Title element offsets index the title string itself, not page.content.
                String s = title.substring((int) titleWord.offset, (int) (titleWord.offset + 1));
                // Whitespace characters in a selection get no highlight and are left out of the
                // copy.
                if (!StringUtils.isSpace(s)) {
                    sb.append(s);
                    Rect rect;
                    if (titleWord.backgroundRect == null) {
                        rect = titleWord.textRect;
                    } else {
                        rect = titleWord.backgroundRect;
                    }
                    Rect copyTextRect = new Rect(rect.left, rect.top, rect.right, rect.bottom);
                    // 画选中背景
                    canvas.drawRect(copyTextRect, backgroundPaint);
                }

            }
            int startOffset = (int) titleWord.offset;
            int endOffset = (int) (titleWord.offset+1);
            // Only characters whose offset lies inside the title are drawn.
            if (titleWord.offset >= 0 && titleWord.offset + 1 <= title.length()) {
                canvas.drawText(title, startOffset, endOffset, titleWord.textRect.left, titleWord.textRect.top - textHeight,
                        mPaint);//绘制题目字体
            }

            // After the loop, h holds the bottom of the last title element, taken as the bottom of
            // the title block.
            h = titleWord.textRect.bottom;
        }
            // draw line
            int marginLR = DensityUtil.dip2px(mContext, mSetting.getSideMargin());
            int marginBottom = DensityUtil.dip2px(mContext, 30);
            int left = marginLR;
            // Places the bar 30dp below the title, spanning the screen width less both side
            // margins.
            int top = h+marginBottom;
            int right = ScreenUtils.getScreenWidth(mContext) - marginLR;
            int bottom = top+DensityUtil.dip2px(mContext, 0);
            Rect r = new Rect(left, top, right, bottom);
            Paint mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint2.setColor(Color.parseColor("#ff9966"));
            canvas.drawRect(r, mPaint2);
            //画线完毕
        return  sb.toString();
    }

    /**
     * 改变背景
     */
    public void changeBackground(int w, int h) {
        // Drops the cache and rebuilds it from the current drawable at w×h. The drawable must be a
        // BitmapDrawable or the cast throws. With no drawable the cache stays null and
        // drawBackground uses the color.
        background = null;
        Drawable drawable = mSetting.getBackgroundDrawable();
        if (drawable != null) {
            drawable.setBounds(0, 0, w, h);
            background = BitmapUtils.getBitmap(((BitmapDrawable) drawable).getBitmap(), w, h);
        }
    }

    /**
     * Rescales the already cached bitmap, not the source drawable, and does nothing when no cache
     * exists.
     */
    public void updataBackgroundSize(int w, int h) {
        if (background != null) {
            background = BitmapUtils.getBitmap(background, w, h);
        }
    }

    /**
     * 画背景
     * @param canvas
     * @param w
     * @param h
     * @param paint
     */
    public void drawBackground(Canvas canvas, int w, int h, Paint paint) {
        int color;
        // Night theme overrides both the background image and the configured color.
        if (mSetting.getTheme() == Theme.NIGHT_LIGHT) {     //如果当前是夜间模式
            color = Color.parseColor("#000000");
        } else {
            Drawable drawable = mSetting.getBackgroundDrawable();
            if (drawable != null) {
                drawable.setBounds(0, 0, w, h);
                long time = System.currentTimeMillis();
                // Built only once. Later draws reuse it even if w or h differ, until a cache
                // update call.
                if (background == null) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    background = BitmapUtils.getBitmap(bitmap, w, h);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.isRecycled();
                    }
                }
                canvas.drawBitmap(background, 0, 0, paint);
                Log.d("reader_dev", "画背景用时========================="+(System.currentTimeMillis() - time));

                // Returns early so drawColor does not paint over the bitmap.
                return;
            } else {
                color = mSetting.getBackgroundColor();
            }
        }
        canvas.drawColor(color);
    }
}
