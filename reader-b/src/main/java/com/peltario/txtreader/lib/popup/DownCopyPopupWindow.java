/*
 * Lower copy handle: shows the down-arrow image centred horizontally on the selection's right
 * edge, just below its bottom, and its drawTextBackground passes COPY_ICON_DOWN to the reader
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

public class DownCopyPopupWindow extends BaseCopyPopupWindow{

    public DownCopyPopupWindow(Context context, HorizontalReaderView horizontalReaderView, Setting mSetting) {
        super(context, horizontalReaderView, mSetting);
        // Outside touches are not reported to this popup, while the upper handle enables them.
        setOutsideTouchable(false);
    }

    @Override
    public int setViewLayout() {
        return R.drawable.sdk_reader_copy_down;
    }

    @Override
    public void drawTextBackground(TextElement element) {
        if(readerView != null){
            if(readerView.getLongClickHelper() == null)
                return;
            readerView.getLongClickHelper().drawTextBackground(element,COPY_ICON_DOWN);
        }
    }

    @Override
    public void updatePosition(Rect rect) {
        // With rect.right 300 and a 40 px wide image the popup goes to x 280 at rect.bottom; -1
        // for width and height keeps the current size.
        update(rect.right - getPopupWidth() / 2, rect.bottom , -1, -1);
    }

    @Override
    public void showAtLocation(Rect rect) {
        showAtLocation(readerView, Gravity.NO_GRAVITY, rect.right - getPopupWidth() / 2, rect.bottom);
    }
}
