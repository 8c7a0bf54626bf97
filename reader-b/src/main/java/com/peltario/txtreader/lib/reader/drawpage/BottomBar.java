/*
 * Draws the reader's bottom strip: a battery icon with a fill bar sized to the battery level, the
 * current time just right of the icon, and a right-aligned page counter. The constructor and
 * updataBatteryDrawable decode the icon from the setting's battery drawable. They also cache its
 * pixel size, which drawBottomBar uses to place everything. All three items are centred vertically
 * on one line that sits marginBottom pixels above the measured height, so the icon must be decoded
 * before any draw call.
 */
package com.peltario.txtreader.lib.reader.drawpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.peltario.txtreader.lib.R;
import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.utils.DateUtils;
import com.peltario.txtreader.lib.utils.DensityUtil;

public class BottomBar {
    private Context context;
    private Setting setting;
    private int mBottomBarH = 0;        // 底部栏高度
    private int timeMargin = 0;
    private int batteryH = 0;
    private int batteryW = 0;
    private Bitmap batteryIcom;
    private Paint batteryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Distance in pixels from the bottom edge of the view up to the centre line of the bar's
     * contents.
     */
    private int marginBottom;

    public BottomBar(Context context, Setting setting) {
        this.context = context;
        this.setting = setting;
        mBottomBarH = DensityUtil.dip2px(context, 40);
        timeMargin = DensityUtil.sp2px(context, 10);
        marginBottom = DensityUtil.dip2px(context, 18);
        initBattery();
    }

    public void initBattery() {
        batteryIcom = BitmapFactory.decodeResource(context.getResources(), setting.getBatteryDrawable());
        batteryW = batteryIcom.getWidth();
        batteryH = batteryIcom.getHeight();
    }

    public void updataBatteryDrawable() {
        initBattery();
    }

    public void drawBottomBar(Canvas canvas, Paint bottomPaint, int bt, TextPage curPage, int measureW, int measureH) {
        int side_margin = DensityUtil.dip2px(context, setting.getSideMargin());
        Paint.FontMetrics fontMetrics = bottomPaint.getFontMetrics();
        float textY = 0;
        float baseLineY = measureH - marginBottom;
        // Moves the baseline so the glyph box is centred on baseLineY: with top -30 and bottom 8,
        // the offset is 38 / 2 - 8 = 11, so glyphs span baseLineY - 19 to baseLineY + 19.
        textY = baseLineY + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;


        // 电池绘制
        batteryPaint.setDither(true);
        batteryPaint.setFilterBitmap(true);
        batteryPaint.setSubpixelText(true);
        // The icon keeps its decoded size, starts at the side margin and is centred vertically on
        // baseLineY.
        Rect batteryRect = new Rect(side_margin, (int) (baseLineY - batteryH / 2f), batteryW + side_margin, (int) (baseLineY + batteryH / 2f));
        canvas.drawBitmap(batteryIcom, new Rect(0, 0, batteryIcom.getWidth(), batteryIcom.getHeight()), batteryRect, batteryPaint);

        int space = 4;
        int batteryMarginL = 4;
        int batteryMarginR = 2;
        // d is the usable inner width of the icon; for a 40 px icon it is 40 - 8 - 4 - 2 = 26 px,
        // so bt = 50 gives a 13 px fill, with bt read as a percentage.
        int d = (batteryRect.right - batteryRect.left - 2 * space - batteryMarginL - batteryMarginR);
        int currentBattry = d * bt / 100;
        // The fill uses the text paint and is inset by space on the top, left and bottom.
        canvas.drawRect(batteryRect.left + space, batteryRect.top + space, currentBattry + batteryRect.left + space, batteryRect.bottom - space, bottomPaint);

        // 时间 绘制
        bottomPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(DateUtils.getCurrentTime(), batteryRect.right + timeMargin, textY, bottomPaint);

        // 页码
        bottomPaint.setTextAlign(Paint.Align.RIGHT);
        // The page index is zero-based, hence + 1; with no page the counter shows 0 for both
        // values, and with RIGHT alignment the x value is the text's right edge.
        canvas.drawText(String.format(context.getString(R.string.txt_sdk_page_number), curPage != null ? curPage.index + 1 : 0, curPage != null ? curPage.totalPage : 0), measureW - side_margin, textY, bottomPaint);


    }
}
