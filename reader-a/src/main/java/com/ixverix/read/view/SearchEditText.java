/*
 * An EditText with a search icon on the left and a clear icon on the right that appears only while
 * there is text. A text watcher swaps the right icon after each edit. onTouchEvent hit-tests
 * finger releases against the icon bounds, either clearing the text or calling the left-icon
 * listener.
 */
package com.ixverix.read.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixverix.read.R;

public class SearchEditText extends EditText {

    // 自定义EditText 头部图片
    private Drawable cancelDrawable;
    private Drawable searchDrawable;

    /**
     * Size of the search icon in pixels, from the iconWidth and iconHeight attributes, or 60 when
     * an attribute is absent.
     */
    private int iconWidth;
    private int iconHeight;

    private DrawableLeftListener drawableLeftListener;

    public interface DrawableLeftListener {
        public void onDrawableLeftClick(View view);
    }

    public SearchEditText(Context context) {
        super(context);
    }


    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 获得属性
        readStyledAttributes(context, attrs);

        // Attributes must be read first, since initDrawables sizes the search icon from them.
        initDrawables();
    }


    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获得属性
        readStyledAttributes(context, attrs);

        initDrawables();
    }

    // 读取图标宽高属性
    private void readStyledAttributes(Context context, AttributeSet attrs) {
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.SearchEditText);

        iconWidth = (int) attr.getDimension(R.styleable.SearchEditText_iconWidth, 60.f);
        iconHeight = (int) attr.getDimension(R.styleable.SearchEditText_iconHeight, 60.f);
        attr.recycle();
    }

    private void initDrawables() {
        searchDrawable = getResources().getDrawable(R.drawable.ic_search);
        if (searchDrawable != null) {
            searchDrawable.setBounds(0, 0, iconWidth, iconHeight);
        }

        cancelDrawable = getResources().getDrawable(R.drawable.ic_cancel);
        if (cancelDrawable != null) {
            // The clear icon uses a fixed 40 by 40 size regardless of the attributes; its width
            // sets the tap zone in onTouchEvent.
            cancelDrawable.setBounds(0, 0, 40, 40);
        }

        setCompoundDrawables(searchDrawable, null, null, null);
        // Field initialisers run before the constructor body, so the watcher is already non-null
        // here.
        this.addTextChangedListener(textWatcher);
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are required by the interface.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // 有文字时显示右侧清除图标，没有文字时隐藏
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() != 0) {
                setCompoundDrawables(searchDrawable, null, cancelDrawable, null);
            } else {
                setCompoundDrawables(searchDrawable, null, null, null);
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                Drawable drawableLeft = null;
                // Index 2 is the right drawable, which is present only while text is shown.
                Drawable drawableRight = getCompoundDrawables()[2];

                // The view-local x is compared with the view's width, so the hit zone does not
                // depend on where the parent sits on the screen.
                if (drawableRight != null && event.getX() >= (getWidth() - drawableRight.getBounds().width())) {
                    // Example: a width of 600 with the 40-pixel clear icon makes any release at x
                    // 560 or more clear the text; the event is then consumed.
                    setText("");
                    setCompoundDrawables(searchDrawable, null, null, null);
                    return true;
                } else if (drawableLeftListener != null) {
                    drawableLeft = getCompoundDrawables()[0];
                    // Reached only with a listener set and no clear-icon hit; with the default
                    // 60-pixel icon, a release at x up to 60 counts as a tap on it.
                    if (drawableLeft != null && event.getX() <= drawableLeft.getBounds().width()) {
                        // 只有在识别头部图片时，才做此操作。
                        drawableLeftListener.onDrawableLeftClick(this);
                        return true;
                    }
                }
                break;
        }
        // Other releases and all other actions keep the normal EditText handling.
        return super.onTouchEvent(event);
    }

    public void setDrawableLeftListener(DrawableLeftListener drawableLeftListener) {
        this.drawableLeftListener = drawableLeftListener;
    }
}
