/*
 * Floating overlay widget. It inflates a layout holding a body image and a close button, adds that
 * layout as a child, and routes taps on the two images to listeners the host sets afterwards. The
 * host also supplies the body bitmap; a tap that arrives before its listener is set is ignored.
 */
package com.sollalix.zhuishushenqi.ui.floatlayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.activitypopup.ActivityPopupView;

public class FloatLayerView extends RelativeLayout implements View.OnClickListener
{
    private ActivityPopupView.CloseListener closeListener;
    private FloatLayerBodyListener bodyListener;
    private ImageView bodyImage;
    private ImageView closeButton;
    
    /**
     * Each constructor ends in initView, so the child views exist whichever constructor is used.
     */
    public FloatLayerView(final Context context) {
        super(context);
        this.initView(context);
    }
    
    public FloatLayerView(final Context context, final AttributeSet set) {
        super(context, set);
        this.initView(context);
    }
    
    public FloatLayerView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.initView(context);
    }
    
    @Override
    protected void onMeasure(final int n, final int n2) {
        super.onMeasure(n, n2);
    }
    
    /**
     * Dispatches by view id: the close icon calls closeListener.onClose and the body image calls
     * bodyListener.onBodyClick. A null listener makes the tap a no-op.
     */
    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        if (id == R.id.iv_floating_close) {
            if (this.closeListener != null) {
                this.closeListener.onClose();
            }
        }
        else if (id == R.id.iv_floating_layer && this.bodyListener != null) {
            this.bodyListener.onBodyClick();
        }
    }
    
    private void initView(final Context context) {
        // The layout is inflated with a null root, so its root's layout attributes are not turned
        // into params; addView then gives it default params.
        final View inflate = View.inflate(context, R.layout.layout_floating_layer, null);
        this.bodyImage = (ImageView)inflate.findViewById(R.id.iv_floating_layer);
        this.closeButton = (ImageView)inflate.findViewById(R.id.iv_floating_close);
        // This view listens for taps on both images, which is why onClick tells them apart by id.
        this.bodyImage.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.addView(inflate);
    }
    
    public void setCloseListener(final ActivityPopupView.CloseListener closeListener) {
        this.closeListener = closeListener;
    }
    
    public void setBodyListener(final FloatLayerBodyListener bodyListener) {
        this.bodyListener = bodyListener;
    }
    
    /**
     * Any exception from setting the bitmap is printed rather than thrown.
     */
    public void setBodyBitmap(final Bitmap imageBitmap) {
        try {
            this.bodyImage.setImageBitmap(imageBitmap);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Callback for taps on the body image, registered through setBodyListener.
     */
    public interface FloatLayerBodyListener
    {
        void onBodyClick();
    }
}
