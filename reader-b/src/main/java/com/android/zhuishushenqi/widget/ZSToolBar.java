/*
 * Toolbar with its own inflated content: a left back icon with optional text, right text and an
 * icon inside a clickable container, and an optional replacement center view. Each constructor
 * inflates toolbar_layout into the toolbar and caches the child views. By default the left icon
 * and the back key finish the hosting activity; a listener set through setLeftClickListener or
 * setToolBarClickListener replaces that. The setters return this for chaining.
 */
package com.android.zhuishushenqi.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

public class ZSToolBar extends Toolbar implements View.OnClickListener
{
    private RelativeLayout containerLayout;
    private TextView leftText;
    private ImageView leftIcon;
    private TextView rightText;
    /**
     * Kept so onClick can check that the toolbar sits in an Activity before finishing it.
     */
    private Context context;
    private RelativeLayout toolbarLayout;
    /**
     * When this is null, the left icon finishes the activity.
     */
    private android.view.View.OnClickListener leftClickListener;
    private FrameLayout rightContainer;
    private ImageView rightIcon;

    public ZSToolBar(@NonNull Context context)
    {
        super(context);
        initViews(context);
    }

    public ZSToolBar(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    public ZSToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context)
    {
        this.context = context;
        // Inflating with this toolbar as root attaches the layout's views to it, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.toolbar_layout, this);
        containerLayout = (RelativeLayout) findViewById(R.id.rl_tool_bar_container);
        leftText = (TextView) findViewById(R.id.tv_left);
        rightText = (TextView) findViewById(R.id.tv_right);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar);

        leftIcon = (ImageView) findViewById(R.id.iv_left);

        rightContainer = (FrameLayout) findViewById(R.id.fl_right);
        rightIcon = (ImageView) findViewById(R.id.iv_right);

        // Only the left icon uses this class as its listener; the right side is wired through
        // setRightClickListener.
        leftIcon.setOnClickListener(this);
    }

    public final ZSToolBar setCenterView(View tabLayout)
    {
        // Hides the normal title container and adds the given view to the toolbar layout at full
        // size. The view must not already have a parent, or addView throws.
        containerLayout.setVisibility(GONE);
        toolbarLayout.addView(tabLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // After addView the parent RelativeLayout has given the view RelativeLayout.LayoutParams,
        // so this cast holds; the params are set back unchanged.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
        tabLayout.setLayoutParams(layoutParams);
        return this;
    }

    @Override
    public void onClick(View v)
    {
        // Acts only for the left icon, and only while the hosting activity is not finishing, so
        // taps during a finish do nothing.
        if (v.getId() == R.id.iv_left && context instanceof Activity && !((Activity) getContext()).isFinishing())
        {
            if (leftClickListener != null)
            {
                leftClickListener.onClick(v);
            }
            else
            {
                ((Activity) getContext()).finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back becomes a click on the left icon so it takes the same listener-or-finish path, and
        // the event is always consumed.
        if (KeyEvent.KEYCODE_BACK == keyCode)
        {
            findViewById(R.id.iv_left).performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void setToolbarContent(String leftStr, String rightStr, int leftImage, int rightImage)
    {
        // A null or empty string, or an id of zero or less, leaves that part as it was; passing 0
        // for leftImage, for example, keeps the layout's own icon.
        if (!TextUtils.isEmpty(leftStr))
        {
            leftText.setText(leftStr);
        }
        if (leftImage > 0)
        {
            leftIcon.setImageResource(leftImage);
        }
        if (rightImage > 0)
        {
            rightIcon.setImageResource(rightImage);
        }

        // The right text is the only part hidden when empty, so it takes no space when there is no
        // tag.
        if (!TextUtils.isEmpty(rightStr))
        {
            rightText.setVisibility(VISIBLE);
            rightText.setText(rightStr);
        }
        else
        {
            rightText.setVisibility(View.GONE);
        }
    }

    public final ZSToolBar setLeftClickListener(android.view.View.OnClickListener leftClickListener)
    {
        this.leftClickListener = leftClickListener;
        return this;
    }


    public final ZSToolBar setRightClickListener(android.view.View.OnClickListener onClickListener)
    {
        // The listener covers the whole right container, text and icon alike.
        rightContainer.setOnClickListener(onClickListener);
        return this;
    }

    /** One listener for both sides: the left icon (instead of finishing) and the right container. */
    public final ZSToolBar setToolBarClickListener(View.OnClickListener onClickListener)
    {
        setLeftClickListener(onClickListener);
        return setRightClickListener(onClickListener);
    }

    /**
     * Shows the title on the left and the tag on the right; a positive icon id replaces the back
     * icon and a positive right image id fills the right icon.
     */
    public final void initTitle(String title, String tag, int navigationIconId, int rightImageId)
    {
        setToolbarContent(title, tag, navigationIconId, rightImageId);
    }
}
