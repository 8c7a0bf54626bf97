/*
 * Turns raw touch events on the horizontal reader view into page turns, taps and boundary
 * callbacks. A press records the start point, resets per-gesture state and captures whether the
 * current page is the first or last. The first move past the touch slop fixes the turn direction
 * and asks the TurnPageListener to prepare that page. Later moves toggle cancellation by drag
 * direction. Release either routes a tap to the discussion area, the title bar or the layout, or
 * plays the turn animation. The flags persist across events, so each gesture relies on ACTION_DOWN
 * arriving first to reset them.
 */
package com.peltario.txtreader.lib.view.horizontal;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.peltario.txtreader.lib.animation.BaseAnimation;
import com.peltario.txtreader.lib.reader.ReaderViewManager;
import com.peltario.txtreader.lib.reader.TurnPageListener;
import com.peltario.txtreader.lib.view.AbsViewLayout;

public class OnReaderViewTouchHelper {
    /**
     * 点击翻页
     */
    public static final int TURN_PAGE_TYPE_CLICK = 1;
    /**
     * 滑动翻页
     */
    public static final int TURN_PAGE_TYPE_SCROLL = 2;

    /**
     * 当前View 上下文
     */
    private Context context;
    /**
     * 手势识别类
     */
    private GestureDetector gestureDetector;
    /**
     * 记录每次按下时（Down事件）的坐标X
     */
    protected int downX = 0;
    /**
     * 记录每次按下时（Down事件）的坐标Y
     */
    protected int downY = 0;
    /**
     * 记录下每次移动后的坐标X
     */
    protected int moveX = 0;
    /**
     * 记录下每次移动后的坐标Y
     */
    protected int moveY = 0;
    /**
     * 是否已滑动（移动距离超过最小滑动距离）
     */
    protected boolean isMove = false;
    /**
     * 是否为下一页
     */
    protected boolean isNext = false;
    /**
     * 无下一页标识
     */
    protected boolean noNext = false;
    /**
     * 动画是否执行标识
     */
    protected boolean isRuning = false;
    /**
     * 取消翻页
     */
    protected boolean cancelPage = false;

    /**
     * 记录当前布局
     */
    private AbsViewLayout viewLayout;
    /**
     * 记录当前View
     */
    private HorizontalReaderView readerView;
    /**
     * 按下时是否为最后一页
     */
    private boolean isEndPage = false;

    /**
     * 按下时是否为第一页
     */
    private boolean isFiristPage = false;

