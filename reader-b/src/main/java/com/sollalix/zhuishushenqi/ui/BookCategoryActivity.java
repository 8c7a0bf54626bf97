/*
 * Shows book categories as three clickable grids, one each for male, female and press, filled from
 * a server call. onCreate finds the content, loading and error views and then calls
 * onMenuAdsLoaded. That method shows the loading state and starts two independent tasks.
 * CategoryLoader builds the grids through addCategoryItems and switches to the content or error
 * state. CategoryLevelLoader passes a successful level list on together with a file name.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alipay.sdk.app.a.a;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.IntentBuilder;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.CategoryLevelRoot;
import com.sollalix.zhuishushenqi.model.CategoryRoot;
import com.sollalix.zhuishushenqi.util.AccountUtils;

public class BookCategoryActivity
  extends BaseActivity
{
  private View contentView;
  private View errorView;
  private View loadingView;
  
  /**
   * Builds an Intent that opens this activity from the given context.
   */
  public static Intent createIntent(Context paramContext)
  {
    return new IntentBuilder().setTarget(paramContext, BookCategoryActivity.class).build();
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_book_category_root);
    StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
    setTitleRes(R.string.category_title);
    this.contentView = findViewById(R.id.content_category);
    this.loadingView = findViewById(R.id.content_loading_pb);
    this.errorView = findViewById(R.id.content_load_error);
    // The error view itself is the retry target, and its listener receives this activity.
    this.errorView.setOnClickListener(new BookCategoryRetryListener(this));
    onMenuAdsLoaded();
  }
  
  /**
   * Appends one cell per category, three to a row, to the table chosen by gender. Each cell is
   * width by height pixels and shows the name and book count. For seven categories, cells 0 to 2
   * form row 1, cells 3 to 5 form row 2 and cell 6 sits alone in row 3.
   */
  private void addCategoryItems(int width, int height, CategoryRoot.Category[] cats, String gender)
  {
    TableRow.LayoutParams localLayoutParams = new TableRow.LayoutParams(-1, -2);
    LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(-1, -2);
    int itemBackground = AccountUtils.getThemeResId(this, R.attr.audiobookCategoryItemSelector);
    TableLayout localTableLayout1 = null;
    int i = 0;
    TableRow localTableRow = null;
    for (int j = 0; j < cats.length; j++)
    {
      CategoryRoot.Category localCategory = cats[j];
      String catName = localCategory.getName();
      int bookCount = localCategory.getBookCount();
      // Only male, female and press map to a table. The lookup repeats for every category, though
      // the gender stays the same for the whole call.
      byte status = -1;
      switch (gender)
      {
        case "female":
          status = 1;
          break;
        case "male":
          status = 0;
          break;
        case "press":
          status = 2;
          break;
        default:
          break;
      }
      switch (status)
      {
        default: 
          break;
        case 0: 
          TableLayout localTableLayout2 = (TableLayout)findViewById(R.id.tags_layout_boy);
          localTableLayout1 = localTableLayout2;
          break;
        case 1: 
          TableLayout localTableLayout3 = (TableLayout)findViewById(R.id.tags_layout_girl);
          localTableLayout1 = localTableLayout3;
          break;
        case 2: 
          TableLayout localTableLayout4 = (TableLayout)findViewById(R.id.tags_layout_press);
          localTableLayout1 = localTableLayout4;
          break;
      }
      // three items per row
      if (j % 3 == 0)
      {
        // Starts a new row at every multiple of three. i counts the rows started in this call, so
        // i == 1 means the first row.
        localTableRow = new TableRow(this);
        localTableLayout1.addView(localTableRow, localLayoutParams);
        i++;
      }
      TableRow.LayoutParams localLayoutParams2 = new TableRow.LayoutParams(width, height);
      // Negative margins make a cell overlap its neighbour by one pixel. The middle column
      // overlaps left and right, and rows after the first also overlap the row above, while the
      // first row keeps a zero top margin.
      if (i == 1) {
        if (j % 3 == 1) {
          localLayoutParams2.setMargins(-1, 0, -1, 0);
        } else {
          localLayoutParams2.setMargins(0, 0, 0, 0);
        }
      } else if (j % 3 == 1) {
        localLayoutParams2.setMargins(-1, -1, -1, 0);
      } else {
        localLayoutParams2.setMargins(0, -1, 0, 0);
      }
      // Each cell is a vertical, centred LinearLayout with the themed item background. Its click
      // listener carries the gender and the category name.
      LinearLayout localLinearLayout = new LinearLayout(this);
      localLinearLayout.setOrientation(1);
      localLinearLayout.setGravity(17);
      localLinearLayout.setBackgroundResource(itemBackground);
      localLinearLayout.setOnClickListener(new BookCategoryTagClickListener(this, gender, catName));
      TextView localTextView1 = new TextView(this);
      localTextView1.setText(catName);
      localTextView1.setGravity(1);
      localTextView1.setTextAppearance(this, R.style.book_category_item_large);
      localLinearLayout.addView(localTextView1, localLayoutParams1);
      TextView localTextView2 = new TextView(this);
      localTextView2.setText(bookCount + " 本");
      localTextView2.setGravity(1);
      localTextView2.setTextAppearance(this, R.style.book_category_item_small);
      localLinearLayout.addView(localTextView2, localLayoutParams1);
      localTableRow.addView(localLinearLayout, localLayoutParams2);
    }
  }
  
  /**
   * Fetches category levels in the background. It never touches the views, so its result does not
   * change what the screen shows.
   */
  final class CategoryLevelLoader
    extends ApiTask
  {
    private BookCategoryActivity activity;
    
    private CategoryLevelLoader()
    {
      this.activity = BookCategoryActivity.this;
    }
    
    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
      return loadLevels();
    }
    
    @Override
    protected final void onPostExecute(Object paramObject)
    {
      CategoryLevelRoot localCategoryLevelRoot = (CategoryLevelRoot)paramObject;
      super.onPostExecute(localCategoryLevelRoot);
      // Only an ok reply is passed on, together with AppConfig.dataDir and the name
      // category_level.txt. Failures are dropped.
      if ((localCategoryLevelRoot != null) && (localCategoryLevelRoot.isOk())) {
        a.a(localCategoryLevelRoot, AppConfig.dataDir, "category_level.txt");
      }
    }
    
    private CategoryLevelRoot loadLevels()
    {
      try
      {
        CategoryLevelRoot localCategoryLevelRoot = ApiClient.getService().getCategoryLevels();
        return localCategoryLevelRoot;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      return null;
    }
  }
  
  /**
   * Fetches the category tree in the background and, on the main thread, builds the three grids
   * from it.
   */
  final class CategoryLoader
    extends ApiTask
  {
    private BookCategoryActivity activity;
    
    private CategoryLoader()
    {
      this.activity = BookCategoryActivity.this;
    }
    
    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
      return loadCategories();
    }
    
    @Override
    protected final void onPostExecute(Object paramObject)
    {
      CategoryRoot localCategoryRoot = (CategoryRoot)paramObject;
      super.onPostExecute(localCategoryRoot);
      if ((localCategoryRoot != null) && (localCategoryRoot.isOk()))
      {
        // The content state is shown before the arrays are checked. A reply missing any of the
        // three lists therefore leaves an empty content area, not the error view.
        this.activity.showState(1);
        CategoryRoot.Category[] arrayOfCategory1 = localCategoryRoot.getMale();
        CategoryRoot.Category[] arrayOfCategory2 = localCategoryRoot.getFemale();
        CategoryRoot.Category[] arrayOfCategory3 = localCategoryRoot.getPress();
        if ((arrayOfCategory1 == null) || (arrayOfCategory2 == null) || (arrayOfCategory3 == null)) {
          return;
        }
        // Each cell is a third of the screen width wide and 56 dp high. On a screen 1080 pixels
        // wide, that gives cells 360 pixels wide.
        int i = this.activity.getResources().getDisplayMetrics().widthPixels / 3;
        int j = AdvertHelper.dpToPx(this.activity, 56.0F);
        this.activity.addCategoryItems(i, j, arrayOfCategory1, "male");
        this.activity.addCategoryItems(i, j, arrayOfCategory2, "female");
        this.activity.addCategoryItems(i, j, arrayOfCategory3, "press");
        return;
      }
      // A null or non-ok reply, including the null returned after a caught exception, shows the
      // error view.
      this.activity.showState(2);
    }
    
    private CategoryRoot loadCategories()
    {
      try
      {
        CategoryRoot localCategoryRoot = ApiClient.getService().getCategories();
        return localCategoryRoot;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      return null;
    }
  }
  
  /**
   * Shows the loading state first, then starts both loads. They can finish in either order, and
   * only CategoryLoader changes the state afterwards.
   */
  final void onMenuAdsLoaded()
  {
    showState(0);
    CategoryLoader localCategoryLoader = new CategoryLoader();
    localCategoryLoader.startTask(new String[0]);
    CategoryLevelLoader localCategoryLevelLoader = new CategoryLevelLoader();
    localCategoryLevelLoader.startTask(new String[0]);
  }
  
  // 0: loading, 1: content, 2: error
  private void showState(int i)
  {
    // Any other value leaves all three views as they are.
    switch (i)
    {
    case 0:
      this.contentView.setVisibility(8);
      this.loadingView.setVisibility(0);
      this.errorView.setVisibility(8);
      break;
    case 1:
      this.contentView.setVisibility(0);
      this.loadingView.setVisibility(8);
      this.errorView.setVisibility(8);
      break;
    case 2:
      this.contentView.setVisibility(8);
      this.loadingView.setVisibility(8);
      this.errorView.setVisibility(0);
      break;
    default:
      break;
    }
  }
}
