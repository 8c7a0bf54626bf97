/*
 * Looping banner carousel: a ViewPager backed by BannerPagerAdapter shows banners from
 * NovelApi.queryBanners and moves forward one page every time milliseconds. onPageSelected treats
 * the first and last positions as wrap edges and jumps to the matching real page without
 * animation. onPageScrollStateChanged cancels pending advances during a drag and schedules the
 * next advance once scrolling settles. A tap, told apart from a swipe by how far the finger moved,
 * notifies the listener and opens the banner's novel after a search query.
 */
package com.ixverix.read.portview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.quavatra.base.common.ObjectListCallback;
import com.quavatra.base.common.OrmListCallback;
import com.quavatra.base.db.BaseOrmModel;
import com.ixverix.read.R;
import com.ixverix.read.adapter.BannerPagerAdapter;
import com.ixverix.read.activity.NovelInfoActivity;
import com.ixverix.read.remote.NovelApi;
import com.ixverix.read.model.BannerModel;
import com.ixverix.read.model.NovelModel;

import java.util.ArrayList;
import java.util.List;

/** 轮播广告控制
 * */
public class SDBannerView extends RelativeLayout{
	NovBanView.BanViewOnClickListener myonclicklistener;
	private List<BannerModel>  list_ban;
	private BannerPagerAdapter vpbanAd;
	private ViewPager view_ban;
	/**
	 * Set when a page is selected and cleared when scrolling goes idle, so reaching idle without a
	 * page change schedules no advance.
	 */
	private boolean mIsChanged = false;// 页面是否发生变化
	/**
	 * Real page currently shown; positions below FIRST_ITEM_INDEX or above POINT_LENGTH are edges
	 * that get mapped back into this range.
	 */
	private int mCurrentPagePosition = 1;// 当前页的位置
	private Handler handler;
	private int time = 3000;
	private Context mcontext;
	public SDBannerView(Context context,int time) {
		super(context);
		this.mcontext = context;
		LayoutInflater.from(context).inflate(R.layout.view_banner, this);
		// Delays under 3000 ms are ignored, so passing 2000 keeps the default of 3000; setTime
		// applies no such floor.
		if(time>=3000){
			this.time = time;
		}
		initView();
		initData();
		bindlistener();
		handler = new Handler();
		// Starts with one advance by a single page; after that, the page listeners schedule every
		// later advance.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				view_ban.setCurrentItem(view_ban.getCurrentItem()+1);
			}
		}, this.time);
	}
    /**设置控件点击事件
     * */
	private void bindlistener(){
		view_ban.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// 当正在滑动的时候回调
			@Override
			public void onPageScrolled(int position,
					float positionOffset, int positionOffsetPixels) {
			}

			// 当选中某一个页面的时候回调该方法
			@Override
			public void onPageSelected(int position) {
				// Worked out again on each selection: with 5 banners POINT_LENGTH is 3, so
				// position 4 jumps to 1, position 0 jumps to 3, and positions 1 to 3 are kept.
				POINT_LENGTH=list_ban.size()-2;
				mIsChanged = true;
				// 当view pager滑动到最后一页的时候，将当前页改为广告第一页
				if (position > POINT_LENGTH) {
					mCurrentPagePosition = FIRST_ITEM_INDEX;
					view_ban.setCurrentItem(mCurrentPagePosition, false);// 移动到最初位置

				} else if (position >= FIRST_ITEM_INDEX)// 设置当前页
				{
					mCurrentPagePosition = position;

				} else {
					// 当滑动到第一页的时候，滑动出广告的最后一页
					mCurrentPagePosition = POINT_LENGTH;
					view_ban.setCurrentItem(mCurrentPagePosition, false);// 移动到广告的最后一页
				}
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						view_ban.setCurrentItem(mCurrentPagePosition,
								false);// 移动到当前页的位置
					}
				}, time);
			}

			// 当滑动状态改变的时候，有三种状态：SCROLL_STATE_IDLE(0, 空闲),
			// SCROLL_STATE_DRAGGING(1, 正在被拖动),
			// SCROLL_STATE_SETTLING(2, view pager正在滑向最终的位置)
			@Override
			public void onPageScrollStateChanged(int state) {
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					// Clearing every pending callback, including the first advance, stops
					// auto-advance while the user drags.
					handler.removeCallbacksAndMessages(null);
				}
				if (state == ViewPager.SCROLL_STATE_IDLE && mIsChanged) {
					mIsChanged = false;
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if(list_ban.size()>0){
								// Moves forward one page, wrapping by the list size: with 5
								// banners, page 3 goes to 4, which onPageSelected then maps back
								// to 1.
								view_ban.setCurrentItem(
										(view_ban.getCurrentItem() + 1)
										% list_ban.size());
							}
						}
					}, time);
				}
			}

		});
		view_ban.setOnTouchListener(new View.OnTouchListener() {
			//按下时的位置，用来判断是点击还是拖动
			private int downX;
			private int downY;

			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downX = (int) event.getX();
					downY = (int) event.getY();
					break;
				case MotionEvent.ACTION_UP:
					int upX = (int) event.getX();
					int upY = (int) event.getY();
					int orientationX = upX - downX;
					int orientationY = upY - downY;
					int index = view_ban.getCurrentItem();
					// Counts as a tap only when the finger moved less than 10 pixels on both axes;
					// larger moves are left to the pager as swipes.
					if(Math.abs(orientationX)<10&&Math.abs(orientationY)<10){
						myonclicklistener.setMyOnClickListener();
						//跳到对应图书的详情页
						if(index<list_ban.size())
						NovelApi.queryNovels("search",1, 5, "", list_ban.get(index).novelId, new OrmListCallback() {
							@Override
							public void onResult(List<? extends BaseOrmModel> data) {
								// The search is given the banner's novelId; only the first result
								// is opened, and an empty result opens nothing.
								if(data.size()>0){
									List<NovelModel> list = new ArrayList<NovelModel>();
									list.addAll((List<NovelModel>)data);
									NovelModel novel = list.get(0);
									Intent intent=new Intent(mcontext,NovelInfoActivity.class);
						        	intent.putExtra("article",novel);
						        	mcontext.startActivity(intent);
								}
							}
						});
						
					}
					break;
				}
				// Returning false lets the ViewPager still receive every touch event, so swiping
				// keeps working.
				return false;
			}
		});
	}
    /**初始化轮播数据
     * */
	private void initData(){
		NovelApi.queryBanners(new ObjectListCallback() {
			@Override
			public void onResult(List<Object> data) {
				// An empty result keeps the current list; otherwise the list is refilled in place,
				// the adapter is refreshed and the pager returns to FIRST_ITEM_INDEX without
				// animation.
				if (data.size() > 0) {
					list_ban.clear();
					for(int i=0;i<data.size();i++){
						list_ban.add((BannerModel) data.get(i));
					}
					vpbanAd.setBanners(list_ban);
					vpbanAd.notifyDataSetChanged();
					view_ban.setCurrentItem(FIRST_ITEM_INDEX, false);// 移动到最初位置
				}
			}
		});
		
	}
	private static final int FIRST_ITEM_INDEX = 1;
	/**
	 * Static, so all SDBannerView instances share it and the most recent onPageSelected call
	 * overwrites it for every one of them.
	 */
	private static int POINT_LENGTH = 3;// 广告图片的个数
	 /**初始化控件
     * */
	private void initView(){
		view_ban = (ViewPager) findViewById(R.id.view_banner);
		list_ban=new ArrayList<BannerModel>();
		vpbanAd=new BannerPagerAdapter(mcontext);
		vpbanAd.setBanners(list_ban);
		view_ban.setAdapter(vpbanAd);
	}
	/**设置点击事件
	 * */
	public void setMyonclicklistener(NovBanView.BanViewOnClickListener banViewOnClickListener) {
    	this.myonclicklistener = banViewOnClickListener;
    }
	/**设置时间
	 * */
	public void setTime(int time){
		// Applies only to delays scheduled after this call; callbacks already pending keep their
		// old delay.
		this.time = time;
	}
}
