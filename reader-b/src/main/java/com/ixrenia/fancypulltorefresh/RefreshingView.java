/*
 * Pull-to-refresh indicator row showing a frame animation beside a random message. The
 * constructors build both children in code. refreshing shows the row, starts the animation and
 * picks a message; stopRefreshing hides the row and stops the animation, so the two calls are
 * meant to come in pairs.
 */
package com.ixrenia.fancypulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

import java.util.Random;

public class RefreshingView extends LinearLayout
{
    private AnimationDrawable animationDrawable;
    private ImageView shelfAnimation;
    private String[] refreshTexts;
    private TextView shelfText;

    public RefreshingView(Context context)
    {
        super(context);
        initChildView(context);
    }

    public RefreshingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initChildView(context);
    }

    private void initChildView(Context context)
    {
        setOrientation(HORIZONTAL);

        setGravity(Gravity.CENTER);

        shelfAnimation = new ImageView(context);
        addView(shelfAnimation);
        // addView gave the child default LinearLayout params, so they exist here and can be cast
        // and edited; the margins are raw pixels.
        LayoutParams params = (LayoutParams) shelfAnimation.getLayoutParams();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.WRAP_CONTENT;
        params.leftMargin = 35;
        shelfAnimation.setLayoutParams(params);

        shelfAnimation.setImageResource(R.drawable.shelf_animation);
        // shelf_animation must be an animation-list drawable, or this cast throws.
        animationDrawable = (AnimationDrawable) shelfAnimation.getDrawable();


        shelfText = new TextView(context);
        addView(shelfText);
        LayoutParams params2 = (LayoutParams) shelfText.getLayoutParams();
        params2.height = LayoutParams.WRAP_CONTENT;
        params2.width = LayoutParams.WRAP_CONTENT;
        params2.leftMargin = 15;
        params2.rightMargin = 15;
        shelfText.setLayoutParams(params2);
        shelfText.setTextColor(Color.parseColor("#835451"));
        // The size is in scaled pixels, the default unit of setTextSize.
        shelfText.setTextSize(12);

        refreshTexts = context.getResources().getStringArray(R.array.refresh_text_array);
    }

    public void refreshing()
    {
        setVisibility(VISIBLE);
        animationDrawable.start();

        try
        {
            Random random = new Random();
            // nextInt(99) gives 0 to 98, so the array needs at least 99 entries to cover every
            // index. Any exception here is printed, and the animation keeps running.
            int randomIndex = random.nextInt(99);
            shelfText.setText(refreshTexts[ randomIndex ]);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void stopRefreshing()
    {
        setVisibility(GONE);
        animationDrawable.stop();
    }
}
