/*
 * Shows the "competitive" novel list in a ViewPager that loops at both ends. loadNovels requests
 * up to 60 novels and stores them with a copy of the last item before the first and a copy of the
 * first after the last. onPageSelected then jumps without animation from either padding page to
 * the matching real page. A touch listener treats a press that moves under 10 pixels as a tap and
 * opens the detail screen for the current page. initData creates the list and the adapter before
 * calling loadNovels, because the callback fills that same list.
 */
package com.ixverix.read.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.quavatra.base.activity.BaseNoSwipActivity;
import com.quavatra.base.common.OrmListCallback;
import com.quavatra.base.db.BaseOrmModel;
import com.umeng.analytics.MobclickAgent;
import com.ixverix.read.R;
import com.ixverix.read.adapter.BoutiquePagerAdapter;
import com.ixverix.read.model.NovelModel;
import com.ixverix.read.remote.NovelApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 精品小说列表
 */
public class NovelBoutiqueActivity extends BaseNoSwipActivity {
    private ViewPager pager;
    private BoutiquePagerAdapter adapter;

    /**
     * This field is static, so all instances share it. onPageSelected recomputes it as
     * novels.size() - 2, the index of the last real novel in the padded list.
     */
    private static int lastPosition = 3;
    private List<NovelModel> novels;

    private boolean needsReposition = false;
    private int currentPage = 1;

    private void loadNovels() {
        // Arguments as passed: list type "competitive", page 1, 60 items, and two empty strings.
        NovelApi.getNovelList("competitive", 1, 60, "", "", new OrmListCallback() {

            @Override
            public void onResult(List<? extends BaseOrmModel> ormlist) {
                // 首尾各补一页，用于循环翻页
                if (ormlist.size() > 0) {
                    // Example: results A,B,C become C,A,B,C,A, so index 1 is A and index 3 is C.
                    // An empty reply leaves the previous list as it was, but the adapter is still
                    // refreshed.
                    novels.clear();
                    novels.add((NovelModel) ormlist.get(ormlist.size() - 1));
                    novels.addAll((List<NovelModel>) ormlist);
                    novels.add((NovelModel) ormlist.get(0));
                }
                adapter.setData(novels);
                adapter.notifyDataSetChanged();
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_novel_boutique;
    }

    @Override
    protected void initView() {
        pager = (ViewPager) findViewById(R.id.novel_boutique_listview);
    }

    @Override
    protected void initData() {
        adapter = new BoutiquePagerAdapter(NovelBoutiqueActivity.this);
        novels = new ArrayList<NovelModel>();
        adapter.setData(novels);
        pager.setAdapter(adapter);

        loadNovels();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        pager.setOnTouchListener(new View.OnTouchListener() {

            private int downX;
            private int downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        int upX = (int) event.getX();
                        int upY = (int) event.getY();
                        int position = pager.getCurrentItem();
                        // Movement under 10 pixels on both axes counts as a tap. Returning false
                        // lets the pager still handle the gesture as a swipe.
                        if (Math.abs(upX - downX) < 10
                                && Math.abs(upY - downY) < 10) {
                            // The padded list is indexed by the pager position directly, so a
                            // padding page resolves to its duplicate entry.
                            NovelModel article = novels.get(position);
                            Intent intent = new Intent(NovelBoutiqueActivity.this, NovelInfoActivity.class);
                            intent.putExtra("article", article);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (needsReposition) {
                        // The flag is set on every selection and cleared when scrolling goes idle.
                        // Nothing else in this class reads it.
                        needsReposition = !needsReposition;
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // With C,A,B,C,A, lastPosition is 3. Selecting 4 jumps to 1 and selecting 0 jumps
                // to 3, while positions 1 to 3 return without moving.
                lastPosition = novels.size() - 2;
                needsReposition = true;
                if (position > lastPosition) {
                    currentPage = 1;
                } else if (position < 1) {
                    currentPage = lastPosition;
                } else {
                    currentPage = position;
                    return;
                }
                pager.setCurrentItem(currentPage, false);
            }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
