/*
 * Hosts an AbsViewLayout inside a LinearLayout and forwards most calls to it, doing nothing or
 * returning null while no layout is attached. For horizontal layouts that are not auto-scrolling,
 * it also copies touch events to the loading-fail view, the end-page discussion view and the ad
 * view before the normal dispatch. Attaching to a window registers a battery receiver, and
 * detaching unregisters it and clears the layout's setting observers. Size changes go to vertical
 * layouts and to the reader manager.
 */
package com.peltario.txtreader.lib.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.reader.ISystemInfoListener;
import com.peltario.txtreader.lib.reader.ReaderViewManager;
import com.peltario.txtreader.lib.reader.SelectedStatus;
import com.peltario.txtreader.lib.receiver.BatteryBroadcastReceiver;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderLayout;
import com.peltario.txtreader.lib.view.vertical.VerticalReaderLayout;

import java.util.List;

public class TxtReaderView extends LinearLayout {

    /**
     * Stays null until setAbsViewLayout is called, and until then every forwarding method here
     * does nothing.
     */
    public AbsViewLayout viewLayout;
    protected BatteryBroadcastReceiver batteryReceiver;
    protected ISystemInfoListener systemInfoListener;
    private ViewGroup mAdView;
    private ReaderViewManager manager;
    private int downX;
    private int downY;
    /**
     * Touch slop in pixels, used on ACTION_UP to tell a tap from a swipe.
     */
    private final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public TxtReaderView(Context context) {
        this(context, null);
    }

    public TxtReaderView(Context context, AttributeSet attrs) {
        // Both shorter constructors end here with a default style attribute of 0.
        this(context, attrs, 0);
    }

    public TxtReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setReaderViewManager(ReaderViewManager manager) {
        this.manager = manager;
    }

    public void refreshDiscuss() {
        if (viewLayout != null) {
            viewLayout.refreshDiscuss(viewLayout.getCurrentPage());
        }
    }

    public long getTotalLengthForLocalBook() {
        if (viewLayout == null || viewLayout.innerBookInfo == null) {
            // Returns 0 when no layout or book info is present.
            return 0;
        }
        return viewLayout.innerBookInfo.getTotalLengthForLocalBook();
    }

    public void onMenuItemClickListener(SelectedStatus item) {
        if (viewLayout != null) {
            viewLayout.onMenuItemClickListener(item);
        }
    }

    public String getSelectedText() {
        if (viewLayout != null) {
            return viewLayout.getSelectedText();
        }
        return null;
    }

    public void updataTitleBarButton() {
        if (viewLayout != null) {
            viewLayout.updataTitleBarButton();
        }
    }

    public void updataCurrentPage() {
        if (viewLayout != null) {
            viewLayout.updateCurrentPage();
        }
    }

    public void removeUnderLine() {
        if (viewLayout != null) {
            viewLayout.removeUnderLine();
        }
    }

    /**
     * 装入数据失败,装入缓存数据失败
     */
    public void loadingFail() {
        if (viewLayout != null) {
            viewLayout.loadingFail();
        }
    }

    public void onPageChange() {
        if (viewLayout != null) {
            viewLayout.onPageChange();
        }
    }

    public TextPage getPage(int number) {
        if (viewLayout != null) {
            return viewLayout.getPage(number);
        }
        return null;
    }

    public List<TextPage> getTotalPages() {
        if (viewLayout != null) {
            return viewLayout.getTotalPages();
        }
        return null;
    }

    public void drawLine(int top, int bottom, TextPage textPage) {
        // Only draws when the setting's TTS reader flag is on; otherwise the call is dropped.
        if (viewLayout != null && viewLayout.getSetting()!=null && viewLayout.getSetting().getTtsReader()) {
            viewLayout.drawLine(top, bottom, textPage);
        }
    }

    public void nextPager() {
        if (viewLayout != null) {
            viewLayout.nextPager(true);
        }
    }

    public void prevPager() {
        if (viewLayout != null) {
            viewLayout.prevPager(true);
        }
    }

