/*
 * Draws a rounded progress bar instead of text: a pill in the background colour with a thinner
 * pill inside it in the progress colour, reaching the percentage in the ProgressInfo. setProgress
 * replaces the info and redraws. onDraw resolves both colour resources, and getProgress turns the
 * percentage into an x position.
 */
package com.peltario.txtreader.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.peltario.txtreader.lib.R;
import com.peltario.txtreader.lib.model.ProgressInfo;
import com.peltario.txtreader.lib.utils.DensityUtil;

public class ProgressBarView extends TextView {

    private ProgressInfo mInfo = new ProgressInfo(R.color.color_progress, R.color.color_progressbar_background, 1);
    private Rect mBackgroundRect;

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBarView(Context context) {
        this(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setProgress(ProgressInfo info) {
        mInfo = info;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mInfo == null) {
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getResources().getColor(mInfo.backgroundColor));
        int radius = DensityUtil.dip2px(getContext(), 3);
        int width = DensityUtil.dip2px(getContext(), 1);
        // The straight middle part is inset from each side by the 3 dp corner radius; the half
        // circles drawn next are centred on its left and right edges.
        mBackgroundRect = new Rect(radius, 0, getWidth() - radius, getHeight());
        RectF perRect = new RectF(mBackgroundRect.left - radius, mBackgroundRect.top, mBackgroundRect.left + radius, mBackgroundRect.bottom);
        canvas.drawArc(perRect, 90, 180, true, paint);
        RectF backRect = new RectF(mBackgroundRect.right - radius, mBackgroundRect.top, mBackgroundRect.right + radius, mBackgroundRect.bottom);
        canvas.drawArc(backRect, -90, 180, true, paint);
        canvas.drawRect(mBackgroundRect, paint);
        paint.setColor(getResources().getColor(mInfo.progressColor));
        // Progress shapes are shrunk by a 1 dp border so that a rim of the background colour stays
        // visible around them.
        RectF backProgressRect = new RectF(mBackgroundRect.left - radius + width, mBackgroundRect.top + width, mBackgroundRect.left + radius - width, mBackgroundRect.bottom - width);
        canvas.drawArc(backProgressRect, 90, 180, true, paint);
        int locationX = getProgress(mBackgroundRect, mInfo.progress);
        // Reuses the background rectangle: moving its right edge to the progress x places the
        // right half circle there and ends the progress fill at that point.
        mBackgroundRect.right = locationX;
        RectF backProgressArcRect = new RectF(mBackgroundRect.right - radius + width, mBackgroundRect.top + width, mBackgroundRect.right + radius - width, mBackgroundRect.bottom - width);
        canvas.drawArc(backProgressArcRect, -90, 180, true, paint);
        Rect backProgressRect2 = new Rect(mBackgroundRect.left - width, mBackgroundRect.top + width, mBackgroundRect.right, mBackgroundRect.bottom - width);
        canvas.drawRect(backProgressRect2, paint);
    }
    
    public int getProgress(Rect rect,int progress){
    	int result = 0;
    	// Returns 0 when the rectangle is missing or empty, or when progress lies outside 0 to
    	// 100. Otherwise, for a 206 pixel view with a 6 pixel radius, the rectangle spans 6 to
    	// 200, so 50 percent gives 6 + 97 = 103.
    	if(rect != null && rect.width() > 0 && (progress >=0 && progress<=100)){
    		float offset = rect.width()/100f * progress;
    		result = (int) (rect.left + offset);
    	}
    	return result;
    }
}
