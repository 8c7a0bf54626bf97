/*
 * Handles long-press text selection on the current page of a horizontal reader view. onTouchEvent
 * records where the finger went down. The no-argument drawTextBackground then hit-tests that point
 * against title and body elements, selects the whole paragraph under it, places the two
 * copy-handle popups at the paragraph ends and asks the reader listener to show its menu. Dragging
 * a handle calls the two-argument drawTextBackground, which marks the range between pressElement
 * and the dragged-to element; these two fields hold the selection's ends between calls. The
 * selection is cleared after a menu click or when the upper handle popup is dismissed.
 */
package com.peltario.txtreader.lib.reader.drawpage;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import com.peltario.txtreader.lib.model.TextElement;
import com.peltario.txtreader.lib.model.TextLine;
import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.popup.BaseCopyPopupWindow;
import com.peltario.txtreader.lib.popup.DownCopyPopupWindow;
import com.peltario.txtreader.lib.popup.UpCopyPopupWindow;
import com.peltario.txtreader.lib.reader.IReaderListener;
import com.peltario.txtreader.lib.reader.ReaderViewManager;
import com.peltario.txtreader.lib.reader.SelectedStatus;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.utils.DensityUtil;
import com.peltario.txtreader.lib.utils.ScreenUtils;
import com.peltario.txtreader.lib.utils.StringUtils;
import com.peltario.txtreader.lib.view.AbsViewLayout;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderLayout;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderView;

public class LongClickHelper implements BaseCopyPopupWindow.OnDragingListener  {
    private Context mContext;
    private Setting mSetting;
    public DownCopyPopupWindow downCopyPopup;
    /**
     * Start of the current selection. Set by the hit test and swapped with the other end when a
     * drag crosses it.
     */
    public TextElement pressElement;
    /**
     * Other end of the selection, updated to the last element a handle was dragged to.
     */
    public TextElement upElement;
    public UpCopyPopupWindow upCopyPopup;
    private HorizontalReaderView readerView;
    /**
     * The hit test uses the down point; the current point is recorded only while a long press is
     * active.
     */
    public float downPointX=0f,downPointY=0f,currPointX=0f,currPointY=0f;
    /**
     * Absolute text offset of the last body element hit, passed to the paragraph search. A hit on
     * the title leaves it unchanged.
     */
    public long longPressIndex = 0;
    public LongClickHelper(Context context, HorizontalReaderView readerView, Setting mSetting) {
        this.mContext = context;
        this.mSetting = mSetting;
        this.readerView = readerView;
    }

