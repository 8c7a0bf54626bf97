/*
 * An ImageView that acts as an on/off toggle. Each click flips the switched flag and swaps between
 * two drawables; XML attributes can override both drawables and the starting state. refresh()
 * picks showOn or showOff, and both of those notify the listener. As a result, the listener fires
 * on every click and on every setSwitch call, even when the state has not changed.
 */
package com.ixverix.read.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ixverix.read.R;

/**
 * 功能：开关视图
 */
public class SwitchView extends ImageView {
    /**
     * These are the defaults when the view is created from code. readAttributes replaces them with
     * XML values or the same defaults.
     */
    int offImageRes = R.drawable.ic_off;
    int onImageRes = R.drawable.ic_on;
    boolean switched = false;
    private SwitchListener switchListener;

    public SwitchView(Context context) {
        super(context);
        init();
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes that are not set return the given defaults. The array must be recycled once
        // it has been read.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);
        offImageRes = arr.getResourceId(R.styleable.SwitchView_offImage, R.drawable.ic_off);
        onImageRes = arr.getResourceId(R.styleable.SwitchView_onImage, R.drawable.ic_on);
        switched = arr.getBoolean(R.styleable.SwitchView_isSwitch, false);  // 读取是否开启
        arr.recycle();
    }

    /**
     * The XML constructors call this after readAttributes so the first refresh shows the state
     * from the attributes. The listener is still null at that point, so nothing is notified.
     */
    private void init() {
        refresh();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switched = !switched;
                refresh();
            }
        });
    }

    //刷新开关UI
    private void refresh() {
        if (switched)
            showOn();
        else
            showOff();
    }

    //显示开启状态
    public void showOn() {
        // This is public and does not touch switched. Calling it directly changes the image and
        // fires onSwitchOn, and the next click still flips from the old flag.
        setImageResource(onImageRes);
        if (switchListener != null)
            switchListener.onSwitchOn();
    }

    //显示关闭状态
    public void showOff() {
        setImageResource(offImageRes);
        if (switchListener != null)
            switchListener.onSwitchOff();
    }

    public void setSwitch(boolean b) {
        // setSwitch(true) on a view that is already on still calls onSwitchOn again.
        switched = b;
        refresh();
    }

    public void setSwitchListener(SwitchListener l) {
        switchListener = l;
    }

    public interface SwitchListener {
        void onSwitchOn();

        void onSwitchOff();
    }
}