    /**
     * Null for vertical layouts, which turns off the touch routing in dispatchTouchEvent.
     */
    private HorizontalReaderLayout getHorizontalReaderLayout() {
        if (viewLayout != null) {
            if (viewLayout instanceof HorizontalReaderLayout) {
                return (HorizontalReaderLayout) viewLayout;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //监听事件，处理在尾页的时候View
        HorizontalReaderLayout readerLayout = getHorizontalReaderLayout();
        // Auto-scroll mode skips all of the extra routing and goes straight to the normal
        // dispatch.
        if (readerLayout != null && readerLayout.mSetting.getPageStyle() != PageStyle.AUTO_SCROLL) {
            boolean model = readerLayout.isLoadingFail();
            ViewGroup discuss = null;
            TextPage nowPage = null;
            // When loading failed, nowPage stays null, so the ad view gets no events even if an ad
            // is showing.
            if (model) {
                discuss = readerLayout.getLoadingFailView();
            } else {
                // nowPage is set whenever this setting is on, but discuss is only set when the
                // current page is the end page.
                if (readerLayout.getSetting().getShowEndPageDiscuss()) {//设置了 配置信息为显示尾页评论
                    nowPage = readerLayout.getCurrentPage();
                    if (nowPage != null && nowPage.isEndPage) {
                        discuss = readerLayout.getExterView();
                    }
                }
            }
            // Read again on every event, so an ad view swapped in by the layout is picked up.
            mAdView = readerLayout.getAdViewView();

            // DOWN and MOVE are copied to the child views and then still fall through to super, so
            // the page itself keeps getting them.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    if (discuss != null) {
                        discuss.dispatchTouchEvent(ev);
                    }
                    // Ad events need a current page with an adRect, which also requires the
                    // end-page discussion setting to be on.
                    if (mAdView != null && nowPage != null && nowPage.adRect != null) {
                        mAdView.dispatchTouchEvent(ev);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (discuss != null) {
                        discuss.dispatchTouchEvent(ev);
                    }
                    if (mAdView != null && nowPage != null && nowPage.adRect != null) {
                        mAdView.dispatchTouchEvent(ev);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // With slop 24 px, a down at (100,200) and an up at (130,205) move 30 px in x,
                    // so this counts as a swipe and the child views never get the UP.
                    if ((Math.abs(downX - ev.getX()) > slop) || (Math.abs(downY - ev.getY()) > slop)) {
                        return super.dispatchTouchEvent(ev);
                    }
                    if (discuss != null) {
                        // A tap consumed by the discussion view is not passed to super, so the
                        // page does not react to it.
                        if (discuss.dispatchTouchEvent(ev)) {
                            return true;
                        }
                    }
                    if (mAdView != null && nowPage != null && nowPage.adRect != null) {
                        if (mAdView.dispatchTouchEvent(ev)) {
                            Log.d("TxtReaderView", "你点击了广告?????????????????========================");
                            return true;
                        }
                    }
                    break;
            }
        }
        // CANCEL, other actions and taps no child consumed reach the normal view dispatch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (viewLayout != null) {
            // Horizontal layouts are not told about the new size here; the manager below is told
            // for either type.
            if (viewLayout instanceof VerticalReaderLayout) {
                viewLayout.updataReadViewSize(w, h);
            }
        }
        if (manager != null) {
            manager.onSizeChanged(w, h);
        }
    }

    public void addReaderView(View pView) {
        if (pView != null) {
            // A view that already has a parent is skipped, since addView would throw for it.
            if (pView.getParent() == null) {
                addView(pView);
            }
        }
    }

    public void setAbsViewLayout(AbsViewLayout pAbsViewLayout) {
        this.viewLayout = pAbsViewLayout;
    }

    public void setSystemInfoListener(ISystemInfoListener pSystemInfoListener) {
        this.systemInfoListener = pSystemInfoListener;
    }

    public ISystemInfoListener getSystemInfoListener() {
        return this.systemInfoListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new receiver is made on every attach and holds a reference to this view.
        this.batteryReceiver = new BatteryBroadcastReceiver(this);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        getContext().registerReceiver(this.batteryReceiver, mFilter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in onAttachedToWindow; a detach without a prior attach would
        // make this call throw.
        getContext().unregisterReceiver(this.batteryReceiver);
        if (viewLayout != null) {
            Setting setting = viewLayout.getSetting();
            if (setting != null) {
                // Clears the observers on the layout's Setting object when the view leaves the
                // window.
                setting.removeAllSettingsObserver();
            }
        }
    }

}
