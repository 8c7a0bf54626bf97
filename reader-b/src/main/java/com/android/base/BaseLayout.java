/*
 * Template view. The short constructors chain into the three-argument one, which inflates, binds,
 * and then calls initView, setListeners and resetView in that order.
 */
package com.android.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * A FrameLayout that inflates getLayoutId() into itself, binds its views and then runs the
 * subclass's set-up steps.
 */
public abstract class BaseLayout extends FrameLayout {

    public BaseLayout(Context context) {
        this(context, null);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs inside the superclass constructor, so subclass field initializers have not run
        // yet when getLayoutId and the set-up hooks are called.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        // Binding must follow inflation, so that the annotated views already exist in this layout.
        ButterKnife.bind(this);
        initView();
        setListeners();
        resetView();
    }

    protected abstract int getLayoutId();

    /** Set-up of the views after binding; none by default. */
    protected void initView() {
    }

    /** Listener wiring after binding; none by default. */
    protected void setListeners() {
    }

    /** Puts the views in their first state; nothing by default. */
    protected void resetView() {
    }
}
