/*
 * Shows a grid of reading-preference tags loaded from the server, lets the user pick categories,
 * and saves the picks per channel as the new-user attribute. onCreate shows the loading bar,
 * starts PreferenceLoadTask and resolves userAttribute. The task's onPostExecute either shows the
 * error layout or flattens the response into tagBeans (one header row per channel followed by its
 * category tags) and binds them to a 3-column grid through the adapter. saveLikeCate reads the
 * adapter's selection, so it only has data after a successful load.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.ui.home.HomeActivity;

import com.android.zhuishushenqi.module.advert.AdvertHelper;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.LikeCate;
import com.sollalix.zhuishushenqi.model.NewUserAttribute;
import com.sollalix.zhuishushenqi.model.RecommendUserPreference;
import com.sollalix.zhuishushenqi.model.UserPreferenceTagBean;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用户偏好设置（选择爱好）
 */

public class UserPreferenceActivity extends AppCompatActivity {
    TextView startReadButton;
    private GridLayoutManager gridLayoutManager;
    private TextView maxSelectText;
    private RecyclerView tagList;
    UserPreferenceTagRecyclerAdapter tagAdapter;

    private RelativeLayout errorLayout;
    private TextView repeatButton, skipButton;

    ProgressDialog progressDialog;

    /**
     * Upper limit on selected tags, taken from the response and handed to the adapter and the
     * "(最多N个)" label.
     */
    int maxSelect;
    ArrayList<UserPreferenceTagBean> tagBeans = new ArrayList<UserPreferenceTagBean>();
    /**
     * Built up by saveLikeCate as comma-separated tag names; it starts empty and is only appended
     * to.
     */
    String selectedNames = "";
    boolean initialized = true;
    private ProgressBar loadingBar;
    private LinearLayout contentLayout;
    NewUserAttribute userAttribute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_preferrence_layout);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF));
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        findViews();
        HashMap<String, String> stringMap = new HashMap<String, String>();
        // Reports screen entry with an empty parameter map.
        AccountUtils.trackEvent("L09", AccountUtils.getUserId(), null, stringMap);
        // Only the loading bar is visible until the task's onPostExecute picks the content or
        // error layout.
        loadingBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        new PreferenceLoadTask().startTask();
        // Resolves the attribute from the in-memory copy, then the saved "new_user_attribute"
        // object, then a fresh instance, so saveLikeCate always has a non-null object to fill.
        userAttribute = ZSReaderSDK.instance().getmNewUserAttribute();
        if (userAttribute == null) {
            userAttribute = (NewUserAttribute) ZSReaderSDK.instance().readObject("new_user_attribute");
        }
        if (userAttribute == null) {
            userAttribute = new NewUserAttribute();
        }
        startReadButton.setOnClickListener(new PreferenceNextClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the non-cancelable dialog from outliving the window it was shown
        // on.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 上报每个选中标签的频道和分类
     */
    void logSelectedTags(ArrayList<UserPreferenceTagBean> list) {
        String genderName = null;
        for (UserPreferenceTagBean bean : list) {
            HashMap<String, String> params = new HashMap<String, String>();
            switch (bean.getGender()) {
                case "male":
                    genderName = "男生";
                    break;
                case "female":
                    genderName = "女生";
                    break;
                case "picture":
                    genderName = "漫画";
                    break;
                case "press":
                    genderName = "出版";
                    break;
                default:
                    break;
            }
            // genderName is declared outside the loop and only set for the four known channels.
            params.put("param1", genderName);
            params.put("param2", bean.getMajorCate());
            AccountUtils.trackEvent("L08", AccountUtils.getUserId(), null, params);
        }
    }

    /**
     * 按频道整理选中的分类并保存到新用户属性
     */
    void saveLikeCate() {
        ArrayList<UserPreferenceTagBean> selected = tagAdapter.getSelectedTags();
        // With no selection nothing is saved, and any earlier likeCate is kept.
        if (selected != null && selected.size() > 0) {
            ArrayList<String> maleCates = new ArrayList<String>();
            ArrayList<String> femaleCates = new ArrayList<String>();
            ArrayList<String> pictureCates = new ArrayList<String>();
            ArrayList<String> pressCates = new ArrayList<String>();
            // Sorts each selected tag's major category into its channel's list by gender; unknown
            // genders are dropped from the lists but still added to selectedNames. E.g. [male A,
            // female B, male C] gives male [A, C], female [B], empty picture and press, and names
            // "A,B,C".
            for (int i = 0; i < selected.size(); i++) {
                switch (selected.get(i).getGender()) {
                    case "male":
                        maleCates.add(selected.get(i).getMajorCate());
                        break;
                    case "female":
                        femaleCates.add(selected.get(i).getMajorCate());
                        break;
                    case "picture":
                        pictureCates.add(selected.get(i).getMajorCate());
                        break;
                    case "press":
                        pressCates.add(selected.get(i).getMajorCate());
                        break;
                    default:
                        break;
                }
                // Every name except the last is followed by a comma, so there is no trailing
                // separator.
                if (i < selected.size() - 1) {
                    selectedNames = selectedNames + selected.get(i).getName() + ",";
                } else {
                    selectedNames = selectedNames + selected.get(i).getName();
                }
            }
            LikeCate likeCate = new LikeCate();
            likeCate.setMale(maleCates.toArray(new String[maleCates.size()]));
            likeCate.setFemale(femaleCates.toArray(new String[femaleCates.size()]));
            likeCate.setPicture(pictureCates.toArray(new String[pictureCates.size()]));
            likeCate.setPress(pressCates.toArray(new String[pressCates.size()]));
            userAttribute.setLikeCate(likeCate);
            // Stored both in memory and under the same "new_user_attribute" key that onCreate
            // reads back.
            ZSReaderSDK.instance().setmNewUserAttribute(userAttribute);
            ZSReaderSDK.instance().saveObject(userAttribute, "new_user_attribute");
        }
    }

    /**
     * 标题占满一行（3列），标签占一列
     */
    int getSpanSize(int position, ArrayList<UserPreferenceTagBean> list) {
        // Header beans (type 0) fill all 3 columns of the grid, category beans take 1. A channel
        // with 4 categories therefore lays out as a header row, a row of 3 and a row of 1.
        return list.get(position).getType() == 0 ? 3 : 1;
    }

    /**
     * Clears the first-run marker, so the home screen does not lead here again.
     */
    void removeIsFirstInStore() {
        AdvertHelper.putBoolean(this, HomeActivity.KEY_FIRST_IN_STORE, false);
    }

    /**
     * The dialog is kept in a field so onDestroy can dismiss it.
     */
    void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在前往书城...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * 数据加载任务
     */
    final class PreferenceLoadTask extends ApiTask {
        /**
         * Captured once so every callback updates the activity that started the task.
         */
        private UserPreferenceActivity owner;

        PreferenceLoadTask() {
            owner = UserPreferenceActivity.this;
        }

        @Override
        protected final Object doInBackground(Object[] objects) {
            return fetchPreferences();
        }

        @Override
        protected final void onPostExecute(Object object) {
            // The result of doInBackground is either a response or null after an IOException; both
            // null and a not-ok response lead to the error layout.
            RecommendUserPreference recommendUserPreference = (RecommendUserPreference) object;
            super.onPostExecute(recommendUserPreference);
            if (recommendUserPreference == null || !recommendUserPreference.isOk()) {
                owner.loadingBar.setVisibility(View.GONE);
                owner.contentLayout.setVisibility(View.GONE);
                owner.errorLayout.setVisibility(View.VISIBLE);
                // In the error state, the retry and skip buttons get their listeners here, since
                // the content never becomes visible.
                owner.repeatButton.setOnClickListener(new PreferenceSubmitClickListener(owner));
                owner.skipButton.setOnClickListener(new PreferenceHomeClickListener(owner));
                return;
            }
            //成功获取偏好内容数据
            owner.loadingBar.setVisibility(View.GONE);
            owner.contentLayout.setVisibility(View.VISIBLE);
            owner.errorLayout.setVisibility(View.GONE);
            // Read before building the list because the label and the adapter both use it.
            owner.maxSelect = recommendUserPreference.getMaxSelect();
            ArrayList<RecommendUserPreference.DataBean> dataList = recommendUserPreference.getData();
            //处理数据
            owner.tagBeans.clear();
            if (dataList != null && dataList.size() > 0) {
                for (RecommendUserPreference.DataBean dataBean : dataList) {
                    ArrayList<RecommendUserPreference.DataBean.CatsBean> catsBeanList = dataBean.getCats();
                    // Channels with no categories add nothing, not even a header row.
                    if (catsBeanList != null && catsBeanList.size() > 0) {
                        owner.tagBeans.add(new UserPreferenceTagBean(0, dataBean.getGender()));
                        for (RecommendUserPreference.DataBean.CatsBean catsBean : catsBeanList) {
                            owner.tagBeans.add(
                                    new UserPreferenceTagBean(
                                            1,
                                            dataBean.getGender(),
                                            catsBean.getName(),
                                            catsBean.getMajorCate()));
                        }
                    }
                }
            }
            // maxSelect is the outer field, the same one just set through owner.
            owner.maxSelectText.setText("(最多" + maxSelect + "个)");
            // The grid is 3 columns wide, matching the span of a header row in getSpanSize.
            owner.gridLayoutManager = new GridLayoutManager(owner, 3);
            owner.gridLayoutManager.setSpanSizeLookup(new PreferenceSpanSizeLookup(owner));
            owner.tagList.setLayoutManager(owner.gridLayoutManager);
            // The adapter and click listener are only attached when at least one tag exists;
            // otherwise the grid is left without an adapter.
            if (owner.tagBeans != null && owner.tagBeans.size() > 0) {
                owner.tagAdapter = new UserPreferenceTagRecyclerAdapter(owner.tagBeans, owner.maxSelect);
                owner.tagList.setAdapter(owner.tagAdapter);

                if (owner.tagAdapter != null) {
                    owner.tagAdapter.setItemClickListener(new PreferenceSelectionListener(owner));
                }
            }
        }

        private RecommendUserPreference fetchPreferences() {
            try {
                ApiClient.getInstance();
                return ApiClient.getApi().getRecommendUserPreference();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    private void findViews() {
        maxSelectText = (TextView) findViewById(R.id.tv_max_select);
        tagList = (RecyclerView) findViewById(R.id.tag_list);
        startReadButton = (TextView) findViewById(R.id.tv_start_read);
        errorLayout = (RelativeLayout) findViewById(R.id.error_content);
        repeatButton = (TextView) findViewById(R.id.repeat);
        skipButton = (TextView) findViewById(R.id.skip);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        contentLayout = (LinearLayout) findViewById(R.id.content);
    }
}
