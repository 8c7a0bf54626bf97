/*
 * Builds a scrolling novel home page: a ListView whose header holds three category cover tiles, a
 * looping banner pager and two wide grids, with a paged popularity list below. The constructor
 * runs initViews, initData and bindListeners in that order. initData first fills the header lists
 * from values saved in PrefsManager. When requestData runs its fetches, the NovelApi callbacks
 * replace those lists and save the new values. The fetch callbacks and click handlers share the
 * banners, recoList, hotList and sortsList fields, while pageNumber, flaglodinig and loadState
 * carry paging state between loadPopularity and the list's scroll listener.
 */
package com.ixverix.read.tabview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.common.ObjectListCallback;
import com.quavatra.base.common.OrmListCallback;
import com.quavatra.base.db.BaseOrmModel;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.util.DisplayUtil;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.NetUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.ixverix.read.R;
import com.ixverix.read.adapter.BannerPagerAdapter;
import com.ixverix.read.adapter.NovelCardAdapter;
import com.ixverix.read.adapter.NovelListAdapter;
import com.ixverix.read.activity.NovelBoutiqueActivity;
import com.ixverix.read.activity.NovelEndActivity;
import com.ixverix.read.activity.NovelFreeActivity;
import com.ixverix.read.activity.NovelInfoActivity;
import com.ixverix.read.activity.NovelPopularityActivity;
import com.ixverix.read.remote.NovelApi;
import com.ixverix.read.remote.ToastUtils;
import com.ixverix.read.model.BannerModel;
import com.ixverix.read.model.NovelModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NovelCityView extends AbsRelativeLayout{
    /**
     * Layout inflated into this view by the constructor; it must contain the toolbar, progress
     * bar, refresh layout and list ids looked up in initViews.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_novel_category_detail;
    }
	private ProgressBar progressBar;
	private SwipeRefreshLayout swipeRefresh;
	private ListView listView;
	/**
	 * Inflated with no parent and added as the list header, so list positions are shifted by one
	 * in the item click handler.
	 */
	private View headerView = null;
    private LinearLayout recoLayout;
    private RelativeLayout hotLayout;
    private RelativeLayout endLayout;
    private ImageView recoImage;
    private ImageView hotImage;
    private ImageView endImage;
    private TextView allFirstText;
    private TextView allTwoText;
    private TextView allSecText;
    private ViewPager viewBanner;
    private BannerPagerAdapter bannerAdapter;
    private GridView viewAllTwo;
    private GridView viewAllHot;
    /**
     * Backing lists for bannerAdapter, recoAdapter and hotAdapter; getLocal may replace them with
     * lists read back from PrefsManager.
     */
    private List<BannerModel> banners;
    private List<NovelModel> recoList;
    private List<NovelModel> hotList;
    private NovelCardAdapter recoAdapter;
    private NovelCardAdapter hotAdapter;
    private Handler handler;
    private NovelListAdapter listAdapter;
    private int currentItem = 1;
    /**
     * One listener instance handles all six navigation views and tells them apart by reference.
     */
    private NavClickListener clickListener = new NavClickListener();
    /**
     * Written by onScroll and read in onScrollStateChanged to tell when the list's last row,
     * header included, is on screen.
     */
    private int lastVisibleItem;
    private int totalItems;
    /**
     * Number of the last popularity page added to sortsList; loadPopularity asks for pageNumber +
     * 1 and increments it when a non-empty page arrives.
     */
    private int pageNumber = 1;
    /**
     * True while another page may be requested; the scroll listener sets it false as it starts a
     * load, and loadPopularity sets it back to true when a full page of 20 arrives.
     */
    private boolean flaglodinig = true;
    /**
     * 1 while more pages may exist, and 0 once a page came back with fewer than 20 items; at 0 the
     * scroll listener shows a toast instead of loading.
     */
    private int loadState = 1;
    private List<NovelModel> sortsList;

    /**
     * Static, so shared by every instance; each onPageSelected call sets it to banners.size() - 2,
     * the highest position treated as a real page.
     */
    private static int lastBannerIndex = 3;
    /**
     * Set when a page is selected and cleared when the pager next goes idle, which is when the
     * next automatic advance is posted.
     */
    private boolean pendingAutoScroll = false;
    /**
     * Pager position that a selected edge page is moved to; stays between 1 and lastBannerIndex
     * when banners has at least three entries.
     */
    private int currentBannerPosition = 1;


    /**
     * Order matters: initViews looks up the views that initData gives adapters and data to, and
     * bindListeners attaches handlers to those same views.
     */
    public NovelCityView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initViews();
        initData();
        bindListeners();
    }

	/**
	 * Shows url in imageView with error as placeholder, then loads the same url again as bitmap
	 * bytes and writes them under MyImg in the cache root, so loadCoverImages can later show the
	 * file without a request.
	 */
	private void cacheImage(Context context, final String name, String url,
			int error, ImageView imageView) {
        Glide.with(context).load(url).placeholder(error).into(imageView);
        Glide.with(context).load(url).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> glideAnimation) {
                // Created on first use; name is appended directly to this path, so callers pass it
                // with a leading slash, e.g. "/img_bout.jpg" gives .../MyImg/img_bout.jpg, the
                // path loadCoverImages checks.
                File filep = new File(GlobalConfig.cacheRoot + "/MyImg");

                if(!filep.exists()){
                    filep.mkdirs();
                }

                File file = new File(filep.getPath() + name);
                FileOutputStream fileOutputStream = null;

                // Write errors are printed and dropped; the image already shown in imageView is
                // unaffected, and a missing file only means the next loadCoverImages fetches
                // again.
                try {
                    file.createNewFile();

                    fileOutputStream = new FileOutputStream(file.getPath());//文件输出流
                    fileOutputStream.write(bytes);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fills the three category tiles with the cover of the first novel in the competitive,
     * popularity and finished lists. Each tile uses its cached file when that file exists and is
     * fresh; otherwise it fetches one novel and lets cacheImage show and save its cover.
     */
    private void loadCoverImages() {
        long thisDayTime = System.currentTimeMillis();
        long lastDayTime = PrefsManager.getInstance().getLong("last_city_reco_time", 0L);
        // cacheFresh is true when the last fetch was under one hour ago, and that is when the
        // cached file is used. The timestamp is saved at the end whether or not the fetches
        // succeed, so a failed fetch still starts a new hour of cache use.
        boolean cacheFresh = (thisDayTime - lastDayTime) < 60* 60 * 1000;
        final File boutiqueCover = new File(GlobalConfig.cacheRoot + "/MyImg/img_bout.jpg");

        // A fresh timestamp alone is not enough: if the file was never written, e.g. after a
        // failed save, this tile fetches even within the hour.
        if (boutiqueCover.exists() && cacheFresh) {
            Glide.with(context).load(boutiqueCover).placeholder(R.drawable.img_bout).into(recoImage);
        } else {
            // Page 1 with size 1, so only result.get(0) is used; an empty result leaves the image
            // view unchanged.
            NovelApi.fetchNovels("competitive", 1, 1, "", "", new OrmListCallback() {
                @Override
                public void onResult(List<? extends BaseOrmModel> result) {
                    if (result.size() > 0) {
                        NovelModel novelModel = (NovelModel) result.get(0);
                        cacheImage(context, "/img_bout.jpg", novelModel.cover, R.drawable.img_bout,
                                recoImage);
                    }
                }
            });
        }

        final File popularCover = new File(GlobalConfig.cacheRoot + "/MyImg/img_popu.jpg");

        if (popularCover.exists() && cacheFresh) {
            Glide.with(context).load(popularCover).placeholder(R.drawable.img_hot).into(hotImage);
        } else {
            NovelApi.fetchNovels("popularity", 1, 1, "", "", new OrmListCallback() {
                @Override
                public void onResult(List<? extends BaseOrmModel> result) {
                    if (result.size() > 0) {
                        NovelModel novelModel = (NovelModel) result.get(0);
                        cacheImage(context, "/img_popu.jpg", novelModel.cover, R.drawable.img_hot,
                                hotImage);
                    }
                }
            });
        }

        final File finishedCover = new File(GlobalConfig.cacheRoot + "/MyImg/img_finish.jpg");

        if (finishedCover.exists() && cacheFresh) {
            Glide.with(context).load(finishedCover).placeholder(R.drawable.img_end).into(endImage);
        } else {
            NovelApi.fetchNovels("finished", 1, 1, "", "", new OrmListCallback() {
                @Override
                public void onResult(List<? extends BaseOrmModel> result) {
                    if (result.size() > 0) {
                        NovelModel novelModel = (NovelModel) result.get(0);
                        cacheImage(context, "/img_finish.jpg", novelModel.cover, R.drawable.img_end,
                                endImage);
                    }
                }
            });
        }
        PrefsManager.getInstance().putLong("last_city_reco_time", thisDayTime);
    }

    /**
     * Appends the next page of 20 popular novels to sortsList and shows the whole list again.
     * Example: with pageNumber 1 it requests page 2; a full page sets pageNumber to 2 and keeps
     * flaglodinig true, while 12 results would set loadState to 0 and stop further loads.
     */
    private void loadPopularity() {
        NovelApi.fetchNovels("popularity", pageNumber + 1, 20, "", "", new OrmListCallback() {
            @Override
            public void onResult(List<? extends BaseOrmModel> results) {
                if (results.size() > 0) {
                    List<NovelModel> items = new ArrayList<NovelModel>();
                    // 第一页时清空已有列表
                    if (pageNumber == 0) {
                        sortsList.clear();
                    }

                    items.addAll((List<NovelModel>) results);
                    pageNumber++;
                    if (items.size() < 20) {
                        flaglodinig = false;
                        loadState = 0;
                    } else {
                        flaglodinig = true;
                    }
                    sortsList.addAll(items);
                    // The adapter is cleared and given the whole accumulated sortsList, not just
                    // the new items.
                    if (sortsList != null && sortsList.size() != 0) {
                        listAdapter.clear();
                        listAdapter.addItems(sortsList);
                    }
                }
                // Runs for empty results too, so the bottom progress bar and the refresh spinner
                // are hidden whatever came back.
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Refreshes the banners, the recommended grid and the hot grid at most once per 30 seconds,
     * and only with a network. Example: a call 20000 ms after the stored time returns at once,
     * while one 31000 ms after it goes ahead.
     */
    private void requestData() {
		if (!NetUtil.isNetworkAvailable()) {
			return;
		}
        long thisDayTime = System.currentTimeMillis();
        long lastDayTime = PrefsManager.getInstance().readLong("last_request_time");
        boolean requestedRecently = (thisDayTime - lastDayTime) < 30 * 1000;
        if (requestedRecently) {
            return;
        }
        // The time is stored before the fetches start, so a second call within 30 seconds is
        // skipped even if these fetches fail; the pull-to-refresh handler resets it to 0 to get
        // past this check.
        PrefsManager.getInstance().putLong("last_request_time", thisDayTime);
        // loadNovelList filters against whatever recoList holds when its own callback runs.
        loadRecommend();
        getbanData();
        loadNovelList();

    }

    /**
     * Shows the lists saved by the last successful fetches before any network result. Each saved
     * list is used only when it is non-empty, and it replaces the field, so later callbacks clear
     * and fill the restored list.
     */
    private void getLocal() {
        List<BannerModel> lastBanner = (List<BannerModel>) PrefsManager.getInstance().getObject("last_banner", List.class);
        if(lastBanner != null && lastBanner.size() > 0){
            this.banners = lastBanner;
            bannerAdapter.setBanners(lastBanner);
            bannerAdapter.notifyDataSetChanged();
            // Position 1 is the first page that the looping logic in onPageSelected treats as
            // real; position 0 and the last position jump to the other end.
            viewBanner.setCurrentItem(1, false);
        }
        List<NovelModel> lastJpNov = (List<NovelModel>) PrefsManager.getInstance().getObject("last_jpnov2", List.class);
        if(lastJpNov != null && lastJpNov.size() > 0){
            this.recoList = lastJpNov;
            recoAdapter.clear();
            recoAdapter.addItems(recoList);
        }
        List<NovelModel> lastNovel = (List<NovelModel>) PrefsManager.getInstance().getObject("last_novel2", List.class);
        if(lastNovel != null && lastNovel.size() > 0){
            this.hotList = lastNovel;
            hotAdapter.clear();
            hotAdapter.addItems(hotList);
        }
    }

    /**
     * Replaces the contents of banners with the fetched banners, saves them for getLocal and
     * resets the pager to position 1; an empty result keeps the current banners.
     */
    private void getbanData() {
        NovelApi.fetchBanners(new ObjectListCallback() {
            @Override
            public void onResult(List<Object> results) {
                if(results.size() > 0){
                    banners.clear();
                    // Each result is cast to BannerModel, so the callback must deliver only banner
                    // objects.
                    for (int i = 0; i < results.size(); i++) {
                        Object o = results.get(i);
                        banners.add((BannerModel) o);
                    }
                    PrefsManager.getInstance().putObject("last_banner", banners);
                    bannerAdapter.setBanners(banners);
                    bannerAdapter.notifyDataSetChanged();
                    viewBanner.setCurrentItem(1, false);
                }
            }
        });
    }

    /**
     * Loads the first 20 competitive novels into recoList, saves them under last_jpnov2 for
     * getLocal and refills the first grid; an empty result keeps the old list.
     */
    private void loadRecommend() {
        NovelApi.fetchNovels("competitive", 1, 20, "", "", new OrmListCallback() {
            @Override
            public void onResult(List<? extends BaseOrmModel> result) {
                if (result.size() > 0) {
                    List<NovelModel> items = (List<NovelModel>) result;
                    recoList.clear();
                    recoList.addAll(items);
                    PrefsManager.getInstance().putObject("last_jpnov2", recoList);
                    recoAdapter.clear();
                    recoAdapter.addItems(recoList);
                }
            }
        });
    }

    /**
     * Fills hotList from the popularity ranking with two requests whose callbacks each clear and
     * rewrite hotList and its saved copy.
     */
    private void loadNovelList() {
        NovelApi.fetchNovels("popularity", 1, 40, "", "", new OrmListCallback() {
            @Override
            public void onResult(List<? extends BaseOrmModel> result) {
                // Takes popular novels in order, skipping any whose articleid is already in
                // recoList, until 20 are kept or the 40 run out. Example: if 3 of the first 23 are
                // also recommended, the loop stops after the 23rd with 20 kept.
                if (result.size() > 0) {
                    List<NovelModel> items = (List<NovelModel>) result;
                    hotList.clear();
                    for (int i = 0; i < items.size(); i++) {
                        boolean isRepeat = false;
                        NovelModel hot = items.get(i);
                        for (NovelModel reco : recoList) {
                            if (hot.articleid.equals(reco.articleid)) {
                                isRepeat = true;
                                break;
                            }
                        }
                        if (!isRepeat) {
                            hotList.add(hot);
                        }
                        if (hotList.size() == 20) {
                            break;
                        }
                    }
                    hotAdapter.clear();
                    hotAdapter.addItems(hotList);
                    PrefsManager.getInstance().putObject("last_novel2", hotList);
                }
            }
        });
        // Takes the first 20 popular novels as returned, with no check against recoList.
        NovelApi.fetchNovels("popularity", 1, 20, "", "", new OrmListCallback() {
            @Override
            public void onResult(List<? extends BaseOrmModel> result) {
                if (result.size() > 0) {
                    List<NovelModel> items = (List<NovelModel>) result;
                    hotList.clear();
                    hotList.addAll(items);
                    PrefsManager.getInstance().putObject("last_novel2", hotList);
                    hotAdapter.clear();
                    hotAdapter.addItems(hotList);
                }
            }
        });
    }

	/**
	 * Looks up the views of this layout and of the header, attaches the header and schedules the
	 * first banner advance.
	 */
	public void initViews(){
        findViewById(R.id.lay_toolbar).setVisibility(View.GONE);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
    	/*挂载下拉刷新控件(加载显示控件)*/
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    	/*挂载ListView数据列表模块*/
		listView = (ListView) findViewById(R.id.novel_category_detail_listview);
		// Inflated without a parent; its views are found through headerView because it is not yet
		// part of this view tree.
		headerView = LayoutInflater.from(context).inflate(R.layout.frag_novel_city,null);
    	/*头部布局：第一个item模块*/
		recoLayout = (LinearLayout) headerView.findViewById(R.id.lay_reco);
		hotLayout= (RelativeLayout) headerView.findViewById(R.id.lay_hot);
		endLayout= (RelativeLayout) headerView.findViewById(R.id.lay_end);
		recoImage = (ImageView) headerView.findViewById(R.id.reco_img_city);
		hotImage = (ImageView) headerView.findViewById(R.id.hot_img_city);
		endImage = (ImageView) headerView.findViewById(R.id.end_img_city);
		/*第二个item模块*/
		viewBanner = (ViewPager) headerView.findViewById(R.id.view_banner);
		/*第三个item模块、全部更多点击事件*/
		allFirstText = (TextView) headerView.findViewById(R.id.city_all_first);
		allTwoText = (TextView) headerView.findViewById(R.id.city_all_two);
		allSecText = (TextView) headerView.findViewById(R.id.city_all_sec);
		/*第四个item模块、gridview中间默认第一行初始页内容、gridview中间第二行初始页内容*/
		viewAllTwo = (GridView) headerView.findViewById(R.id.view_all_two);
		viewAllHot = (GridView) headerView.findViewById(R.id.view_all_hot);
		// Added here, before initData calls setAdapter, an order that ListView requires on older
		// Android versions.
		listView.addHeaderView(headerView);
        // The Handler is shared with the banner listeners, which post advances to it and clear all
        // its callbacks when the user drags.
        handler = new Handler();
        // One-off advance 3 seconds after construction; later advances are posted by the page
        // listeners.
        handler.postDelayed(new Runnable() {
            public void run() {
                viewBanner.setCurrentItem(viewBanner.getCurrentItem() + 1);
            }
        }, 3000);
    }

	/**
	 * Creates the lists and adapters, then loads data: stored lists first, then the fresh
	 * requests, the first popularity page and the category covers.
	 */
	public void initData() {
		int distance = DisplayUtil.dpToPx(20f);
		// Both grids get this fixed width; e.g. on a 1080 px wide screen where 20 dp is 60 px, the
		// width is 60 + 5400 = 5460 px.
		int width = distance + GlobalConfig.screenWidth * 5;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		viewAllTwo.setLayoutParams(params);
		viewAllHot.setLayoutParams(params);
        // The lists must exist before getLocal and the fetch callbacks below, which clear and fill
        // them.
        banners = new ArrayList<BannerModel>();
        bannerAdapter = new BannerPagerAdapter(context);
        bannerAdapter.setBanners(banners);
        viewBanner.setAdapter(bannerAdapter);
        recoList = new ArrayList<NovelModel>();
        recoAdapter = new NovelCardAdapter(context, recoList, R.layout.view_nov_city_grid_item);
        hotList = new ArrayList<NovelModel>();
        hotAdapter = new NovelCardAdapter(context, hotList, R.layout.view_nov_city_grid_item);
        viewAllTwo.setAdapter(recoAdapter);
        viewAllHot.setAdapter(hotAdapter);
        sortsList = new ArrayList<>();
        listAdapter = new NovelListAdapter(context,sortsList,R.layout.view_novel_normal_item);
        listView.setAdapter(listAdapter);
        swipeRefresh.setRefreshing(true);
        getLocal();
		requestData();
		loadPopularity();

		loadCoverImages();
		swipeRefresh.setRefreshing(false);
	}

	/**
	 * Attaches the navigation clicks, pull-to-refresh, banner auto-advance and tap handling, grid
	 * and list item clicks, and list paging.
	 */
	public void bindListeners() {
        recoLayout.setOnClickListener(clickListener);
        hotLayout.setOnClickListener(clickListener);
        endLayout.setOnClickListener(clickListener);
        allFirstText.setOnClickListener(clickListener);
        allTwoText.setOnClickListener(clickListener);
        allSecText.setOnClickListener(clickListener);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Clearing the stored time lets requestData pass its 30-second check; a refresh
                // does not reload sortsList.
                PrefsManager.getInstance().putLong("last_request_time", 0L);
                requestData();

                // The spinner is stopped right after the requests are started, not in their
                // callbacks.
                swipeRefresh.setRefreshing(false);

            }
        });
		viewBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
                // Positions above banners.size() - 2, and position 0, are treated as wrap pages.
                // Example: with 5 banners, lastBannerIndex is 3; selecting 4 jumps back to 1,
                // selecting 0 jumps to 3, and positions 1 to 3 are kept.
                lastBannerIndex = banners.size() - 2;
                pendingAutoScroll = true;
                if(position > lastBannerIndex) {
                    currentBannerPosition = 1;
                    viewBanner.setCurrentItem(currentBannerPosition, false);
                } else if(position >= 1) {
                    currentBannerPosition = position;
                } else {
                    currentBannerPosition = lastBannerIndex;
                    viewBanner.setCurrentItem(currentBannerPosition, false);
                }
                // After 3 seconds this sets the pager to currentBannerPosition without animation;
                // it does not advance, which is done by the idle branch below.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewBanner.setCurrentItem(currentBannerPosition, false);
                    }
                }, 3000);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
                // Dragging removes every pending callback on the handler, including posted
                // advances, so the pager does not move while the user holds it.
                if(state == ViewPager.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacksAndMessages(null);
                }
                // Each selection leads to one advance, posted here once scrolling settles.
                // Example: with 5 banners at position 3, (3 + 1) % 5 is 4, which onPageSelected
                // then moves to 1.
                if(state == ViewPager.SCROLL_STATE_IDLE && pendingAutoScroll) {
                    pendingAutoScroll = false;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Guards the modulo against an empty banner list.
                            if (banners.size() > 0) {
                                viewBanner.setCurrentItem((viewBanner.getCurrentItem() + 1) % banners.size());
                            }
                        }
                    }, 3000);
                }
			}
		});
		// These fields keep the ACTION_DOWN coordinates until the ACTION_UP of the same gesture.
		viewBanner.setOnTouchListener(new View.OnTouchListener() {
            private int startX;
            private int startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = (int) event.getX();
                        startY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Example: down at (100, 50) and up at (106, 55) counts as a tap, but 12
                        // px sideways does not; the position check keeps banners.get in bounds.
                        int endX = (int) event.getX();
                        int endY = (int) event.getY();
                        int position = viewBanner.getCurrentItem();
                        // 位移很小时视为点击，打开对应小说
                        if (Math.abs(endX - startX) < 10 && Math.abs(endY - startY) < 10
                                && position < banners.size()) {
                            // Searches by the banner's novelId and opens the details page for the
                            // first match, passing the novel as the article extra.
                            NovelApi.fetchNovels("search", 1, 5,"",banners.get(position).novelId, new OrmListCallback() {
                                @Override
                                public void onResult(List<? extends BaseOrmModel> results) {
                                    if (results.size() > 0) {
                                        List<NovelModel> items = new ArrayList<NovelModel>();


                                        items.addAll((List<NovelModel>) results);

                                        NovelModel novel = items.get(0);
                                        Intent intent = new Intent(context, NovelInfoActivity.class);
                                        intent.putExtra("article", novel);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        }
                        break;
                }
                // Returning false leaves the event to the ViewPager, so swipes still page
                // normally.
                return false;
            }
        });
        viewAllTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks outside recoList's current size are ignored.
                if (position < recoList.size()) {
                    NovelModel novel = recoList.get(position);
                    Intent intent = new Intent(context, NovelInfoActivity.class);
                    intent.putExtra("article", novel);
                    context.startActivity(intent);
                }
            }
        });

        viewAllHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < hotList.size()) {
                    NovelModel novel = hotList.get(position);
                    Intent intent = new Intent(context, NovelInfoActivity.class);
                    intent.putExtra("article", novel);
                    context.startActivity(intent);
                }
            }
        });
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
                // 位置0是头部布局
                if (position >= 1 && position < sortsList.size() + 1) {
                    // Example: position 3 is sortsList index 2.
                    NovelModel novel = sortsList.get(position - 1);
                    Intent intent = new Intent(context, NovelInfoActivity.class);
                    intent.putExtra("article", novel);
                    context.startActivity(intent);
                }
			}
		});
		
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
		
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			/*记录最后可见项与总项数，用于上拉加载*/
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				// Example: first 15, 6 visible and 21 total gives 21, equal to totalItems, so the
				// last row is on screen.
				lastVisibleItem = firstVisibleItem + visibleItemCount;
				totalItems = totalItemCount;
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads only when the list comes to rest with its last row visible.
				if (lastVisibleItem == totalItems && scrollState == SCROLL_STATE_IDLE) {
					if (loadState == 1) {
						if (flaglodinig == true) {
							progressBar.setVisibility(View.VISIBLE);
							loadPopularity();
							// Cleared so that further idle events do not request again until
							// loadPopularity gets a full page and sets it back.
							flaglodinig = false;
						}
					} else {
						ToastUtils.showToast("暂无更多");
					}
				}
			}
		});
	}

	/**
	 * Opens a category activity for each of the six header views; the reco tile and allTwoText
	 * open the same activity, as do the hot tile and allSecText.
	 */
	private class NavClickListener extends DebouncedClickListener {
	          
        @Override
        public void onSafeClick(View v)  
        {  
            if(v == recoLayout) {
            	context.startActivity(new Intent(context,NovelBoutiqueActivity.class));
            } else if(v == hotLayout) {
            	context.startActivity(new Intent(context,NovelPopularityActivity.class));
            } else if(v == endLayout) {
            	context.startActivity(new Intent(context,NovelEndActivity.class));
            } else if(v == allFirstText) {
            	context.startActivity(new Intent(context,NovelFreeActivity.class));
            } else if(v == allTwoText) {
            	context.startActivity(new Intent(context, NovelBoutiqueActivity.class));
            } else if(v == allSecText) {
            	context.startActivity(new Intent(context,NovelPopularityActivity.class));
            }
        }  
          
    }  
	
	
}
