/*
 * Draws the pull-to-refresh header for the book city page by switching among three inflated
 * layouts (pull hint, release hint and a refreshing panel) as the pull-to-refresh container
 * reports progress. onUIPositionChange picks a hint from how far the header is pulled.
 * onUIRefreshBegin shows the refreshing panel with a random tip and starts a frame animation, and
 * onUIRefreshComplete hides all three layouts and stops it. The refreshAnimating flag is shared by
 * these calls, so stop is only sent to an animation this header started.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.Random;

public class BookCityRefreshHeader
extends FrameLayout
implements PtrUIHandler {
    /**
     * True between a start of refreshingAnimation and the next stopRefreshAnimation call; that
     * method checks it before calling stop.
     */
    private boolean refreshAnimating = false;
    private AnimationDrawable refreshingAnimation;
    private ImageView refreshingImage;
    private LinearLayout refreshingLayout;
    private TextView refreshingText;
    private String[] refreshTexts;
    private LinearLayout pullToRefreshLayout;
    private LinearLayout releaseToRefreshLayout;

    public BookCityRefreshHeader(Context context) {
        this(context, null);
    }

    public BookCityRefreshHeader(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Both shorter constructors end here, so every instance inflates the layout into this frame
     * and looks up its child views and tip strings once; the callbacks below use these fields
     * directly.
     */
    public BookCityRefreshHeader(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(this.getContext()).inflate(R.layout.bookcity_refresh_header, this);
        this.pullToRefreshLayout = (LinearLayout)this.findViewById(R.id.pull_to_refresh);
        this.releaseToRefreshLayout = (LinearLayout)this.findViewById(R.id.release_to_refresh);
        this.refreshingLayout = (LinearLayout)this.findViewById(R.id.refreshing);
        this.refreshingImage = (ImageView)this.findViewById(R.id.refreshing_img);
        this.refreshingText = (TextView)this.findViewById(R.id.refreshing_text);
        this.refreshingImage.setImageResource(R.drawable.shelf_animation);
        // The drawable set on the line above is read back as an AnimationDrawable, which the
        // refresh callbacks start and stop.
        this.refreshingAnimation = (AnimationDrawable)this.refreshingImage.getDrawable();
        this.refreshTexts = this.getResources().getStringArray(R.array.refresh_text_array);
    }

    private void stopRefreshAnimation() {
        if (this.refreshAnimating) {
            this.refreshAnimating = false;
            this.refreshingAnimation.stop();
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // 8 is View.GONE and 0 is View.VISIBLE, so only the refreshing panel stays on screen.
        this.pullToRefreshLayout.setVisibility(8);
        this.releaseToRefreshLayout.setVisibility(8);
        this.refreshingLayout.setVisibility(0);
        try {
            // show a random tip text while refreshing
            int index = new Random().nextInt(99);
            // The index is drawn from 0 to 98, and any exception from the lookup or from setText
            // is printed, so the header still goes on to start the animation.
            this.refreshingText.setText(this.refreshTexts[index]);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // Stopping first and then starting means a repeated refresh begin stops the running
        // animation and starts it again rather than skipping the start.
        this.stopRefreshAnimation();
        if (!this.refreshAnimating) {
            this.refreshAnimating = true;
            this.refreshingAnimation.start();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        this.pullToRefreshLayout.setVisibility(8);
        this.releaseToRefreshLayout.setVisibility(8);
        // All three layouts are hidden after a refresh, so no hint shows until a later position
        // change or refresh begin sets one.
        this.refreshingLayout.setVisibility(8);
        this.stopRefreshAnimation();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The header's current offset is compared with the offset the container needs before a
        // release triggers a refresh.
        int offsetToRefresh = ptrFrameLayout.getOffsetToRefresh();
        int currentPosY = ptrIndicator.getCurrentPosY();
        ptrIndicator.getLastPosY();
        // Below the threshold the pull hint is shown, but only while status is 2; for any other
        // status the layouts are left as they are.
        if (currentPosY < offsetToRefresh) {
            if (status != 2) return;
            {
                this.pullToRefreshLayout.setVisibility(0);
                this.releaseToRefreshLayout.setVisibility(8);
                this.refreshingLayout.setVisibility(8);
                return;
            }
        } else {
            // At exactly the threshold nothing changes; above it, the release hint is shown only
            // while the finger is down and status is 2. Example: with a threshold of 100, a drag
            // to 120 shows the release hint, and dragging back to 80 shows the pull hint again.
            if (currentPosY <= offsetToRefresh) return;
            {
                if (!isUnderTouch) return;
                {
                    if (status != 2) return;
                    {
                        this.pullToRefreshLayout.setVisibility(8);
                        this.releaseToRefreshLayout.setVisibility(0);
                        this.refreshingLayout.setVisibility(8);
                        return;
                    }
                }
            }
        }
    }
}