    /**
     * @param context    上下文
     * @param viewLayout 当前布局
     * @param readerView 当前View
     */
    public OnReaderViewTouchHelper(Context context, AbsViewLayout viewLayout, HorizontalReaderView readerView) {
        this.context = context;
        this.viewLayout = viewLayout;
        this.readerView = readerView;
        // The tap handler tests the coordinates recorded at ACTION_DOWN, not those of e, against
        // the discussion rectangle, so it relies on onTouchEvent having seen the press.
        gestureDetector = new GestureDetector(this.context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // 判断评论回复的按钮被点击
                        Rect discussRect = readerView.getDiscussCountRect();
                        // All four bounds are inclusive: with left 100 and right 200, a press at
                        // downX 200 still counts as inside.
                        if (discussRect != null && downX >= discussRect.left && downX <= discussRect.right && downY >= discussRect
                                .top && downY <= discussRect.bottom) {

                            ReaderViewManager viewManager = getReaderManager();
                            // With no reachable manager the tap is still reported as consumed, so
                            // it is not passed on to the layout as a page-turn click.
                            if (viewManager == null) return true;
                            viewManager.getReaderListener().onBottomBarDiscussCountClick(viewManager.book);
                            return true;
                        } else {
                            //其他区域的点击交给布局处理
                            cancelPage = false;
                            if (viewLayout != null) {
                                //单击事件
                                return viewLayout.onSingleTapConfirmed(e);
                            } else {
                                //单击事件
                                return false;
                            }
                        }
                    }
                });
    }

    /**
     * 处理触摸事件：按下记录坐标，移动时拖动翻页，抬起时点击或滑动翻页
     *
     * @param event
     * @return
     */
    public boolean onTouchEvent(MotionEvent event) {
        //得到触点的x坐标
        int x = (int) event.getX();
        //得到触点的y坐标
        int y = (int) event.getY();

        // The touch point is updated before the switch for every action, including moves ignored
        // below, so the animation always holds the latest finger position.
        readerView.getBaseAnimation().setTouchPoint(x, y);
        //得到用户的按键操作类型
        switch (event.getAction()) {
            //按下事件
            case MotionEvent.ACTION_DOWN:
                // Boundaries are captured at press time, before any page is prepared, so the
                // callbacks in startAnimation reflect the page that was showing when the finger
                // went down.
                isEndPage = isEndPage();
                isFiristPage = isFiristPage();

                // 按下
                downX = (int) event.getX();
                downY = (int) event.getY();
                // Zero in both moveX and moveY marks the first handled move of the gesture, which
                // decides the turn direction below.
                moveX = 0;
                moveY = 0;
                isMove = false;
                noNext = false;
                isNext = false;
                isRuning = false;
                readerView.getBaseAnimation().setStartPoint(downX, downY);
                // 中止正在进行的动画
                readerView.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                //拖动事件
                if (readerView.isLongPress) {
                    return false;
                } else if (readerView.isShowCopy) {
                    return false;
                }
                // Example: with a slop of 16 px and a press at x 100, a move to x 110 is not yet a
                // drag, but a move to x 120 is. Once set, isMove stays true until the next press.
                int slop = ViewConfiguration.get(context).getScaledTouchSlop();  //判断是否为移动操作
                if (!isMove) {
                    isMove = (Math.abs(downX - event.getX()) > slop) ||
                            (Math.abs(downY - event.getY()) > slop); //判断水平或是竖直方向上的移动距离是否大于最小距离
                }

                if (!readerView.isLongPress) {
                    if (isMove) {
                        readerView.getBaseAnimation().setNoAnimation(false);
                        isMove = true;
                        //首次移动时确定翻页方向
                        if ((moveX == 0) && (moveY == 0)) {
                            //判断是上一页还是下一页
                            if ((x - downX) > 0) {
                                isNext = false;
                            } else {
                                isNext = true;
                            }
                            cancelPage = false;
                            if (isNext) {
                                // In scroll mode the call only asks the listener to prepare the
                                // page. When it fails, the break skips updating moveX and moveY,
                                // so the next move runs this first-move branch again.
                                boolean next = nextPage(TURN_PAGE_TYPE_SCROLL, false);
                                readerView.getBaseAnimation().setDirection(BaseAnimation.Direction.next);
                                if (!next) {
                                    noNext = true;
                                    break;
                                }
                            } else {
                                boolean pre = prePage(TURN_PAGE_TYPE_SCROLL, false);
                                readerView.getBaseAnimation().setDirection(BaseAnimation.Direction.pre);
                                if (!pre) {
                                    noNext = true;
                                    break;
                                }
                            }
                        } else {
                            // After the first move a drag against the turn direction sets cancel,
                            // and a drag along it clears cancel again; the last move decides the
                            // gesture.
                            if (isNext) {
                                //判断上翻还是下翻
                                if ((x - moveX) > 0) {
                                    boolean isPageEndPager = false;
                                    if (viewLayout.getCurrentPage() != null) {
                                        isPageEndPager = viewLayout.getCurrentPage().isEndPage;
                                    }
                                    cancelPage = true;
                                    //上翻
                                    readerView.getBaseAnimation().setCancel(true);
                                } else {
                                    //下翻
                                    cancelPage = false;
                                    readerView.getBaseAnimation().setCancel(false);
                                }
                            } else {
                                //判断上翻还是下翻
                                if ((x - moveX) >= 0) {
                                    readerView.getBaseAnimation().setCancel(false);
                                    cancelPage = false;
                                } else {
                                    //反向拖动
                                    boolean isPageEndPager = false;
                                    if (viewLayout.getCurrentPage() != null) {
                                        isPageEndPager = viewLayout.getCurrentPage().isEndPage;
                                    }
                                    cancelPage = true;
                                    readerView.getBaseAnimation().setCancel(true);
                                }
                            }
                        }
                        // These are stored only after a successful first move or a later move,
                        // which makes them non-zero markers for the following events.
                        moveX = x;
                        moveY = y;
                        //标记动画执行中
                        isRuning = true;
                        // 此行代码用来唤醒绘制
                        readerView.postInvalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.d("reader_debug", "up ====================");
                // A release that ends a long press or copy mode only clears that flag. It neither
                // taps nor turns the page, but the event is still consumed.
                if (readerView.isLongPress) {
                    readerView.isLongPress = false;
                    break;
                } else if (readerView.isShowCopy) {
                    readerView.isShowCopy = false;
                    break;
                }
                // Without movement past the slop the release is a tap. Otherwise the prepared turn
                // is finished, even when noNext is set, so the boundary callbacks still run.
                if (!isMove) {
                    cancelPage = false;
                    // 点击
                    clickTurnPage(event);
                } else {
                    //滑动翻页
                    startAnimation(false);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 点击翻页
     *
     * @param event
     * @return
     */
    private boolean clickTurnPage(MotionEvent event) {
        // 判断评论回复的按钮被点击
        Rect discussRect = readerView.getDiscussCountRect();
        // A tap is checked against the discussion area first, then the title bar, and falls to the
        // layout only when neither matches.
        if (discussRect != null && downX >= discussRect.left && downX <= discussRect.right && downY >= discussRect
                .top && downY <= discussRect.bottom) {

            ReaderViewManager viewManager = getReaderManager();
            if (viewManager == null) return true;
            viewManager.getReaderListener().onBottomBarDiscussCountClick(viewManager.book);
            return true;
        } else {
            // 判断标题栏按钮被点击
            Rect titleRect = readerView.getTitleBarRect();
            // The title bar hit area is widened by 15 px vertically only: with top 40 and bottom
            // 80, presses with downY from 25 to 95 match.
            if (titleRect != null && downX >= titleRect.left && downX <= titleRect.right && downY >= (titleRect
                    .top - 15) && downY <= (titleRect.bottom + 15)) {

                ReaderViewManager viewManager = getReaderManager();
                if (viewManager == null) return true;
                // The listener receives the reader view's current page, not the book that the
                // discussion callback gets.
                viewManager.getReaderListener().onTitleBarButtonClick(readerView.getCurrPage());
                return true;
            } else {
                //其他区域的点击交给布局处理
                cancelPage = false;
                // Any other tap goes to the layout, which decides whether it turns a page, for
                // example through nextPage or prePage in click mode.
                if (viewLayout != null) {
                    Log.d("reader_debug", "点击翻页=============================================================");
                    //单击事件
                    return viewLayout.onSingleTapConfirmed(event);
                } else {
                    //单击事件
                    return false;
                }
            }
        }
    }

    /**
     * 开启动画
     *
     * @param fromTouch 为true时不回调首页/末页事件
     */
    private void startAnimation(boolean fromTouch) {
        // A long press suppresses both the animation and the boundary callbacks.
        if (readerView.getIsLongPress()) return;
        // The listener is told to roll back the prepared page. The animation still starts below
        // and uses the cancel flag set on the base animation during the move.
        if (cancelPage) {
            cancel();
        }
        // When no page could be prepared no animation starts, but the boundary callbacks below
        // still run.
        if (!noNext) {
            isRuning = true;
            readerView.getBaseAnimation().startAnimation(readerView.mScroller);
            // 此行代码用来唤醒绘制
            readerView.postInvalidate();
        }
        // The drag path always passes false here. The boundary flags come from the last
        // ACTION_DOWN, so calls that arrive without a press use the values from the previous
        // gesture.
        if (!fromTouch) {
            if (isNext) {
                if (isEndPage) {
                    ReaderViewManager viewManager = getReaderManager();
                    if (viewManager != null) {
                        if (viewManager.getReaderListener() != null) {
                            viewManager.getReaderListener().onEndPager(viewManager.getBook());
                        }
                    }
                }
            } else {
                if (isFiristPage) {
                    ReaderViewManager viewManager = getReaderManager();
                    if (viewManager != null) {
                        if (viewManager.getReaderListener() != null) {
                            viewManager.getReaderListener().onFiristPager(viewManager.getBook());
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取readerManager
     *
     * @return
     */
    public ReaderViewManager getReaderManager() {
        // Returns null when there is no layout, when it is not a HorizontalReaderLayout, or when
        // it has no manager. Every caller in this class checks for null.
        if (viewLayout != null) {
            if (!(viewLayout instanceof HorizontalReaderLayout)) {
                return null;
            }
            HorizontalReaderLayout layout = (HorizontalReaderLayout) viewLayout;
            if (layout != null) {
                if (layout.getReaderViewManager() != null) {
                    return layout.getReaderViewManager();
                }
            }
        }
        return null;
    }

    public boolean isFiristPage() {
        // Without a horizontal layout the page counts as the first one, so a backward drag can
        // trigger onFiristPager.
        if (viewLayout != null) {
            if (!(viewLayout instanceof HorizontalReaderLayout)) {
                return true;
            }
            HorizontalReaderLayout layout = (HorizontalReaderLayout) viewLayout;
            if (layout != null) {
                return layout.isFiristPage();
            }
        }
        return true;
    }

    public boolean isEndPage() {
        // It also defaults to true, so the page is treated as the last one when no horizontal
        // layout is available.
        if (viewLayout != null) {
            if (!(viewLayout instanceof HorizontalReaderLayout)) {
                return true;
            }
            HorizontalReaderLayout layout = (HorizontalReaderLayout) viewLayout;
            if (layout != null) {
                return layout.isEndPage();
            }
        }
        return true;
    }

    /**
     * 翻页监听
     */
    private TurnPageListener turnPageListener;

    /**
     * While no listener is set, nextPage and prePage always report failure and cancel does
     * nothing.
     */
    public void setTurnPageListener(TurnPageListener listener) {
        this.turnPageListener = listener;
    }

    /**
     * 下一页
     *
     * @param pageType 翻页方式
     * @return 是否翻页成功
     */
    public boolean nextPage(int pageType, boolean fromTouch) {
        // The listener is asked first in both modes, so the page is prepared before any direction
        // or animation state is set.
        boolean nextPage = false;
        if (turnPageListener != null) {
            nextPage = turnPageListener.nextPage();
        }
        // Scroll mode returns right away, because onTouchEvent sets the direction itself and the
        // animation waits for the release.
        if (pageType == TURN_PAGE_TYPE_SCROLL) {
            return nextPage;
        }
        // In click mode the turn plays without the drag animation. Setting isNext lets
        // startAnimation report the end page. When the listener fails, nothing animates and no
        // boundary callback fires.
        readerView.getBaseAnimation().setNoAnimation(true);
        isNext = true;
        readerView.getBaseAnimation().setDirection(BaseAnimation.Direction.next);

        if (nextPage) {
            startAnimation(fromTouch);
            return true;
        }
        return false;
    }

    /**
     * 上一页
     *
     * @param pageType 翻页方式
     * @return 是否翻页成功
     */
    public boolean prePage(int pageType, boolean fromTouch) {
        boolean prePage = false;
        if (turnPageListener != null) {
            prePage = turnPageListener.prevPage();
        }
        if (pageType == TURN_PAGE_TYPE_SCROLL) {
            return prePage;
        }
        // This mirrors nextPage: isNext is false, so startAnimation checks the first-page flag
        // instead.
        readerView.getBaseAnimation().setNoAnimation(true);
        isNext = false;
        readerView.getBaseAnimation().setDirection(BaseAnimation.Direction.pre);

        if (prePage) {
            startAnimation(fromTouch);
            return true;
        }
        return false;
    }

    /**
     * 是否正在动画执行
     *
     * @return 是否正在动画执行
     */
    public boolean getRunning() {
        // Set by the first handled move or by startAnimation, and in the code shown cleared only
        // on the next ACTION_DOWN.
        return isRuning;
    }

    /**
     * 取消翻页
     */
    public void cancel() {
        if (turnPageListener != null) {
            turnPageListener.cancelPage();
        }
    }
}
