package com.peltario.txtreader.lib.animation;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.widget.Scroller;

import com.peltario.txtreader.lib.view.horizontal.BaseReaderView;

/**
 * 抽象翻页
 */
public abstract class BaseAnimation {
	
	public float myStartX, myStartY;
	public PointF mTouch = new PointF();
	protected boolean noAnimation = false;
	/**
	 * 邻页（上一页（左翻）、下一页（右翻））。
	 * @see Direction
	 */
	private Direction direction = Direction.none;
	/**
	 * Set when a drag is released without completing the turn; subclasses then settle back on the
	 * current page.
	 */
	private boolean isCancel = false;
	protected BaseReaderView readerView;

	public BaseAnimation(BaseReaderView view) {
		this.readerView = view;
	}

	/**
	 * 更新视图大小
	 * @param w   	   width
	 * @param h   	   height
	 */
	public abstract void updataViewSize(int w, int h);
	
	/**
	 * 滚动对象开始调用startScroll，并对当前视图绑定滚动事件
	 * @param mScroller
	 */
	public abstract void startAnimation(Scroller mScroller);
	
	/**
	 * 绘制动态翻页
	 */
	public abstract void drawMove(Canvas canvas);
	
	/**
	 * 绘制静态图
	 */
	public abstract void drawStatic(Canvas canvas);

	/**
	 * 设置开始触点坐标
	 * @param x
	 * @param y
	 */
	public void setStartPoint(float x, float y) {
		myStartX = x;
		myStartY = y;
	}
	
	/**
	 * 保存触点
	 * @param x
	 * @param y
	 */
	public void setTouchPoint(float x, float y) {
		mTouch.x = x;
		mTouch.y = y;
	}
	
	/**
	 * 设置是否滚动翻页标志
	 * @param noAnimation  true: 非平滑滚动，直接翻页;
	 */
	public void setNoAnimation(boolean noAnimation){
		this.noAnimation = noAnimation;
	}
	
	/**
	 * 设置翻页方向
	 * @param direction
	 */
	public void setDirection(Direction direction) {
		this.direction = direction;
	}
	
	/**
	 * 获取翻页方向
	 * @return
	 */
	public Direction getDirection() {
		return direction;
	}
	
	/**
	 * 设置是否取消翻页
	 */
	public void setCancel(boolean isCancel) {
		this.isCancel = isCancel;
	}
	
	/**
	 * 获取是否取消翻页
	 */
	public boolean getCancel() {
		return this.isCancel;
	}
	
	/**
	 * 翻页类型
	 */
	public static enum Direction {
		/** 无 */
		none(true),
		/** 下页/右翻页 */
		next(true),
		/** 上页/左翻页 */
		pre(true),
		/** 垂直滚动翻页-向上翻页*/
		up(false),
		/** 垂直滚动翻页-向下翻页*/
		down(false);

		/**
		 * False only for the vertical scroll directions up and down.
		 */
		public final boolean IsHorizontal;
		private Direction(boolean isHorizontal) {
			this.IsHorizontal = isHorizontal;
		}
	}
	
}
