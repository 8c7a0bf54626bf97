/*
 * An image span that stores a position and passes taps, delivered by SpanLinkMovementMethod, to a
 * listener as that position.
 */
package com.quavatra.base.forum.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

public class ImageClickSpan extends ImageSpan {

    private int position;
    private ClickListener listener;
    public ImageClickSpan(Drawable d) {
        super(d);
    }


    public void setClickListener(int position,ClickListener listener) {
        this.position = position;
        this.listener = listener;
    }

    /**
     * Does nothing until setClickListener has supplied a listener; the view argument is not used.
     */
    public void notifyClick(View v){
        if(listener!=null){
            listener.onImageClick(position);
        }

    }

    @Override
    public String getSource() {
        return super.getSource();
    }

    public interface ClickListener{
        void onImageClick(int position);
    }
}
