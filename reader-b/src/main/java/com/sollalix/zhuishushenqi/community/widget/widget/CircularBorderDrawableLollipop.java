/*
 * On API 21 and above, getOutline copies the current bounds into the inherited mRect and gives
 * views an oval outline inside those bounds.
 */
package com.sollalix.zhuishushenqi.community.widget.widget;

import android.graphics.Outline;
import android.support.annotation.RequiresApi;

@RequiresApi(21)
class CircularBorderDrawableLollipop extends CircularBorderDrawable
{
    @Override
    public void getOutline(final Outline outline) {
        this.copyBounds(super.mRect);
        outline.setOval(super.mRect);
    }
}
