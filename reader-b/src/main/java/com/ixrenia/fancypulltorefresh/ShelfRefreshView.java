/*
 * Builds its two children once, in the constructor, and keeps the image's AnimationDrawable. After
 * that, refreshing and stopRefreshing only switch the visibility and the animation. The label is
 * added here but given no text.
 */
package com.ixrenia.fancypulltorefresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

/**
 * A horizontal refresh indicator: an animated shelf image followed by a text label. It is shown
 * and animated only between refreshing and stopRefreshing.
 */
public class ShelfRefreshView extends LinearLayout
{
    private ImageView shelfAnimation;
    /**
     * Final, and taken once from the image; this class never replaces the image's drawable
     * afterwards.
     */
    private final AnimationDrawable animationDrawable;
    private TextView shelfText;

    public ShelfRefreshView(Context context)
    {
        super(context);
        // Horizontal, with vertical centring, so the image and the label sit side by side on one
        // centre line.
        setOrientation(HORIZONTAL);

        setGravity(Gravity.CENTER_VERTICAL);

        shelfAnimation = new ImageView(context);
        addView(shelfAnimation);
        // The params are non-null only after addView, so this must come after it. They are
        // LinearLayout params because this view is the parent.
        LayoutParams params = (LayoutParams) shelfAnimation.getLayoutParams();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.WRAP_CONTENT;
        // Margins are raw pixels, not dp, so the spacing changes with screen density.
        params.leftMargin = 20;
        shelfAnimation.setLayoutParams(params);

        shelfAnimation.setImageResource(R.drawable.shelf_animation);
        // Assumes shelf_animation is an animation-list drawable; any other type throws
        // ClassCastException here.
        animationDrawable = (AnimationDrawable) shelfAnimation.getDrawable();


        shelfText = new TextView(context);
        addView(shelfText);
        LayoutParams params2 = (LayoutParams) shelfText.getLayoutParams();
        params2.height = LayoutParams.WRAP_CONTENT;
        params2.width = LayoutParams.WRAP_CONTENT;
        // The label gets 20 px on both sides, while the image gets 20 px only on its left.
        params2.leftMargin = 20;
        params2.rightMargin = 20;
        shelfText.setLayoutParams(params2);
    }

    /**
     * Showing the view before starting keeps the animation from running while the view is hidden.
     */
    public void refreshing()
    {
        setVisibility(VISIBLE);
        animationDrawable.start();
    }

    /**
     * Hides before stopping; calling this while not refreshing still hides the view.
     */
    public void stopRefreshing()
    {
        setVisibility(GONE);
        animationDrawable.stop();
    }
}
