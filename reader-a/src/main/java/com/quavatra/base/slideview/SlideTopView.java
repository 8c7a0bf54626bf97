/*
 * Draws a row of tabs, each with an icon and a title. A highlight slides across them as the page
 * body scrolls. The body feeds raw scroll pixels through onSlideOffset, which become an offset in
 * tab-strip units that drives clip rectangles in draw. When a scroll ends, onPageSelected turns
 * that offset into an index. A tap maps the touch-down x to a tab, tells the body to scroll and
 * tells the external listener. setParamters must supply titles and icons before the first draw.
 */
package com.quavatra.base.slideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavatra.base.util.DisplayUtil;
import com.zhy.changeskin.SkinManager;

import java.util.HashMap;

public class SlideTopView extends View implements SlidePositionListener {

    /**
     * Static fields: both colours are read once when the class loads, so they do not follow later
     * skin changes.
     */
    public static int textClickColor = SkinManager.getInstance().getResourceManager().getColor("tabview_text_click");
    public static int textNormalColor = SkinManager.getInstance().getResourceManager().getColor("tabview_text_normal");
    /**
     * Set on the first draw and never recomputed; taps released before that draw are ignored.
     */
    protected int tabWidth;
    protected int textSize = 0;
    private Point touchDownPoint = new Point();
    private int selectedIndex;//选中
    private String[] titles;//标题
    private BitmapDrawable[] normalIcons, selectedIcons;
    private SlidePositionListener slideListener;
    private SlidePositionListener pageListener;
    private HashMap<Integer, Integer> badges;
    private float offset;//滚屏偏移
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG );
    private int maxTextSize = DisplayUtil.dpToPx(16.0F);

    public SlideTopView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    public void onSlideOffset(float percent) {
        // The body's scroll x divided by the tab count; e.g. x 2160 with 3 tabs gives 720, the
        // left edge of tab 2 when the strip is also 1080 wide.
        offset = percent / titles.length;
        invalidate();
    }

    @Override
    public void onPageSelected(int targetIndex) {
        // The index is rounded from the offset, not taken from the argument: 720 / (1080 / 3) =
        // 2.0, so index 2. Nothing is notified if it is unchanged.
        int index = (int) Math.rint(offset / (Float.valueOf(getWidth()) / titles.length));
        if (selectedIndex == index) {
            return;
        }
        selectedIndex = index;
        postInvalidate();
        if (slideListener != null) {
            slideListener.onPageSelected(selectedIndex);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (titles == null || titles.length <= 0) {
            return;
        }

        if (tabWidth == 0) {
            tabWidth = getWidth() / titles.length;
        }

        for (int i = 0; i < titles.length; i++) {
            // Scales with height but is capped at 16dp; e.g. a height of 60px gives 14px.
            textSize = (getHeight() / 5) + 2;
            if (textSize > maxTextSize) {
                textSize = maxTextSize;
            }
            paint.setTextSize(textSize);
            int iconSize = DisplayUtil.dpToPx(24.0F);
            // Slot width comes from the icon count, so both icon arrays need at least as many
            // entries as titles.
            int bkgWidth = getWidth() / normalIcons.length;
            paint.setColor(textNormalColor);
            normalIcons[i].setBounds(bkgWidth / 2 + bkgWidth * i - iconSize / 2, DisplayUtil.dpToPx(7.0F), bkgWidth / 2 + bkgWidth * i + iconSize / 2, DisplayUtil.dpToPx(7.0F) + iconSize);
            // The start of the highlight clip: the integer part of offset/slot picks the slot, and
            // the fraction advances across the icon. E.g. slot 360, icon 72, offset 540 gives 144
            // + 36 + 360 = 540.
            float startX = (offset / (float) bkgWidth);
            int startX_ = (int) startX;
            float startX_F = (bkgWidth - iconSize) / 2 + (iconSize * (startX - startX_) + bkgWidth * startX_);
            float startY_F = normalIcons[i].getBounds().top;
            float endX = startX_F + (bkgWidth);
            float endY = normalIcons[i].getBounds().bottom;

            // Keeps the clip from starting left of this tab's icon.
            if (startX_F < normalIcons[i].getBounds().left) {
                startX_F = normalIcons[i].getBounds().left;
            }

            normalIcons[i].draw(canvas);
            canvas.drawText(titles[i], bkgWidth * i +
                            (bkgWidth - paint.measureText(titles[i])) / 2,
                    getHeight() - DisplayUtil.dpToPx(7.0F), paint);

            paint.setColor(textClickColor);
            selectedIcons[i].setBounds(bkgWidth / 2 + bkgWidth * i - iconSize / 2, DisplayUtil.dpToPx(7.0F), bkgWidth / 2 + bkgWidth * i + iconSize / 2, DisplayUtil.dpToPx(7.0F) + iconSize);
            canvas.save();
            // Only the area inside the moving clip is painted white and overdrawn with the
            // selected icon, so the highlight glides between tabs.
            if (startX_F < endX) {
                canvas.clipRect(startX_F, startY_F, endX, endY);
                canvas.drawColor(Color.WHITE);
                selectedIcons[i].draw(canvas);
            }
            canvas.restore();

            paint.setAntiAlias(true);
            // The title highlight uses the raw offset. It spans one slot, from below the icon to
            // the bottom edge, and redraws the text in the click colour there.
            float startX_F2 = offset;
            float startY_F2 = selectedIcons[i].getBounds().bottom;
            float endX2 = startX_F2 + bkgWidth;
            float endY2 = getHeight();
            canvas.save();
            canvas.clipRect(startX_F2, startY_F2, endX2, endY2);
            canvas.drawText(titles[i], bkgWidth * i +
                            (bkgWidth - paint.measureText(titles[i])) / 2,
                    getHeight() - DisplayUtil.dpToPx(7.0F), paint);
            canvas.restore();
            // A dot is drawn only for a tab whose badge count exists and is nonzero.
            if (badges == null || badges.get(i) == null || badges.get(i) == 0) {
                continue;
            }
            float x = normalIcons[i].getBounds().right;
            paint.setAntiAlias(true);
            paint.setColor(0xffff9ab7);
            canvas.drawCircle(x + DisplayUtil.dpToPx(3.0F), DisplayUtil.dpToPx(13.0F), DisplayUtil.dpToPx(3.0F), paint);
        }
    }

    public int getSelectIndex() {
        return selectedIndex;
    }

    public String getSelectText() {
        return titles[selectedIndex];
    }

    /**
     * Consumes every event. Only the down position decides the tab, so a drag that ends over
     * another tab still selects the one first touched.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || titles == null) {
            return true;
        }
        if (titles.length == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownPoint.x = (int) event.getX();
            touchDownPoint.y = (int) event.getY();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (tabWidth == 0) {
                return true;
            }
            // E.g. tabWidth 360 and down x 800 give tab 2; the clamps guard touches outside the
            // strip.
            int position = touchDownPoint.x / tabWidth;
            if (position < 0) {
                position = 0;
            }
            if (position >= titles.length) {
                position = titles.length - 1;
            }
            // Tells the body to scroll. selectedIndex changes later, through onPageSelected, once
            // that scroll ends.
            pageListener.onPageSelected(position);
            if (slideListener != null) {
                slideListener.onPageSelected(position);
            }
            postInvalidate();
            return true;
        }
        return true;
    }

    public void setMSlidePositionListener(SlidePositionListener listener) {
        slideListener = listener;
    }

    /**
     * Each skin drawable is cast to BitmapDrawable. The title array is kept by reference, not
     * copied.
     */
    public void setParamters(String[] bkgResIds, String[] selectedBkgResIds, String[] title) {
        titles = title;
        normalIcons = new BitmapDrawable[bkgResIds.length];
        for (int i = 0; i < bkgResIds.length; i++) {
            Drawable tempDrawable = SkinManager.getInstance().getResourceManager().getDrawableByName(bkgResIds[i]);
            normalIcons[i] = (BitmapDrawable) tempDrawable;
        }
        selectedIcons = new BitmapDrawable[selectedBkgResIds.length];
        for (int i = 0; i < selectedBkgResIds.length; i++) {
            Drawable tempDrawable = SkinManager.getInstance().getResourceManager().getDrawableByName(selectedBkgResIds[i]);
            selectedIcons[i] = (BitmapDrawable) tempDrawable;
        }
    }

    public void setSlidePositionListener(SlidePositionListener listener) {
        pageListener = listener;
    }

}
