/*
 * Recommendation card that loads the "competitive" novel list from NovelApi and shows one novel at
 * a time, moving to the next every time milliseconds. A Handler runs a self-reposting tick that
 * advances currentIndex and redraws, and the attach and detach callbacks restart or stop that
 * tick. Tapping the card notifies the registered listener and opens NovelInfoActivity for the
 * novel on screen.
 */
package com.ixverix.read.portview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavatra.base.common.OrmListCallback;
import com.quavatra.base.db.BaseOrmModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixverix.read.R;
import com.ixverix.read.activity.NovelInfoActivity;
import com.ixverix.read.session.StringCache;
import com.ixverix.read.remote.NovelApi;
import com.ixverix.read.model.NovelModel;

import java.util.ArrayList;
import java.util.List;

/** 书籍推荐广告控制
 * */
public class NovBanView extends RelativeLayout{
	private NovelModel novel;
	private Context mcontext;
	private ImageView mIcon;
	private TextView arcticleName,articleinfo,novNum,authName;
	private ImageView isEndImg;
	/**
	 * Starts empty and is replaced by the fetched list; while it is empty each tick only
	 * reschedules itself.
	 */
	private List<NovelModel> list = new ArrayList<NovelModel>();
	private int currentIndex = 0;
	private Handler handler;
	private Runnable tick;
	/**
	 * Delay in milliseconds between switches; the constructor replaces this default of 3000 with
	 * no lower bound.
	 */
	private int time = 3000;
	public NovBanView(Context context,int time) {
		super(context);
		this.mcontext = context;
		LayoutInflater.from(context).inflate(R.layout.view_novel_normal_item, this);
		this.time = time;
		handler = new Handler();
		initView();
		initData();
		bindlistener();
		tick = new Runnable() {
			
			@Override
			public void run() {
				// Wraps at the end: with 3 novels, index 2 becomes 3, which is reset to 0.
				if(list.size()>0){
					currentIndex++;
					if(currentIndex>=list.size())currentIndex=0;
					novel = list.get(currentIndex);
					refreshView();
				}
				// Reposts itself on every run, even while the list is empty, so the cycle goes on
				// until the callback is removed.
				handler.postDelayed(this, NovBanView.this.time);
			}
		};
		handler.postDelayed(tick, this.time);
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing first keeps only one tick pending; posting alone would leave both the
		// constructor's tick and a new one running and double the switching rate.
		handler.removeCallbacks(tick);
		handler.postDelayed(tick, time);
	}
	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(tick);
		super.onDetachedFromWindow();
	}
    /**绑定事件
     * */
	private void bindlistener(){
		this.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing happens until a novel has loaded; the listener set through
				// setMyonclicklistener is called before the details screen opens.
				if(novel!=null){
					myonclicklistener.setMyOnClickListener();
					Intent intent=new Intent(mcontext,NovelInfoActivity.class);
		        	intent.putExtra("article",novel);
		        	mcontext.startActivity(intent);
				}
			}
		});
	}
	/**获取推荐的书籍
	 * */
	private void initData(){
		NovelApi.queryNovels("competitive", 1, 100, "", "", new OrmListCallback() {
			@Override
			public void onResult(List<? extends BaseOrmModel> data) {
				// Only a non-empty result replaces the list and displays the novel at
				// currentIndex; an empty result leaves the views as they were inflated.
				if(data.size()>0){
					list = (List<NovelModel>) data;
					novel = list.get(currentIndex);
					refreshView();
				}
			}
		});
	}
    /**初始化控件
     * */
	private void initView(){
		 arcticleName = (TextView) findViewById(R.id.tvNovelName);
		 articleinfo = (TextView) findViewById(R.id.tv_info_arc);
		 authName = (TextView) findViewById(R.id.tvauthor);
		 mIcon = (ImageView) findViewById(R.id.ivRecommendCover);
		 novNum = (TextView) findViewById(R.id.tv_nov_num);
		 isEndImg = (ImageView) findViewById(R.id.img_is_end);
	}
	/**刷新界面效果
	 * */
    private void refreshView(){
    	if(novel==null)return;
    	ImageLoader.getInstance().displayImage(novel.cover, mIcon);
        arcticleName.setText(novel.articlename);
        articleinfo.setText(novel.info);
		authName.setText(novel.author+"  著");
		mIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Sortid must be numeric or parseInt throws. Values above 16 are set to 16 on the model
		// itself, so category lookup stays within the cached sort names.
		if(Integer.parseInt(novel.Sortid)>16)novel.Sortid="16";
		// Shows the word count text and the category name cached for Sortid, separated by tabs and
		// a bar.
		novNum.setText(novel.wordCountStr+"	|	"+
		StringCache.sortNames.get(novel.Sortid));
		isEndImg.setVisibility(View.GONE);
    }
    BanViewOnClickListener myonclicklistener;
    /**设置点击事件
     * */
    public void setMyonclicklistener(BanViewOnClickListener myonclicklistener2) {
    	this.myonclicklistener = myonclicklistener2;
    }
    
    /**
     * Implemented by the host so it can react to a tap before the details screen opens;
     * SDBannerView uses it too.
     */
    public interface BanViewOnClickListener{
    	public void setMyOnClickListener();
    }
}
