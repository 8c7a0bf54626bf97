/*
 * Draws a selection handle as a small non-focusable popup holding one image, and turns drags on it
 * into hit tests against the text of the current page. The touch interceptor forwards down, move
 * and up events to an OnDragingListener. On each move it records the raw screen point and runs
 * onTouchUp, which finds the text element under that point and passes it to the subclass's
 * drawTextBackground. Subclasses choose the image with setViewLayout and place the popup with
 * showAtLocation and updatePosition, using the width and height measured from that image.
 */
package com.peltario.txtreader.lib.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.peltario.txtreader.lib.model.TextElement;
import com.peltario.txtreader.lib.model.TextLine;
import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.utils.DensityUtil;
import com.peltario.txtreader.lib.view.AbsViewLayout;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderLayout;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderView;

import java.util.List;

public abstract class BaseCopyPopupWindow extends PopupWindow {
    /**
     * Passed by subclasses to the long-click helper's drawTextBackground to tell which handle is
     * dragging: 1 for the upper handle, 2 for the lower.
     */
    public static final int COPY_ICON_UP = 1;
    public static final int COPY_ICON_DOWN = 2;
    protected OnDragingListener onDragingListener;
    private Context context;
    /**
     * Both sizes stay -1 when initSize cannot read a bitmap; subclass offsets then use -1 / 2,
     * which is 0 in integer division, and subtract -1 for the height.
     */
    protected int popupWidth = -1;//弹窗宽度
    protected int popupHeight = -1;//弹窗高度
    protected HorizontalReaderView readerView;
    /**
     * Last raw screen point seen during a move; written only by the touch interceptor.
     */
    protected float currPointX = 0;
    protected float currPointY = 0;
    private Setting mSetting;

    public BaseCopyPopupWindow(Context context,HorizontalReaderView readerView,Setting setting){
        // initView runs before context, setting and readerView are stored, so setViewLayout and
        // initSize cannot rely on them; the touch handler reads them only once events arrive.
        initView(context);
        this.context = context;
        this.mSetting = setting;
        this.readerView = readerView;
    }

    public void setOnDragingListener(OnDragingListener onDragingListener) {
        this.onDragingListener = onDragingListener;
    }

    public void initView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(setViewLayout());
        initSize(imageView);
        setContentView(imageView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
        this.setFocusable(false);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000)); //实例化一个ColorDrawable颜色为透明
        setAnimationStyle(android.R.style.Animation_Dialog);



        // The listener returns false, so it never consumes the event and the popup's normal touch
        // handling still runs.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (onDragingListener != null) {
                            onDragingListener.onDown();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (onDragingListener != null) {
                            onDragingListener.OnUp();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Raw screen coordinates are compared directly with the page's line and
                        // element rectangles in onTouchUp.
                        currPointX = event.getRawX();
                        currPointY = event.getRawY();

                        onTouchUp(currPointX,currPointY);
                        if (onDragingListener != null) {
                            onDragingListener.OnDragind();
                        }
                        break;
                }

                return false;
            }
        });
    }

    protected void initSize(ImageView imageView) {
        try {
            // If the drawable is missing or is not a BitmapDrawable, the exception is caught and
            // both sizes keep -1.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
            Bitmap localBitmap = bitmapDrawable.getBitmap();
            popupWidth = localBitmap.getWidth();
            popupHeight = localBitmap.getHeight();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    public int getPopupWidth() {
        return popupWidth;
    }

    public int getPopupHeight() {
        return popupHeight;
    }

    public TextPage getCurrentTextPage(){
        TextPage mTextPage = null;
        if(readerView != null){
            // Only a HorizontalReaderLayout with a factory supplies a page; any other layout, or
            // none, yields null and onTouchUp then does nothing.
            AbsViewLayout mViewLayout = readerView.getAbsViewLayout();
            if(mViewLayout == null){
                return null;
            }
            if(mViewLayout instanceof HorizontalReaderLayout){
                HorizontalReaderLayout horizontalReaderLayout = ((HorizontalReaderLayout) mViewLayout);
                if(horizontalReaderLayout != null && horizontalReaderLayout.factory != null){
                    mTextPage = horizontalReaderLayout.factory.getCurrPage();
                }
            }
        }
        return  mTextPage;
    }

    public void onTouchUp(float x,float y){
        if(readerView == null)
            return;

        TextPage mTextPage = getCurrentTextPage();

        // Half the line spacing, converted from dp to pixels, widens each rectangle above and
        // below so points in the gap between lines still hit: with 10 px spacing a line from 100
        // to 140 accepts y from 95 to 145.
        int lineSpace = DensityUtil.dip2px(context, mSetting.getLineSpace());

        if(mTextPage == null)
            return;
        List<TextLine> textLines = mTextPage.lines;
        if(textLines != null && !textLines.isEmpty()){
            // The first line, and then the first element inside it, containing the point wins; a
            // point on a line but between elements draws nothing.
            for (TextLine line:textLines){
                Rect lineRect = line.lineRect;
                if(x >= lineRect.left && x <= lineRect.right && y >= lineRect.top - lineSpace/2 && y <= lineRect.bottom + lineSpace/2){
                    List<TextElement> elements = line.textElements;
                    if(elements != null && !elements.isEmpty()){
                        for (TextElement element:elements){
                            if(x >= element.textRect.left && x <= element.textRect.right && y >= element.textRect.top - lineSpace/2 && y <= element.textRect.bottom + lineSpace/2){
                                //绘制背景
                                drawTextBackground(element);
                                return;
                            }
                        }
                    }

                }

            }
        }
    }

    //绘制文字的背景
    public abstract void drawTextBackground(TextElement element);


    //ImageView的图片资源
    public abstract int setViewLayout();

    //设置位置
    public abstract void updatePosition(Rect rect);

    //显示
    public abstract void showAtLocation(Rect rect);

    /**
     * Called from the touch interceptor: onDown on press, OnDragind after each move's hit test,
     * OnUp on release.
     */
    public interface OnDragingListener {
        void OnUp();
        void onDown();
        void OnDragind();
    }

}
