/*
 * Builds a home screen with a row of top tab labels over a stack of page views, plus a left drawer
 * that holds a NovelLibView. It also has buttons that toggle the drawer or start the mine and
 * search activities. Callers add pages with addPage in tab order, then call setParamters, which
 * sizes the tab bar, reports its height to HomeActivity and forces a first selection. Selecting a
 * tab, by click or by setIndex, hides every page, shows the chosen one, recolors the labels and
 * notifies the optional slide listener; currentIndex is the only selection state.
 */
package com.ixverix.read.tabview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.slideview.SlidePositionListener;
import com.quavatra.base.util.DisplayUtil;
import com.ixverix.read.R;
import com.ixverix.read.activity.HomeActivity;
import com.ixverix.read.activity.MineActivity;
import com.ixverix.read.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class TabView extends LinearLayout implements View.OnClickListener{
	
	private Context context;
	
	private LinearLayout topLayout;
	
	private ImageView libButton;

	private LinearLayout editLayout;

	private ImageView mineButton;


	
	/**
	 * 顶部标签栏高度
	 */
	public   static int  topBarHeight ;
    private RelativeLayout container; //页面容器

    private List<View> pageViews; //所有的页面
    
    /**
     * Index of the selected tab; setParamters sets it to -1 only as a marker that forces the next
     * selectTab call to run.
     */
    private int currentIndex = 0;
	
	private TextView cityTexts[];
	
	private SlidePositionListener slideListener;
	
	public TabView(Context context) {
		super(context);
		currentIndex = 0;
		LayoutInflater.from(context).inflate(R.layout.main_tab_view, this);
		this.context=context;
        
        libButton = (ImageView) findViewById(R.id.btn_tolib);

		editLayout = (LinearLayout) findViewById(R.id.lay_edit);
        
        mineButton = (ImageView) findViewById(R.id.img_getomine);

        libButton.setOnClickListener(new DebouncedClickListener() {
			@Override public void onSafeClick(View v) {
				toggleDrawer();
			}
		});

        mineButton.setOnClickListener(new DebouncedClickListener() {
			@Override public void onSafeClick(View v) {
				Intent intent = new Intent(context, MineActivity.class);
				context.startActivity(intent);
			}});

		editLayout.setOnClickListener(new DebouncedClickListener() {
			@Override public void onSafeClick(View v) {
				Intent intent = new Intent(context, SearchActivity.class);
				// The context must be an Activity, since the next line casts it to one to turn off
				// the transition animation.
				context.startActivity(intent);
				((Activity)context).overridePendingTransition(0, 0);
			}});
		
		pageViews=new ArrayList<View>();
		
		container=(RelativeLayout) findViewById(R.id.container);
		topLayout = (LinearLayout) findViewById(R.id.layouttop);
		// There is one label per child of the top bar: with n children, the labels are looked up
		// by the resource names city_text1 to city_textN, so the layout must define exactly those
		// ids. Each label's tag holds its zero-based index, which onClick passes to selectTab.
		int n=topLayout.getChildCount();
		cityTexts=new TextView[n];
		for(int i=0;i<n;i++){
			cityTexts[i]=(TextView) findViewById(getResources().getIdentifier("city_text"+(i+1), "id",getContext().getPackageName()));
			cityTexts[i].setOnClickListener(this);
			cityTexts[i].setTag(i);
		}
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftTable = (LinearLayout) findViewById(R.id.lefttable);
		libView = new NovelLibView(getContext());
        leftTable.addView(libView);

	}
	
	/**
	 * 打开或关闭抽屉
	 */
	public void toggleDrawer(){
        if(!drawerLayout.isDrawerOpen(Gravity.LEFT)){
            openDrawer();
            return;
        }
        closeDrawer();
    }
	
	/** 选择tab标签
	 * @param idx
	 */
	public void selectTab(int idx){
		// Choosing the current tab again does nothing, and currentIndex starts at 0, so selecting
		// tab 0 before setParamters shows no page.
		if(currentIndex == idx){
			return;
		}
		for(int i=0;i<pageViews.size();i++){
			pageViews.get(i).setVisibility(GONE);
		}
		// idx must be a valid position in pageViews and in cityTexts, because pages and labels are
		// matched by position.
		pageViews.get(idx).setVisibility(VISIBLE);
		if(slideListener!=null){
			slideListener.onPageSelected(idx);
		}
        currentIndex = idx;
		
		for(int i=0;i<cityTexts.length;i++){
			if(i==idx){ 
					cityTexts[i].setTextColor(getResources().getColor(R.color.msbottomClick));
					cityTexts[i].setBackgroundResource(R.drawable.city_tit_top);
			} else{
				    cityTexts[i].setTextColor(getResources().getColor(R.color.msbottomNormal));
				    cityTexts[i].setBackgroundResource(0);
			}
			
		}
	}
	
	/**
	 * 添加页面
	 * @param v
	 */
	public void addPage(View v){
		// Each page is hidden when added, and its position in this list is the tab index that
		// shows it.
		pageViews.add(v);
		container.addView(v);
		v.setVisibility(GONE);
	}
	
    private DrawerLayout drawerLayout;
    private LinearLayout leftTable;
    public NovelLibView libView;

    /**
     * 关闭抽屉
     */
    public void closeDrawer(){
        drawerLayout.closeDrawers();
    }

    /**
     * 打开抽屉并加载书库
     */
    public void openDrawer(){
    	// The library view's loadLibrary runs on every opening, not once at construction.
    	drawerLayout.openDrawer(Gravity.LEFT);
        libView.loadLibrary();
    }

	/**取当前页序号
	 * @return
	 */
	public int getSlideIndex() {
		return currentIndex;
	}

	@Override
	public void onClick(View v) {
		selectTab((Integer) v.getTag());
	}
	
	public void setIndex(int idx){
		selectTab(idx);
	}
	
	/**
	 * 设置顶部标签栏高度并重新选中当前页
	 */
	public void setParamters(){
		// The tab bar height is fixed at 35 dp, converted to pixels, and published through the
		// static topBarHeight and HomeActivity.instance, which must already be set.
		int px=DisplayUtil.dpToPx(35.0F);
		topLayout.getLayoutParams().height=px;
		topBarHeight=topLayout.getLayoutParams().height;
		HomeActivity.instance.onTopBarHeightSet(topBarHeight);
		requestLayout();
		int idx=0;
		// Setting currentIndex to -1 gets past the early return in selectTab. With currentIndex 2,
		// idx becomes 2 and currentIndex -1, so selectTab(2) shows page 2 and highlights label 2
		// again.
		if(currentIndex==-1){
			idx=0;
		}else{
			idx	=currentIndex;
			currentIndex=-1;
		}
		selectTab(idx);
		
	}
	
	/**
	 * 滑动切换监听
	 * @param listener
	 */
	public void setSlideListener(SlidePositionListener listener){
		slideListener=listener;
	}
}
