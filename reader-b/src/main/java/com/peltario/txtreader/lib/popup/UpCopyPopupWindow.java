/*
 * Upper copy handle: shows the up-arrow image centred horizontally on the selection's left edge
 * and placed fully above its top, and its drawTextBackground hands COPY_ICON_UP to the reader
 * view's long-click helper.
 */
package com.peltario.txtreader.lib.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;

import com.peltario.txtreader.lib.R;
import com.peltario.txtreader.lib.model.TextElement;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderView;

public class UpCopyPopupWindow extends BaseCopyPopupWindow{

    public UpCopyPopupWindow(Context context, HorizontalReaderView horizontalReaderView, Setting mSetting) {
        super(context, horizontalReaderView, mSetting);
        // Outside touches are enabled here, while the lower handle disables them.
        setOutsideTouchable(true);
    }

    @Override
    public int setViewLayout() {
        return R.drawable.sdk_reader_copy_up;
    }

    @Override
    public void drawTextBackground(TextElement element) {
        if(readerView != null){
            if(readerView.getLongClickHelper() == null)
                return;
            readerView.getLongClickHelper().drawTextBackground(element,COPY_ICON_UP);
        }
    }

    @Override
    public void updatePosition(Rect rect) {
        // With rect.left 100, rect.top 500 and a 40 by 60 image the popup corner lands at (80,
        // 440), so its bottom meets the selection top; -1 sizes keep the current size.
        update(rect.left - getPopupWidth() / 2, rect.top - getPopupHeight(), -1, -1);
    }

    @Override
    public void showAtLocation(Rect rect) {
        showAtLocation(readerView, Gravity.NO_GRAVITY, rect.left - getPopupWidth() / 2, rect.top - getPopupHeight());
    }
}
