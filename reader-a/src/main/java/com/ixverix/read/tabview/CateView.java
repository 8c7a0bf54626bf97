/*
 * Shows a two-level category picker: a fixed three-row list of groups and a grid of the sorts in
 * the chosen group. Sorts come from the PrefsManager cache if it was fetched within a day,
 * otherwise from NovelApi.getSorts. Either way, applySorts splits them into three lists by
 * superSortName and drops any whose sortCount is "0". Tapping a row swaps which list the grid
 * adapter shows and redraws both views. The constructor must inflate before initViews, and
 * initViews must run before initAdapters, because each step uses the views or adapters the step
 * before created.
 */
package com.ixverix.read.tabview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavatra.base.common.ObjectListCallback;
import com.quavatra.base.manager.PrefsManager;
import com.ixverix.read.R;
import com.ixverix.read.adapter.CategoryAdapter;
import com.ixverix.read.remote.NovelApi;
import com.ixverix.read.model.SortModel;

import java.util.ArrayList;
import java.util.List;

public class CateView extends AbsRelativeLayout {
   public GridView cateGrid;
   public CategoryAdapter cateAdapter;
   private ListView superListView;

   /**
    * Labels for the three rows, in the order the click handler maps them: index 0 to ancientSorts,
    * 1 to modernSorts, 2 to otherSorts.
    */
   private String[] cateNames = new String[]{"古装", "现代", "其他"};
   private int selectedSuper = 0;
   private List<SortModel> allSorts = new ArrayList<>();
   private List<SortModel> ancientSorts = new ArrayList<>();
   private List<SortModel> modernSorts = new ArrayList<>();
   private List<SortModel> otherSorts = new ArrayList<>();

   public CateView(Context context) {
      super(context);
      LayoutInflater.from(context).inflate(this.getLayoutId(), this);
      this.initViews();
      this.initAdapters();
      this.bindListeners();
   }

   /**
    * Does nothing when allSorts is null or empty, so the grid keeps what it had. The three group
    * lists are cleared and refilled in place, never replaced, so a reference already passed to
    * setSorts still names the current list.
    */
   private void applySorts() {
      if (this.allSorts != null && this.allSorts.size() > 0) {
         this.modernSorts.clear();
         this.ancientSorts.clear();
         this.otherSorts.clear();

         for (int i = 0; i < this.allSorts.size(); i++) {
            SortModel model = this.allSorts.get(i);
            // A sort with a count of "0" is left out; a null sortCount is not equal to "0", so it
            // is kept.
            if (!"0".equals(model.sortCount)) {
               // Calling equals on the literal makes a null superSortName harmless. A null or
               // unmatched name goes to otherSorts; for example, a superSortName of "现代" goes to
               // modernSorts.
               List<SortModel> target = "现代".equals(model.superSortName) ? modernSorts
                  : "古装".equals(model.superSortName) ? ancientSorts : otherSorts;
               target.add(model);
            }
         }
         this.cateAdapter.notifyDataSetChanged();
      }
   }

   private void loadSorts() {
      // Read once and reused as the stored request time, so the one-day window is measured from
      // when the request began.
      final long last = System.currentTimeMillis();
      long lastRequestTime = PrefsManager.getInstance().getLong("last_request_sort_time");
      // use the cached sort list if it was fetched within the last day
      if (last - lastRequestTime < 86400000L) {
         this.allSorts.clear();
         this.allSorts = PrefsManager.getInstance().getList("last_sortList", List.class);
         this.applySorts();
      } else {
         // The request time is stored only once a non-empty reply arrives, so a failed or empty
         // fetch is tried again on the next load.
         NovelApi.getSorts(new ObjectListCallback() {
            @Override
            public void onResult(List<Object> resultList) {
               // An empty reply leaves allSorts and the three group lists as they were.
               if (resultList.size() > 0) {
                  CateView.this.allSorts.clear();
                  for (int i = 0; i < resultList.size(); i++) {
                     CateView.this.allSorts.add((SortModel)resultList.get(i));
                  }
                  PrefsManager.getInstance().putList("last_sortList", CateView.this.allSorts);
                  PrefsManager.getInstance().putLong("last_request_sort_time", last);
                  CateView.this.applySorts();
               }
            }
         });
      }
   }

   public void initViews() {
      this.findViewById(R.id.toolbar).setVisibility(GONE);
      this.superListView = (ListView)this.findViewById(R.id.list_super);
      this.cateGrid = (GridView)this.findViewById(R.id.grid_cate);
   }

   public void initAdapters() {
      this.cateAdapter = new CategoryAdapter(this.context);
      this.cateAdapter.setSorts(this.ancientSorts);
      this.cateGrid.setAdapter(this.cateAdapter);

      // Must come after cateAdapter is created, because applySorts notifies it.
      this.loadSorts();

      this.superListView.setAdapter(new BaseAdapter() {
         @Override
         public int getCount() { return 3; }

         @Override
         public Object getItem(int position) { return CateView.this.cateNames[position]; }

         @Override
         public long getItemId(int position) { return (long)position; }

         @Override
         public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, with no parent; its text colour marks whether
            // it is the selected row.
            View view = LayoutInflater.from(CateView.this.context).inflate(R.layout.cate_super_item, (ViewGroup)null);
            TextView txt = (TextView)view.findViewById(R.id.txt_cate_img);
            txt.setText(CateView.this.cateNames[position]);
            if (position == CateView.this.selectedSuper) {
               txt.setTextColor(ContextCompat.getColor(CateView.this.context, R.color.mstoo_blue));
            } else {
               txt.setTextColor(ContextCompat.getColor(CateView.this.context, R.color.mstext_font));
            }
            return view;
         }
      });
   }

   public void bindListeners() {
      this.findViewById(R.id.imgBack).setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
         }
      });

      this.superListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
               CateView.this.cateAdapter.setSorts(CateView.this.ancientSorts);
            } else if (position == 1) {
               CateView.this.cateAdapter.setSorts(CateView.this.modernSorts);
            } else {
               CateView.this.cateAdapter.setSorts(CateView.this.otherSorts);
            }
            // Both adapters are notified after selectedSuper changes, so the list moves its
            // highlight and the grid redraws from the newly set list.
            CateView.this.selectedSuper = position;
            ((BaseAdapter)CateView.this.superListView.getAdapter()).notifyDataSetChanged();
            CateView.this.cateAdapter.notifyDataSetChanged();
         }
      });
   }

   public void resetSelection() {
      this.cateAdapter.setSorts(this.ancientSorts);
      this.selectedSuper = 0;
      ((BaseAdapter)this.superListView.getAdapter()).notifyDataSetChanged();
      this.cateAdapter.notifyDataSetChanged();
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_category_new;
   }
}
