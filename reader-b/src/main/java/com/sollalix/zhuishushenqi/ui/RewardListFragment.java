/*
 * Shows the reward records for one reward id as a paged list, fetched in the background, under a
 * label with the total count. newInstance stores the id in the arguments. onViewCreated reads it
 * back, shows the loading indicator, attaches a RecordAdapter and starts the first RecordLoadTask.
 * Each finished task appends its page to the shared records list, updates hasMore and totalCount
 * and hands the list to the adapter. reload fetches later pages, and addRecord puts a new record
 * on top without a network call.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.RewardRecordRoot;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.DateUtil;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;
import com.sollalix.zhuishushenqi.widget.RewardAgreeView;
import com.sollalix.zhuishushenqi.widget.ScrollListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RewardListFragment extends Fragment
{
  @BindView(2131494417)
  ProgressBar mLoadingView;

  @BindView(2131494416)
  ScrollListView mListView;

  @BindView(2131494422)
  TextView mRewardCount;
  private RewardListFragment.RecordAdapter adapter;
  /**
   * Stays false until a page comes back with at least pageSize records, so reload does nothing
   * before a full first page: with pageSize 10, a page of 10 sets it true and a page of 7 sets it
   * false.
   */
  private boolean hasMore = false;
  private RewardListFragment.RecordLoadTask loadTask;
  private int pageSize = 10;
  private String rewardId;
  /**
   * Shared by the fragment and its task: loads append to it, addRecord prepends, and its size is
   * the offset sent with the next request.
   */
  private List<RewardRecordRoot.RewardRecord> records = new ArrayList();
  /**
   * Replaced by the server's total on each loaded page and raised by one in addRecord.
   */
  private int totalCount = 0;

  public static RewardListFragment newInstance(String rewardId)
  {
    RewardListFragment fragment = new RewardListFragment();
    Bundle bundle = new Bundle();
    // onViewCreated reads the id back under this key, so a fragment built without newInstance has
    // no arguments there.
    bundle.putString("args_reward_id", rewardId);
    fragment.setArguments(bundle);
    return fragment;
  }

  // Loads the next page only when the previous load finished and more records may exist
  public final void reload()
  {
    // loadTask is first set in onViewCreated, so calling this before the view exists does nothing.
    if ((this.hasMore) && (this.loadTask != null) && ((this.loadTask.getStatus() == AsyncTask.Status.FINISHED) || (this.loadTask.isCancelled())))
    {
      this.loadTask = new RewardListFragment.RecordLoadTask();
      this.loadTask.startTask(new String[] { this.rewardId });
    }
  }

  public final void addRecord(RewardRecordRoot.RewardRecord record)
  {
    // Index 0 puts the newest record first, and the count rises with it, e.g. 25 becomes 26, so
    // the label stays in step with the list.
    this.records.add(0, record);
    this.totalCount = (1 + this.totalCount);
    this.mRewardCount.setText(String.format("已有%s人打赏", new Object[] { Integer.valueOf(this.totalCount) }));
    this.adapter.setItems(this.records);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_reward_list, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, getView());
    this.rewardId = getArguments().getString("args_reward_id");
    // The loading indicator is visible and the list gone until a page arrives; onPostExecute
    // reverses this.
    this.mLoadingView.setVisibility(0);
    this.mListView.setVisibility(8);
    this.adapter = new RewardListFragment.RecordAdapter(getActivity().getLayoutInflater());
    this.mListView.setAdapter(this.adapter);
    this.loadTask = new RewardListFragment.RecordLoadTask();
    this.loadTask.startTask(new String[] { this.rewardId });
  }

  /**
   * Fills one row per record, addressing views by their position in createViewIds.
   */
  public final class RecordAdapter extends ObjectArrayAdapter
  {
    public RecordAdapter(LayoutInflater inflater)
    {
      super(inflater, R.layout.list_item_reward_record);
    }

    @Override
    protected final void bindView(int position, Object item)
    {
      RewardRecordRoot.RewardRecord record = (RewardRecordRoot.RewardRecord)item;
      RewardRecordRoot.RewardRecord.RewardUser user = record.getFrom();
      // Avatar, nickname and level come from the sender when one exists; otherwise they are reset
      // so a reused row shows no previous sender's values.
      if (user != null)
      {
        getViewAt(0, CircularSmartImageView.class).setImageUrl(record.getFrom().getFullAvatar(), R.drawable.avatar_default);
        setTextAt(2, user.getNickname());
        setTextAt(3, "Lv." + user.getLv());
      }
      else
      {
        getViewAt(0, CircularSmartImageView.class).setImageResource(R.drawable.avatar_default);
        setTextAt(2, "");
        setTextAt(3, "");
      }
      setTextAt(1, DateUtil.formatDate(record.getCreated()));
      setTextAt(4, record.getAdvice());
      setTextAt(5, ""+record.getCurrency());
      RewardAgreeView agreeView = getViewAt(6, RewardAgreeView.class);
      agreeView.setPostId(record.get_id());
      agreeView.setAgree(record.isPraised());
      // A praised record shows the praised text whatever its count; otherwise the count is shown,
      // e.g. 3 gives "3", and zero gives the prompt text.
      if (record.isPraised())
      {
        agreeView.setText("已赞");
        return;
      }
      agreeView.setText(record.getPraises() > 0 ? "" + record.getPraises() : "点赞");
    }

    @Override
    protected final int[] createViewIds()
    {
      // The order here fixes the indexes bindView uses: 0 avatar, 1 date, 2 name, 3 level, 4
      // content, 5 price, 6 agree view.
      return new int[] { R.id.avatar, R.id.date, R.id.name, R.id.lv, R.id.content, R.id.reward_price, R.id.post_agree_view };
    }
  }

  final class RecordLoadTask extends ApiTask
  {
    RecordLoadTask()
    {
      super();
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
      return fetchRecords();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
      // result is null when fetchRecords caught an IOException, which leads to the error toast
      // below.
      RewardRecordRoot root = (RewardRecordRoot)result;
      super.onPostExecute(root);
      RewardListFragment.this.mLoadingView.setVisibility(8);
      if ((root != null) && (root.isOk()))
      {
        // An ok response without donates only hides the loading indicator and leaves the list
        // hidden.
        if (root.getDonates() != null)
        {
          RewardListFragment.this.records.addAll(Arrays.asList(root.getDonates()));
          RewardListFragment.this.hasMore = (root.getDonates().length >= RewardListFragment.this.pageSize);
          RewardListFragment.this.totalCount = root.getTotal();
          RewardListFragment.this.mRewardCount.setText(String.format("已有%s人打赏", new Object[] { Integer.valueOf(RewardListFragment.this.totalCount) }));
          RewardListFragment.this.adapter.setItems(RewardListFragment.this.records);
          RewardListFragment.this.mListView.setVisibility(0);
        }
      }
      else
      {
        ActivityStackManager.showToast(RewardListFragment.this.getActivity(), "获取打赏记录出错，请检查网络或稍后重试");
      }
    }

    private RewardRecordRoot fetchRecords()
    {
      // Without a signed-in account an empty token is sent.
      String token = AccountUtils.getAccount() != null ? AccountUtils.getAccount().getToken() : "";

      try
      {
        ApiClient.getInstance();
        // The number of records already held is passed with pageSize, so each request follows on
        // from what is shown.
        return ApiClient.getApi().getRewardRecords(RewardListFragment.this.rewardId, token, RewardListFragment.this.records.size(), RewardListFragment.this.pageSize);
      } catch (IOException e) {
        e.printStackTrace();
      }
      return null;
    }
  }
}
