/*
 * Draws a five-star rating by clipping a yellow star strip to the filled fraction of the width and
 * a gray strip to the rest. A level can be set directly, by touch when editable, or with an
 * animated fill driven by a Scroller moving from 0 to 100. computeScroll keeps redrawing while
 * that scroller runs, and onDraw scales the filled width by its current value.
 */
package com.ixverix.read.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.ixverix.read.R;

public class StarLevelView extends View {

    /**
     * Loaded on first draw and shared by all instances; bounds are reset to this view's size on
     * every draw.
     */
    public static BitmapDrawable yellowStar;
    public static BitmapDrawable grayStar;
    private boolean editable = false;

    /**
     * Range 0 to 5; fractional only when set through setLevelWithAnimation.
     */
    private float level;

    private Scroller scroller;

    private LevelChangeListener levelChangeListener;

    public StarLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public interface LevelChangeListener {
        void onLevelChanged(int level);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Requests another frame while the fill animation is still running.
        if (scroller.computeScrollOffset()) {
            postInvalidate();
        }
    }

    public float getLevel() {
        return level;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null == yellowStar) {
            yellowStar = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.star_yellow);
        }

        if (null == grayStar) {
            grayStar = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.star_gray);
        }

        yellowStar.setBounds(0, 0, this.getWidth(), this.getHeight());
        grayStar.setBounds(0, 0, this.getWidth(), this.getHeight());
        canvas.save();

        if (this.scroller.computeScrollOffset()) {
            // 裁剪动画
            canvas.clipRect(0.f, 0.f, this.getWidth() * (level / 5.f) * this.scroller.getCurrX() / 100.f, this.getHeight());
        } else {
            // Example: width 250 at level 3 draws yellow from 0 to 150 and gray from 150 to 250.
            canvas.clipRect(0, 0, (int) (this.getWidth() * (level / 5.f)), this.getHeight());
        }

        yellowStar.draw(canvas);
        canvas.restore();

        canvas.save();
        
        if (this.scroller.computeScrollOffset()) {
            // 裁剪动画
            canvas.clipRect(this.getWidth() * (level / 5.f) * scroller.getCurrX() / 100.f, 0.f,
                    this.getWidth(), this.getHeight());
        } else {
            canvas.clipRect((int) (this.getWidth() * (level / 5.f)), 0, this.getWidth(), this.getHeight());
        }

        grayStar.draw(canvas);
        canvas.restore();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.editable) {
            return super.onTouchEvent(event);
        }

        // The superclass still sees the event, and returning true keeps the later MOVE events
        // coming to this view.
        super.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 四舍五入到最近的星级
                int newLevel = (int) (5 * event.getX() / this.getWidth() + 0.5f);
                // Rounds to the nearest star: x 130 of width 250 gives 2.6 + 0.5, truncated to 3;
                // touches past either end are clamped by setLevel.
                setLevel(newLevel);
                break;
            default:
                break;
        }

        return true;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setLevel(int level) {
        if (level < 0) {
            level = 0;
        }

        if (level > 5) {
            level = 5;
        }

        this.level = level;

        // The listener gets the clamped level on every call, including drags that leave the level
        // unchanged.
        if (null != levelChangeListener) {
            levelChangeListener.onLevelChanged(level);
        }

        postInvalidate();
    }

    public void setLevelWithAnimation(float level) {
        if (level < 0) {
            level = 0;
        }
        this.level = level > 5 ? 5 : level;

        // The scroller runs from 0 to 100 over 2000 milliseconds, the percentage of the target
        // width drawn yellow; no listener is told on this path.
        scroller.startScroll(0, 0, 100, 0, 2000);
        postInvalidate();
    }

    public void setScoreChangeListener(LevelChangeListener levelChangeListener) {
        this.levelChangeListener = levelChangeListener;
    }
}