    /**
     * Only single-pointer events are tracked, and every event reports as consumed. A down event
     * clears the view's long-press flag, so each new gesture starts without one.
     */
    public boolean onTouchEvent(MotionEvent event) {
        int pointerCount=event.getPointerCount();
        if (pointerCount != 1) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                readerView.isLongPress = false;
                downPointX = event.getX();
                downPointY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (readerView.isLongPress) {
                    currPointX=event.getX();
                    currPointY=event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (readerView.isLongPress) {
                    currPointX=event.getX();
                    currPointY=event.getY();
                }
                break;
        }
        return true;
    }
    public void closeCopyIcon() {
        if (upCopyPopup != null && upCopyPopup.isShowing()) {
            upCopyPopup.dismiss();
        }
        if (downCopyPopup != null && downCopyPopup.isShowing()) {
            downCopyPopup.dismiss();
        }
    }
    /**
     * Creates both handle popups on the first call and registers this helper for their drag
     * callbacks. Only the upper popup gets a dismiss listener. The rects are copied first, so
     * shifting them by the status bar height leaves the elements' own rects where they were.
     */
    public void setCopyIcon(Rect rectStart, Rect rectEnd) {
        if (upCopyPopup == null) {
            upCopyPopup = new UpCopyPopupWindow(mContext, readerView,mSetting);
            upCopyPopup.setOnDragingListener(this);
            upCopyPopup.setOnDismissListener( new OnDismissListenerImpl());
        }
        if (downCopyPopup == null) {
            downCopyPopup = new DownCopyPopupWindow(mContext, readerView,mSetting);
            downCopyPopup.setOnDragingListener(this);
        }
        Rect rectUp = new Rect(rectStart);
        Rect rectDown = new Rect(rectEnd);
        //非全屏时需要加上状态栏的高度
        if (!readerView.isFullScreen()){
            int statusHeight = ScreenUtils.getStatusBarHeight(mContext);
            rectUp.top = rectUp.top + statusHeight ;
            rectUp.bottom = rectUp.bottom + statusHeight ;
            rectDown.top = rectDown.top + statusHeight ;
            rectDown.bottom = rectDown.bottom + statusHeight ;
        }

        // A popup that is already visible is moved instead of shown again.
        if (upCopyPopup.isShowing()) {
            upCopyPopup.updatePosition(rectUp);
        } else {
            upCopyPopup.showAtLocation(rectUp);
        }
        if (downCopyPopup.isShowing()) {
            downCopyPopup.updatePosition(rectDown);
        } else {
            downCopyPopup.showAtLocation(rectDown);
        }
    }
    /**
     * 长按选中
     * @param endElement 当前结束的文字
     * @param direction 方向，为 1 时先交换起点和终点
     */
    public void drawTextBackground(TextElement endElement,int direction) {
        // Extends the selection from pressElement to endElement, both ends included. Nothing
        // happens if either end is unset, or if the drag ended on the start element.
        TextPage page = getCurrentTextPage();
        if (endElement == null || pressElement == null || upElement == null || endElement.offset == pressElement.offset) {
            return;
        }
        if (page == null) return;
        if(page.lines == null) return;
        if (page.lines.isEmpty()) return;
        if (direction == 1){
            //方向从后往前，交换起点和终点
            TextElement tmp = upElement;
            upElement = pressElement;
            pressElement = tmp;
        }
        // Offsets are ordered low to high, and this swap also replaces the pressElement field. For
        // example, pressing at 50 and dragging to 40 marks 40 through 50.
        if (endElement.offset < pressElement.offset) {
            TextElement tmp = endElement;
            endElement =pressElement;
            pressElement =tmp;
        }
        // Title elements are tested against the same numeric range, using their offsets within the
        // title.
        if (page.drawChapterName && page.titles != null){
            for (TextElement titleE:page.titles){
                if (titleE.offset < pressElement.offset || titleE.offset > endElement.offset){
                    titleE.drawBackground = false;
                }else {
                    titleE.drawBackground = true;
                }
            }
        }

        for (TextLine line:page.lines){
            for (TextElement e:line.textElements){
                if (e.offset < pressElement.offset || e.offset > endElement.offset){
                    e.drawBackground = false;
                }else {
                    e.drawBackground = true;
                }
            }
        }
        // The handles go to the range's first and last elements, and the dragged-to element
        // becomes upElement for the next call.
        Rect rect = endElement.textRect;
        setCopyIcon(pressElement.textRect, rect);
        upElement = endElement;
        updateCurrentPage();
    }
    /**
     * 选中 offset 所在的段落
     * @param page 当前页
     * @param offset 长按的位置
     * @return 段落首尾的元素
     */
    public TextElement[] drawParagraphBackground(TextPage page, long offset){
        // Gets the paragraph bounds from StringUtils.findParagraph on page.content. Marks every
        // body element with an offset from start inclusive to end exclusive and clears all other
        // body elements; title elements are not touched. Returns the elements at start and at end
        // minus one, and either stays null if no element on the page has that offset. Returns null
        // for a null page or when no paragraph is found.
        if (page != null){
            //画之前先清理
            TextElement[] handlers = new TextElement[2];
            int[] startToEnds = StringUtils.findParagraph(page.content,(int)offset);
            if (startToEnds == null) return null;
            for (TextLine line:page.lines){
                for (TextElement e:line.textElements){
                    if (e.offset == startToEnds[0]){
                        handlers[0] = e;
                    }
                    if (e.offset == startToEnds[1] - 1){
                        handlers[1] = e;
                    }
                    if (e.offset >= startToEnds[0] && e.offset < startToEnds[1]){
                        e.drawBackground = true;
                    }else {
                        e.drawBackground = false;
                    }
                }
            }
            return handlers;
        }
        return null;
    }
    /**
     * 开始选中文字
     */
    public void drawTextBackground() {
        // Both ends are reset first, so a press that hits nothing leaves no earlier selection
        // behind.
        boolean isHit = false;
        Rect rect = null;
        pressElement = null;
        upElement = null;
        TextPage page = getCurrentTextPage();
        // Line spacing in pixels. Half of it is added above and below each rect, so a press in the
        // gap between rows still hits.
        int lineSpace = DensityUtil.dip2px(mContext,mSetting.getLineSpace());
        if (page != null) {
            //先看看长按的点是不是在标题的位置
            if (page.drawChapterName && page.titles != null){
                // Every element is checked without stopping, so if rects overlap the last match
                // becomes the pressed element; each miss is cleared.
                for (TextElement e:page.titles){
                    Rect r = e.textRect;
                    if (downPointX >= r.left && downPointX <= r.right
                            && downPointY >= r.top - lineSpace/2 && downPointY <= r.bottom + lineSpace/2){
                        e.drawBackground = true;
                        rect = e.textRect;
                        pressElement = e;
                        upElement = e;
                        isHit = true;
                    }else {
                        e.drawBackground = false;
                    }
                }
            }

            // A body hit after a title hit replaces it, and only body hits set longPressIndex.
            for (TextLine line:page.lines){
                for (TextElement e:line.textElements){
                    Rect r = e.textRect;
                    if (downPointX >= r.left && downPointX <= r.right
                            && downPointY >= r.top - lineSpace/2 && downPointY <= r.bottom + lineSpace/2){
                        e.drawBackground = true;
                        rect = e.textRect;
                        pressElement = e;
                        upElement = e;
                        longPressIndex = e.offset;
                        isHit = true;
                    }else {
                        e.drawBackground = false;
                    }
                }
            }
        }
        if (isHit){
            // The paragraph marking replaces the single-character mark. If no paragraph is found,
            // the method returns before redrawing.
            TextElement[] handlers = drawParagraphBackground(page,longPressIndex);
            if (handlers == null) {
                return;
            }
            Rect rectTop = rect;
            Rect rectBottom = rect;
            // A 30 ms pulse as feedback for a long press that hit text.
            setVibrator(30);
            if (handlers != null && handlers.length == 2){
                rectTop = handlers[0].textRect;
                rectBottom =  handlers[1].textRect;
            }
            // The handles bracket the paragraph, while the menu is anchored on the pressed
            // element.
            setCopyIcon(rectTop, rectBottom);
            showLongPressPopup(pressElement.textRect, upElement.textRect);
        }
        // Redraws so the marks set above appear on screen.
        updateCurrentPage();
    }

