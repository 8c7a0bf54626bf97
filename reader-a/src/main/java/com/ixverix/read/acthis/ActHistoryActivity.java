/*
 * Shows one of two history lists for the signed-in user: task reward records or payment records.
 * The boolean "isTask" intent extra picks the list once. initData reads the mode and installs an
 * adapter that reads whichever list matches it. It then creates that list empty and asks ReaderApi
 * for the records; the callback copies them in and calls notifyDataSetChanged. The other list
 * stays null, and getCount treats that as zero rows. The back image finishes the activity, and
 * pull-to-refresh only turns its own spinner off again.
 */
package com.ixverix.read.acthis;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavatra.base.activity.BaseNoSwipActivity;
import com.quavatra.base.common.ObjectListCallback;
import com.ixverix.read.R;
import com.ixverix.read.model.MissUser;
import com.ixverix.read.remote.ReaderApi;
import com.ixverix.read.session.LoginSession;
import com.ixverix.read.welfare.TaskItem;

import java.util.ArrayList;
import java.util.List;

public class ActHistoryActivity extends BaseNoSwipActivity {
    private ListView listView;

    private List<TaskItem> taskList;
    /**
     * Payment records, also held as TaskItem objects; only filled when isTaskMode is false.
     */
    private List<TaskItem> chargeList;

    /**
     * Must be assigned in initData before the adapter is set, because getCount and getView unbox
     * it on every call.
     */
    private Boolean isTaskMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_novel_popularity;
    }

    @Override
    protected void initView() {
        listView = findViewById(R.id.novel_popularity_listview);
    }

    @Override
    protected void initData() {
        isTaskMode = getIntent().getBooleanExtra("isTask", false);
        // Precondition: a user is logged in, since user.userName is read below without a check.
        MissUser user = LoginSession.getCurrentUser();
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list counts as zero rows, so the ListView can lay out before the list is
                // created and filled.
                if (isTaskMode) {
                    return taskList == null ? 0 : taskList.size();
                } else {
                    return chargeList == null ? 0 : chargeList.size();
                }
            }

            @Override
            public Object getItem(int position) {
                return isTaskMode ? taskList.get(position) : chargeList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                // Inflates a row and looks up its three text views once per new row view, keeping
                // them in the tag; recycled views get the holder back from the tag instead.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.his_task_item, null);
                    holder.taskNameView = convertView.findViewById(R.id.task_name);
                    holder.taskDescView = convertView.findViewById(R.id.task_des);
                    holder.ticketsView = convertView.findViewById(R.id.get_tickets);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                SpannableString spannableString;
                ForegroundColorSpan colorSpan;
                //书券记录与充值记录单位不同，只给数字部分着色
                if (isTaskMode) {
                    holder.taskNameView.setText(taskList.get(position).name);
                    holder.taskDescView.setText(taskList.get(position).reward);
                    // Example: rewardUnit 5 gives "+5书券", length 4, so the span runs from 0 to 2
                    // and colours "+5" while the two-character unit stays plain.
                    spannableString = new SpannableString("+" + taskList.get(position).rewardUnit + "书券");
                    colorSpan = new ForegroundColorSpan(Color.parseColor("#e56157"));
                    spannableString.setSpan(colorSpan, 0, spannableString.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    holder.taskNameView.setText(chargeList.get(position).name);
                    holder.taskDescView.setText(chargeList.get(position).reward);
                    spannableString = new SpannableString("+" + chargeList.get(position).rewardUnit + "元");
                    colorSpan = new ForegroundColorSpan(Color.parseColor("#e56157"));
                    // Here the unit is one character: rewardUnit 30 gives "+30元", length 4, and
                    // the span from 0 to 3 colours "+30".
                    spannableString.setSpan(colorSpan, 0, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.ticketsView.setText(spannableString);
                return convertView;
            }

            class ViewHolder {
                TextView taskNameView;
                TextView taskDescView;
                TextView ticketsView;
            }
        });
        if (isTaskMode) {
            ((TextView) findViewById(R.id.tvTitNovel)).setText("书券记录");
            // Created empty before the request so that getCount has a list and the callback has a
            // target to fill.
            taskList = new ArrayList<>();
            ReaderApi.loadUserTasks(user.userName, new ObjectListCallback() {
                @Override
                public void onResult(List<Object> dataList) {
                    // An empty response leaves any rows already shown in place and skips the
                    // refresh.
                    if (dataList.size() > 0) {
                        if (taskList != null) {
                            // Cleared before copying so the list holds only the latest response
                            // instead of appending to earlier rows.
                            taskList.clear();
                        }
                        for (int i = 0; i < dataList.size(); i++) {
                            // The cast expects the callback to deliver TaskItem objects; any other
                            // type throws ClassCastException here.
                            TaskItem taskItem = (TaskItem) dataList.get(i);
                            taskList.add(taskItem);
                        }
                        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();//刷新!
                    }
                }
            });
        } else {
            ((TextView) findViewById(R.id.tvTitNovel)).setText("充值记录");
            chargeList = new ArrayList<>();
            ReaderApi.loadPayRecords(user.userName, new ObjectListCallback() {
                @Override
                public void onResult(List<Object> dataList) {
                    if (dataList.size() > 0) {
                        if (chargeList != null) {
                            chargeList.clear();
                        }
                        for (int i = 0; i < dataList.size(); i++) {
                            // Payment records are read as TaskItem too, so the adapter can show
                            // the same name, reward and rewardUnit fields for both modes.
                            TaskItem payRecord = (TaskItem) dataList.get(i);
                            chargeList.add(payRecord);
                        }
                        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActHistoryActivity.this.finish();
            }
        });
        ((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Nothing is reloaded on pull; the handler only switches the refreshing indicator off.
            @Override
            public void onRefresh() {
                ((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
            }
        });
    }
}
