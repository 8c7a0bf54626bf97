/*
 * Runs the welfare screen: a seven-day sign-in grid with a sign button, plus lists of new-user and
 * daily tasks shown through SignGridAdapter and two TaskAdapter instances. initData connects each
 * adapter to arrays and lists owned here, and onResume calls refreshTasks, whose three ReaderApi
 * requests refill that shared state and notify the adapters. dayNum, signStates and isUserSigned
 * describe the sign-in streak and are written both by refreshTasks and by the sign button
 * callback. taskNum counts claimed items and is written to PrefsManager under getTaskNum each time
 * it changes.
 */
package com.ixverix.read.welfare;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavatra.base.activity.BaseNoSwipActivity;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.common.ObjectCallback;
import com.quavatra.base.common.ObjectListCallback;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.share.QqShare;
import com.ixverix.read.R;
import com.ixverix.read.activity.MsLoginActivity;
import com.ixverix.read.model.MissUser;
import com.ixverix.read.remote.DateUtil;
import com.ixverix.read.remote.ListViewMeasurer;
import com.ixverix.read.remote.ReaderApi;
import com.ixverix.read.session.LoginSession;
import com.ixverix.read.view.CustomPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WelfActivity extends BaseNoSwipActivity {
	private ImageView backView;
    private TextView signText;
    private TextView signButton;
    private GridView signGrid;
    private Button addFriendButton;
    private ListView newTaskList;
    private ListView normTaskList;
    private LinearLayout newTaskLayout;
    private SignGridAdapter signAdapter;
    private TaskAdapter newTaskAdapter;
    private TaskAdapter normTaskAdapter;
    private List<TaskItem> newTasks;
    private List<TaskItem> normTasks;
    private MissUser user;
    private ButtonClickListener clickListener = new ButtonClickListener();

    //连续签到各天对应的书券奖励
    private int[] signRewards = new int[] { 1, 1, 4, 2, 2, 2, 6, 6 };
    /**
     * Shared with signAdapter by reference, so entries set to 1 here appear in the grid after
     * notifyDataSetChanged.
     */
    private int[] signStates = new int[] { 0, 0, 0, 0, 0, 0, 0 };
    /**
     * Consecutive signed days, kept between 0 and 7 so that signRewards[dayNum] stays within its
     * eight entries.
     */
    private int dayNum = 0;
    /**
     * True when the first sign date from the server equals today; while it is true, the sign
     * button does nothing.
     */
    private boolean isUserSigned = false;
    // 新手任务
    private int[] newTaskIcons = new int[]{
            R.drawable.sign_new_user, R.drawable.sign_new_icon,
            R.drawable.sign_info, R.drawable.sign_add_nov,
            R.drawable.sign1, R.drawable.sign3,
            R.drawable.sign5, R.drawable.sign7
    };
    // 日常任务
    private int[] normTaskIcons = new int[]{
            R.drawable.sign_nrom_share, R.drawable.sign_norm_read,
            R.drawable.sign_five_vip, R.drawable.sign_week
    };
    private CustomPopupWindow popup;

    /**
     * Accumulates across all three loads, the sign button and every resume; nothing in this class
     * resets it.
     */
    int taskNum = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welf;
    }

    @Override
    protected void initView() {
        backView = (ImageView) findViewById(R.id.imgBack);
        signText = (TextView) findViewById(R.id.txt_sgin);
        signButton = (TextView) findViewById(R.id.btn_sign);
        signGrid = (GridView) findViewById(R.id.grid_sign);
        addFriendButton = (Button) findViewById(R.id.add_fri_btn);
        newTaskList = (ListView) findViewById(R.id.list_new_task);
        normTaskList = (ListView) findViewById(R.id.list_norm_task);
        newTaskLayout = (LinearLayout) findViewById(R.id.welf_new_task_lay);

        findViewById(R.id.fri_view).setVisibility(View.GONE);
        findViewById(R.id.add_fri_lay).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        newTasks = new ArrayList<TaskItem>();
        normTasks = new ArrayList<TaskItem>();

        // A logged-out visitor gets a local MissUser with a fixed userName, so the requests in
        // refreshTasks still have a name to send.
        if(LoginSession.isLoggedIn())
            user = LoginSession.getCurrentUser();
        else{
            user = new MissUser();
            user.userName = "10000000000";
        }

        // Each adapter receives this activity's own array or list, so in-place edits here reach
        // the views after notifyDataSetChanged.
        signAdapter = new SignGridAdapter(context);
        signAdapter.setSignStates(signStates);
        signGrid.setAdapter(signAdapter);

        newTaskAdapter = new TaskAdapter(context);
        newTaskAdapter.setData(newTasks, newTaskIcons);
        newTaskList.setAdapter(newTaskAdapter);

        normTaskAdapter = new TaskAdapter(context);
        normTaskAdapter.setData(normTasks, normTaskIcons);
        normTaskList.setAdapter(normTaskAdapter);

    }

    @Override
    protected void initListener() {
        backView.setOnClickListener(clickListener);
        signButton.setOnClickListener(clickListener);
        addFriendButton.setOnClickListener(clickListener);
    }

    @Override
    public void finish() {
        // Every exit, including the back button and task taps that finish this screen, returns
        // RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only these two request codes are passed to QqShare.handleResult; every result still
		// reaches the base class afterwards.
		if (requestCode == 10103 ||
				requestCode == 10104) {
			QqShare.handleResult(data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the user and all three data sets on each resume, so changes made in screens
        // opened from task rows show on return.
        if (LoginSession.isLoggedIn())
            user = LoginSession.getCurrentUser();
        refreshTasks();
    }

    private class ButtonClickListener extends DebouncedClickListener {
        @Override
        public void onSafeClick(View v) {
            if (v == backView) {
				finish();
			} else if (v == signButton) {
                // Ignored once today's sign-in is known; logged-out users are sent to the login
                // screen instead.
                if (!isUserSigned) {
                    if (LoginSession.isLoggedIn()) {
                        ReaderApi.userSignIn(user.userName, new ObjectCallback() {
                            @Override
                            public void onResult(Object obj) {
                                // A reply of "0" means the sign-in was recorded.
                                if (obj.toString().equals("0")) {
                                    taskNum++;
                                    PrefsManager.getInstance().putString("getTaskNum", taskNum + "");
                                    View view = LayoutInflater.from(context).inflate(R.layout.view_sign_pop, null);
                                    // The popup is filled before dayNum is incremented, so it
                                    // reads rewards at the old count. With dayNum 3, it shows
                                    // signRewards[3] = 2 for today and signRewards[4] = 2 for
                                    // tomorrow.
                                    setupSignPopup(view);
                                    popup = new CustomPopupWindow.Builder(context).setContentView(view).setSize(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).create();
                                    popup.showAtLocation(signButton, Gravity.CENTER, 0, 0);
                                    // Marks today's cell and advances the streak, after which
                                    // dayNum indexes tomorrow's reward; for example, 6 becomes 7
                                    // and the text shows signRewards[7] = 6. At 7 the grid is
                                    // already full, so only the text changes.
                                    if (dayNum < 7) {
                                        signStates[dayNum] = 1;
                                        dayNum++;
                                        signText.setText("已经连续签到" + dayNum + "天\n明天签到可领取" + signRewards[dayNum] + "书券");
                                        signButton.setText("已签");
                                        signAdapter.notifyDataSetChanged();
                                    } else {
                                        signText.setText("已经连续签到7天\n明天签到可领取" + signRewards[dayNum] + "书券");
                                        signButton.setText("已签");
                                    }
                                }
                            }
                        });
                    } else {
                        Intent intentLogin = new Intent(context, MsLoginActivity.class);
                        startActivity(intentLogin);
                    }
                }
            } else if (v == addFriendButton) {
            }
        }
    }

    /**
     * Fills the sign-in popup from the current dayNum; tomorrow's reward stays within the last
     * entry of signRewards.
     */
    private void setupSignPopup(View view) {
        ImageView pop_sign_btn = (ImageView) view.findViewById(R.id.pop_sign_btn);
        ImageView img_sign_img = (ImageView) view.findViewById(R.id.img_sign_img);
        TextView pop_sign_txt1 = (TextView) view.findViewById(R.id.pop_sign_txt1);
        TextView pop_sign_txt2 = (TextView) view.findViewById(R.id.pop_sign_txt2);

        img_sign_img.bringToFront();

        pop_sign_txt1.setText("恭喜您，今日签到获得" + signRewards[dayNum] + "书券");
        pop_sign_txt2.setText("明日签到可获得" + signRewards[Math.min(dayNum + 1, signRewards.length - 1)] + "书券");

        pop_sign_btn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                popup.dismiss();
            }
        });
    }

    private void refreshTasks() {
        // Sign-in days arrive as JSON strings with a signdate field, compared as text with today's
        // date in yyyyMMdd form; only the first entry decides isUserSigned.
        ReaderApi.loadSignInDays(user.userName, new ObjectListCallback() {
            @Override
            public void onResult(List<Object> dataList) {
                // An empty list leaves dayNum and isUserSigned at their previous values, and the
                // display code below still runs.
                if (dataList.size() > 0) {
                    dayNum = 0;
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < dataList.size(); i++) {
                        String signDate = dataList.get(i).toString();
                        list.add(signDate);
                    }

                    String curDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
                    if (list != null && list.size() > 0) {
                        JSONObject jsObt;
                        try {
                            jsObt = new JSONObject(list.get(0));
                            String sDate = jsObt.getString("signdate");
                            isUserSigned = sDate.equals(curDate);
                            for (int i = 0; i < list.size(); i++) {
                                JSONObject jObt;
                                jObt = new JSONObject(list.get(i));
                                String s = jObt.getString("signdate");
                                // Counts the entries for which DateUtil.isDateMismatch returns 0,
                                // passing the entry's index as the offset when today is signed and
                                // index + 1 otherwise.
                                if (isUserSigned) {
                                    signButton.setText("已签");
                                    if (DateUtil.isDateMismatch(s, i) == 0)
                                        dayNum = dayNum + 1;
                                } else {
                                    if (DateUtil.isDateMismatch(s, i + 1) == 0)
                                        dayNum = dayNum + 1;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Clamped so that signRewards[dayNum] uses at most index 7 and the loop below
                // touches at most the seven signStates entries.
                dayNum = Math.min(dayNum, 7);
                if (isUserSigned) {
                    signText.setText("已经连续签到" + dayNum + "天\n明天签到可领取" + signRewards[dayNum] + "书券");
                    taskNum++;
                    PrefsManager.getInstance().putString("getTaskNum", taskNum + "");
                } else {
                    signText.setText("已经连续签到" + dayNum + "天\n今天签到可领取" + signRewards[dayNum] + "书券");
                }
                // Only sets cells to 1; cells at or beyond dayNum keep whatever value they had.
                for (int i = 0; i < dayNum; i++) {
                    signStates[i] = 1;
                }
                signAdapter.notifyDataSetChanged();
            }
        });

        // NewTaskNum holds how many new-user tasks were claimed at the last load; at "8", the
        // request is skipped and the section stays hidden.
        String newTaskNum = PrefsManager.getInstance().getString("NewTaskNum", "0");
        if (!newTaskNum.equals("8")) {
            ReaderApi.loadNewUserTasks(user.userName, new ObjectListCallback() {
                @Override
                public void onResult(List<Object> dataList) {
                    if (dataList.size() > 0) {
                        //新手任务
                        if (newTasks != null) {
                            newTasks.clear();
                        }
                        int newUserNum = 0;
                        for (int i = 0; i < dataList.size(); i++) {
                            // Each row is a TaskItem, and each claimed one (status "1") adds to
                            // both newUserNum and taskNum.
                            TaskItem item = (TaskItem) (dataList.get(i));
                            if(item.status.equals("1")){
                                newUserNum++;
                                taskNum++;
                            }
                            newTasks.add(item);
                        }
                        PrefsManager.getInstance().putString("getTaskNum", taskNum + "");
                        // The new-user section hides once eight claimed tasks are counted in this
                        // load.
                        if (newUserNum == 8) {
                            newTaskLayout.setVisibility(View.GONE);
                        }
                        PrefsManager.getInstance().putString("NewTaskNum", newUserNum + "");

                        // Re-measures the ListView only after the adapter has been told about the
                        // new rows.
                        newTaskAdapter.setData(newTasks, newTaskIcons);
                        newTaskAdapter.notifyDataSetChanged();
                        new ListViewMeasurer().measureListViewHeight(newTaskList);
                    }


                }


            });
        } else {
            newTaskLayout.setVisibility(View.GONE);
        }


        // Daily tasks load on every refresh, and each of their claimed rows also adds to taskNum.
        ReaderApi.loadNormalTasks(user.userName, new ObjectListCallback() {
            @Override
            public void onResult(List<Object> dataList) {
                if (dataList.size() > 0) {
                    if (normTasks != null) {
                        normTasks.clear();
                    }
                    for (int i = 0; i < dataList.size(); i++) {
                        TaskItem item = (TaskItem) (dataList.get(i));
                        if(item.status.equals("1")){
                            taskNum++;
                        }
                        normTasks.add(item);
                    }
                    PrefsManager.getInstance().putString("getTaskNum", taskNum + "");

                    normTaskAdapter.setData(normTasks, normTaskIcons);
                    normTaskAdapter.notifyDataSetChanged();
                    new ListViewMeasurer().measureListViewHeight(normTaskList);
                }


            }


        });

    }
}