    /**
     * 清除当前画面上的选中内容
     */
    public void cleanTextBackground(){
        // Clears the mark on every title and body element of the current page, then redraws.
        TextPage page = getCurrentTextPage();
        if (page != null) {
            if (page.drawChapterName && page.titles != null){
                for (TextElement e:page.titles){
                    e.drawBackground =false;
                }
            }
            for (TextLine line:page.lines){
                for (TextElement e:line.textElements){
                    e.drawBackground = false;
                }
            }
        }
        updateCurrentPage();
    }

    /**
     * Only a HorizontalReaderLayout with a page factory yields a page. Any other layout gives
     * null, which makes the selection methods do nothing.
     */
    public TextPage getCurrentTextPage(){
        TextPage page = null;
        if (readerView != null){
            AbsViewLayout layout = readerView.getAbsViewLayout();
            if (layout == null) return null;
            if (layout instanceof HorizontalReaderLayout){
                HorizontalReaderLayout vertical = (HorizontalReaderLayout) layout;
                if (vertical != null){
                    if (vertical.factory != null){
                        page = vertical.factory.getCurrPage();
                    }
                }
            }
        }
        return page;
    }
    /**
     * Asks the same factory to redraw its current page; other layouts are skipped.
     */
    public void updateCurrentPage(){
        if (readerView != null){
            if (readerView.getAbsViewLayout() == null) return ;
            AbsViewLayout layout = readerView.getAbsViewLayout();
            if (layout instanceof HorizontalReaderLayout){
                HorizontalReaderLayout vertical = (HorizontalReaderLayout) layout;
                if (vertical != null){
                    if (vertical.factory != null){
                        vertical.factory.updateCurrentPage();
                    }
                }
            }
        }
    }
    /**
     * time is in milliseconds. On API 26 and later this is a one-shot effect with amplitude 10 on
     * the 1 to 255 scale; older versions use the duration-only call.
     */
    public void setVibrator(int time) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            VibrationEffect effect = VibrationEffect.createOneShot(time, 10);
            vibrator.vibrate(effect);
        } else {
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(time);
        }
    }

    /**
     * Any menu action, whatever its status, ends the selection by hiding both handles and clearing
     * the marks.
     */
    public void onMenuItemClickListener(SelectedStatus selectedStatus) {
        closeCopyIcon();
        cleanTextBackground();
    }

    /**
     * When a handle drag begins, the listener's menu is closed.
     */
    @Override
    public void onDown() {
        IReaderListener listener = getIReaderListener();
        if (listener != null){
            listener.onCloseMenu();
        }
    }
    /**
     * Follows readerView.viewLayout.manager to its listener and returns null when any link in that
     * chain is missing.
     */
    public IReaderListener getIReaderListener(){
        IReaderListener listener = null;
        if (readerView != null){
            if (readerView.viewLayout == null) return null;
            ReaderViewManager manager = readerView.viewLayout.manager;
            if (manager != null){
                if (manager.mReaderListener != null){
                    listener = manager.mReaderListener;
                    return listener;
                }
            }
        }
        return null;
    }

    /**
     * When a handle is released, the menu reappears around the selection; both ends must be set by
     * then.
     */
    @Override
    public void OnUp() {
        showLongPressPopup(pressElement.textRect, upElement.textRect);
    }

    @Override
    public void OnDragind() {
    }

    /**
     * Does nothing if no listener can be reached.
     */
    public void showLongPressPopup(Rect startRect,Rect endRect){
        IReaderListener listener = getIReaderListener();
        if (listener != null){
            listener.onShowMenu(startRect,endRect);
        }
    }
    /**
     * Attached only to the upper handle, so dismissing it also closes the lower handle and clears
     * the selection.
     */
    class OnDismissListenerImpl implements PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
            if (downCopyPopup != null && downCopyPopup.isShowing()) {
                downCopyPopup.dismiss();
            }
            cleanTextBackground();
        }
    }
}
