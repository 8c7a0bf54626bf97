/*
 * Custom LinearLayout row for a topic entry whose eight view fields carry ButterKnife annotations.
 * The constructor only calls super; the fields are assigned by HomeTopicItem_ViewBinding.
 */
package com.sollalix.zhuishushenqi.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

public class HomeTopicItem extends LinearLayout
{

    @BindView(2131493878)
    ImageView mTopicGrilIvLock;

    @BindView(2131494006)
    LinearLayout mLLTopicContent;

    @BindView(2131495036)
    TextView mTopicContent;

    @BindView(2131495038)
    TextView mTopicGrilLockTitle;

    @BindView(2131495037)
    TextView mTopicGrilTvLock;

    @BindView(2131493879)
    ImageView mTopicIcon;

    @BindView(2131495039)
    TextView mTopicTitle;

    @BindView(2131495040)
    TextView mTopicUpdateTime;

    public HomeTopicItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
