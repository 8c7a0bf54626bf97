/*
 * Binds task rows (icon, name, highlighted reward and an action button) for one task list and
 * turns button taps into the matching action. The owner supplies the rows and a parallel icon
 * array through setData, then calls notifyDataSetChanged, and getView reads both by position. A
 * tap reads the row's status: to-do rows route by code to another screen, a share dialog or
 * finishing the hosting WelfActivity, while claimable rows call ReaderApi.receiveTicket. Network
 * and share callbacks update the bound button in place rather than the list data, except that a
 * recorded share also sets the item's status.
 */
package com.ixverix.read.welfare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.common.ObjectCallback;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.share.QqShare;
import com.quavatra.base.share.SharePopup;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.ToastUtil;
import com.ixverix.read.R;
import com.ixverix.read.activity.ActionVipActivity;
import com.ixverix.read.activity.MsLoginActivity;
import com.ixverix.read.activity.NovelPopularityActivity;
import com.ixverix.read.activity.UserEditActivity;
import com.ixverix.read.remote.DateUtil;
import com.ixverix.read.remote.ReaderApi;
import com.ixverix.read.session.LoginSession;

import java.util.List;

public class TaskAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    List<TaskItem> taskItems;
    int[] iconIds;

    public TaskAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores both references as given. icons must have at least as many entries as items, since
     * getView indexes iconIds by row position, and a new call needs notifyDataSetChanged before
     * the list redraws.
     */
    public void setData(List<TaskItem> items, int[] icons) {
        this.taskItems = items;
        this.iconIds = icons;
    }

    @Override
    public int getCount() {
        // Reports zero rows until setData provides a list, so getItem and getView are not reached
        // with a null list.
        return taskItems != null ? taskItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return taskItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskViewHolder holder;
        // Child views are looked up only for a newly inflated row; recycled rows reuse the
        // TaskViewHolder kept in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_sign_task_item, null);
            holder = new TaskViewHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.new_user_img);
            holder.title = (TextView) convertView.findViewById(R.id.new_user_txt);
            holder.rewardText = (TextView) convertView.findViewById(R.id.new_txt_get);
            holder.actionButton = (Button) convertView.findViewById(R.id.btn_new_user);
            convertView.setTag(holder);
        } else {
            holder = (TaskViewHolder) convertView.getTag();
        }
        final TaskItem item = taskItems.get(position);
        holder.icon.setImageResource(iconIds[position]);
        holder.title.setText(item.name);

        SpannableString spannableString = new SpannableString(item.reward);
        // Colors the rewardUnit.length() characters that end two characters before the end of
        // reward. For example, a reward of length 8 with a 2-character unit colors indices 4 and
        // 5. reward must be at least rewardUnit.length() + 2 long, or setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#34b2ff")), spannableString.length() - (item.rewardUnit.length() + 2),
                spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.rewardText.setText(spannableString);
        // Status values are "-1" (to do), "0" (claimable) and "1" (claimed). Only "1" disables the
        // button; other rows are enabled again on every bind.
        holder.actionButton.setEnabled(true);
        // A status outside these three values leaves the button text and colors from whatever row
        // this view showed last.
        if (item.status.equals("-1")) {
            holder.actionButton.setText("去完成");
            holder.actionButton.setBackgroundResource(R.drawable.sign_item_click);
            holder.actionButton.setTextColor(inflater.getContext().getResources().getColor(R.color.mstoo_blue));
        } else if (item.status.equals("0")) {
            holder.actionButton.setText("可领取");
            holder.actionButton.setBackgroundResource(R.drawable.sign_item_click);
            holder.actionButton.setTextColor(inflater.getContext().getResources().getColor(R.color.mstoo_blue));
        } else if (item.status.equals("1")) {
            holder.actionButton.setEnabled(false);
            holder.actionButton.setText("已领取");
            holder.actionButton.setBackgroundResource(R.drawable.sign_item_btn_select);
            holder.actionButton.setTextColor(inflater.getContext().getResources().getColor(R.color.mstext_font));
        }
        // Final copy captured by the click and network callbacks, so they can restyle this row's
        // button after a request returns.
        final TaskViewHolder viewHolder = holder;
        // A new listener is attached on every bind, so a tap always acts on the item bound to this
        // view at that moment.
        holder.actionButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The listener reads item.status when clicked; the share callback below updates it,
                // while the claim callback changes only the button until the data is reloaded.
                if (item.status.equals("-1")) {
                    Intent intent;
                    // Logged-out users go to the login screen whatever the task code is.
                    if (!LoginSession.isLoggedIn()) {
                        intent = new Intent(context, MsLoginActivity.class);
                    } else if (item.code.equals("3001")) {
                        intent = new Intent(context, MsLoginActivity.class);
                    } else if (item.code.equals("3002")) {
                        intent = new Intent(context, UserEditActivity.class);
                    } else if (item.code.equals("3003")) {
                        intent = new Intent(context, UserEditActivity.class);
                    } else if (item.code.equals("3004")) {
                        // Opens NovelPopularityActivity and, when the context is an Activity, also
                        // closes the hosting screen with RESULT_OK; the cast requires that
                        // Activity to be WelfActivity.
                        intent = new Intent(context, NovelPopularityActivity.class);
                        context.startActivity(intent);
                        if (!(context instanceof Activity)) {
                            return;
                        }
                        ((WelfActivity) context).setResult(Activity.RESULT_OK);
                        ((WelfActivity) context).finish();
                        return;
                    } else if (item.code.equals("3005")) {
                        return;
                    } else if (item.code.equals("3006")) {
                        return;
                    } else if (item.code.equals("3007")) {
                        return;
                    } else if (item.code.equals("3008")) {
                        return;
                    } else if(item.code.equals("2001")) {
                        String url = "http://a.app.qq.com/o/simple.jsp?pkgname=" + GlobalConfig.packageName;
                        String imageUrl = "http://book.reader.example/" + GlobalConfig.packageName + ".png";
                        SharePopup.showShareDialog(context, new int[]{1, 2, 3, 4}, url,
                                context.getResources().getString(R.string.app_name),
                                context.getResources().getString(R.string.app_name) + "，简单快乐每一天",
                                imageUrl, new QqShare.ShareCallback() {
                            @Override
                            public void onResult(Object obj) {
                                // The share is reported to the server only for a logged-in user,
                                // and at most once per stored day: Share_Data holds the date of
                                // the last reported share and is compared with DateUtil.today().
                                if(LoginSession.isLoggedIn()) {
                                    String date = PrefsManager.getInstance().getString("Share_Data");
                                    if (TextUtils.isEmpty(date) || !DateUtil.today().equals(date)) {
                                        ReaderApi.reportNormalShare(LoginSession.getCurrentUser().userName, new ObjectCallback() {
                                            @Override
                                            public void onResult(Object obj) {
                                                // An empty response string counts as success. The
                                                // code then saves today's date, makes the item
                                                // claimable and gives the button its claimable look,
                                                // so the next tap goes to receiveTicket.
                                                if (obj.toString().equals("")) {
                                                    PrefsManager.getInstance().putString("Share_Data", DateUtil.today());
                                                    item.status = "0";
                                                    viewHolder.actionButton.setText("可领取");
                                                    viewHolder.actionButton.setBackgroundResource(R.drawable.sign_item_click);
                                                    viewHolder.actionButton.setTextColor(inflater.getContext().getResources().getColor(R.color.mstoo_blue));
                                                }
                                            }
                                        });
                                    }
                                }
                                // The toast shows for every share result, whether or not a report
                                // was sent.
                                ToastUtil.showToast("分享成功");
                            }
                        });
                        return;
                    } else if (item.code.equals("2002")) {
                        // Closes the welfare screen with RESULT_OK when hosted by an Activity;
                        // WelfActivity.finish also sets RESULT_OK itself.
                        if (!(context instanceof Activity)) {
                            return;
                        }
                        ((WelfActivity) context).setResult(Activity.RESULT_OK);
                        ((WelfActivity) context).finish();
                        return;
                    } else if (item.code.equals("2003")) {
                        // Opens ActionVipActivity only when isVip is "0"; any other value ignores
                        // the tap. getCurrentUser is reached only after the logged-in check at the
                        // top has passed.
                        if (!LoginSession.getCurrentUser().isVip.equals("0")) {
                            return;
                        }
                        intent = new Intent(context, ActionVipActivity.class);
                    } else if (item.code.equals("2004")) {
                        if (!LoginSession.getCurrentUser().isVip.equals("0")) {
                            return;
                        }
                        intent = new Intent(context, ActionVipActivity.class);
                    } else {
                        return;
                    }

                    // Reached only from branches that assigned intent: the login screen,
                    // UserEditActivity or ActionVipActivity.
                    context.startActivity(intent);
                } else if (item.status.equals("0")) {
                    // Claims the reward for item.taskId; only a "success" reply greys out and
                    // disables this button. item.status stays "0", so a rebind shows the row as
                    // claimable again until onResume reloads the lists.
                    ReaderApi.receiveTicket(item.taskId, new ObjectCallback() {
                        @Override
                        public void onResult(Object obj) {
                            if (!TextUtils.isEmpty(obj.toString())) {
                                if (obj.toString().equals("success")) {
                                    viewHolder.actionButton.setEnabled(false);
                                    viewHolder.actionButton.setText("已领取");
                                    viewHolder.actionButton.setBackgroundResource(R.drawable.sign_item_btn_select);
                                    viewHolder.actionButton.setTextColor(inflater.getContext().getResources().getColor(R.color.mstext_font));
                                }
                            }
                        }
                    });
                }
            }
        });

        return convertView;
    }

    /**
     * Caches one row's child views so that recycled rows skip findViewById.
     */
    class TaskViewHolder {
        protected ImageView icon;
        protected TextView title;
        protected TextView rewardText;
        protected Button actionButton;
    }


}
