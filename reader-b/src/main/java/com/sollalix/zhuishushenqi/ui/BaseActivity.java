/*
 * Common base for the app's screens. onCreate registers a receiver for the
 * "broadcastOnThemeChanged" action, builds a HomeKeyListener whose callbacks land in onHomePressed
 * and onRecentApps, and adds the activity to ActivityStackManager. onStart and onStop register and
 * unregister that listener, and onDestroy drops the receiver and the stack entry. onResume checks
 * runtime permissions, then adds or removes a dark overlay window according to a stored
 * night-theme setting. The remaining methods put the support action bar into custom-view mode and
 * fill it with title layouts carrying back, text or icon actions.
 */
package com.sollalix.zhuishushenqi.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.HomeKeyListener;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

public class BaseActivity extends AppCompatActivity implements HomeKeyListener.HomeKeyCallback {
  
  private HomeKeyListener themeHelper;
  private WindowManager.LayoutParams overlayParams;
  private boolean overlayShown;
  protected ApiClient apiClient;
  public static String currentActivity;
  
  private WindowManager windowManager = null;
  private View overlayView = null;
  private TextView rightActionText;
  
  /**
   * Takes the shared ApiClient instance at construction, so subclasses can use apiClient from any
   * lifecycle method.
   */
  public BaseActivity() {
    this.apiClient = ApiClient.getInstance();
  }
  
  /**
   * Each activity gets its own receiver holding a reference to it, and it only hears broadcasts
   * between registration in onCreate and unregistration in onDestroy.
   */
  private BroadcastReceiver themeReceiver = new BaseActivityReceiver(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Any exception in this block is printed and swallowed, so a failure part way through leaves
    // the later steps undone while the activity keeps starting.
    try {
        IntentFilter themeFilter = new IntentFilter();
        themeFilter.addAction("broadcastOnThemeChanged");
        registerReceiver(this.themeReceiver, themeFilter);
        this.themeHelper = new HomeKeyListener(this);
        this.themeHelper.setListener(this);
        ActivityStackManager.getInstance().addActivity(this);
    } catch (Exception ex) {
        ex.printStackTrace();
    }
  }
  
  public void showNightOverlay() {
    // onResume calls this on every resume while the night setting is on, so this flag stops the
    // same overlay from being added to the window manager twice.
    if (overlayShown)
      return;
    // The window is neither focusable nor touchable, so the overlay darkens the screen while keys
    // and touches still reach the activity underneath.
    overlayParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        PixelFormat.TRANSPARENT);
    overlayParams.gravity = Gravity.TOP;
    windowManager = this.getWindowManager();
    overlayView = new TextView(this);
    // ARGB black with alpha 0xAA, which is 170 out of 255, or about two thirds opaque.
    overlayView.setBackgroundColor(0xAA000000);
    windowManager.addView(overlayView, overlayParams);
    overlayShown = true;
  }
  
  public void hideNightOverlay() {
    // Does nothing unless an overlay was added. Clearing all three fields lets a later
    // showNightOverlay build a fresh view.
    if (overlayShown && overlayView != null) {
      windowManager.removeViewImmediate(overlayView);
      windowManager = null;
      overlayView = null;
      overlayShown = false;
    }
  }
  
  @Override
  public void onResume() {
        super.onResume();

        // Runtime permissions exist only from API 23, so older devices go straight to the theme
        // step.
        if (Build.VERSION.SDK_INT >= 23) {

            int permission = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            int permission1 = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE);
            // A result of 0 is PackageManager.PERMISSION_GRANTED. If either write-storage or
            // phone-state permission is not granted, PermissionActivity opens and this activity
            // finishes, which skips the overlay and bookkeeping below.
            if (permission != 0 || permission1 != 0) {
                // We don't have permission so prompt the user

                Intent intent = new Intent(this, PermissionActivity.class);
                startActivity(intent);
                finish();
                return;
            }

        }
        applyNightTheme();
        // Clears the flag that onHomePressed sets, so it marks that the app was left and then resumed.
        ZSReaderSDK.mHomeBack = false;
        // Records, in the shared static field, the fully qualified class name of the BaseActivity
        // that resumed most recently.
        currentActivity = this.getComponentName().getClassName();
  }
  
  private void applyNightTheme() {
    //夜间模式 [start]
    if (AdvertHelper.getBoolean(this, "customer_night_theme", false)) {
      showNightOverlay();
     
    } else {
      hideNightOverlay();
    }
    //夜间模式 [end]
  }
  
  @Override
  protected void onStart() {
    super.onStart();
    // Paired with unregister in onStop, so key events are watched only while the activity is
    // visible.
    this.themeHelper.register();
  }
  
  
  @Override
  protected void onStop() {
    super.onStop();
    this.themeHelper.unregister();
  }
  
  @Override
  public void onPause() {
    try {
        super.onPause();
    } catch (Exception ex) {
        ex.printStackTrace();
    }
  }

  @Override
  protected void onDestroy() {
    unregisterReceiver(themeReceiver);
    super.onDestroy();
    ActivityStackManager.getInstance().removeActivity(this);
  }
  
  public final void setTitleRes(int resId) {
    setTitle2(getString(resId));
  }
  
  /**
   * Every title helper calls configureActionBar first, because the custom view is shown only once
   * custom display is enabled.
   */
  public final void setTitle2(String title) {
    configureActionBar();
    showTitleLayout(title, R.layout.ab_title);
  }
  
  public final void setDarkTitleRes(int resId) {
    configureActionBar();
    showDarkTitle(getString(resId));
  }
  
  public final void setDarkTitle(String title) {
    configureActionBar();
    showDarkTitle(title);
  }
  
  public final void setResTitleResTextAction(int titleRes, int textResId, TextActionListener listener) {
    setTitleTextAction(getString(titleRes), getString(textResId), listener);
  }
  
  public final void setResTitleTextAction(int titleRes, String titleStr, TextActionListener listener) {
    setTitleTextAction(getString(titleRes), titleStr, listener);
  }
  
  public final void setTitleResTextAction(String titleStr, int titleRes, TextActionListener listener) {
    setTitleTextAction(titleStr, getString(titleRes), listener);
  }
  
  /**
   * Inflates the text-action bar and gives its left view a click handler bound to this activity.
   * The right text forwards clicks to the listener and is kept in rightActionText.
   */
  public final void setTitleTextAction(String titleStr, String action, final TextActionListener listener) {
    configureActionBar();
    LayoutInflater inflater = LayoutInflater.from(this);
    View custom = inflater.inflate(R.layout.actionbar_custom_text_view, null);
    ((TextView) custom.findViewById(R.id.title)).setText(titleStr);
    custom.findViewById(R.id.left).setOnClickListener(new BaseActivityLeftClick(this));
    rightActionText = (TextView) custom.findViewById(R.id.actionbar_custom_right_text);
    rightActionText.setText(action);
    rightActionText.setOnClickListener(new BaseActivityOtherClickListener(this, listener));
    getSupportActionBar().setCustomView(custom);
  }
  
  /**
   * Follows the same pattern with a right text and a right icon. The text's click goes through
   * FirstActionClickListener and the icon's through SecondActionClickListener, and both wrap the
   * same listener.
   */
  public final void setTitleTextIconAction(String titleStr, String topRight, int drawableId, final IconActionListener listener) {
	    configureActionBar();
	    LayoutInflater inflater = LayoutInflater.from(this);
	    View custom = inflater.inflate(R.layout.ab_custom_text_icon_view, null);
	    ((TextView) custom.findViewById(R.id.title)).setText(titleStr);
	    custom.findViewById(R.id.left).setOnClickListener(new BaseActivityLeftClick(this));
	    TextView rightText = (TextView) custom.findViewById(R.id.actionbar_custom_right_text);
	    ImageView rightImage = (ImageView) custom.findViewById(R.id.actionbar_custom_right_icon);
	    rightText.setText(topRight);
	    rightImage.setImageResource(drawableId);
	    rightText.setOnClickListener(new FirstActionClickListener(this, listener));
	    rightImage.setOnClickListener(new SecondActionClickListener(this, listener));
	    getSupportActionBar().setCustomView(custom);
	  }
  
  /**
   * The image with id actionbar_custom_right_image is wired as the first action and
   * actionbar_custom_right_icon as the second. The back view gets its own handler.
   */
  public final void setTitleTwoIconAction(String titleStr, int drawableLeft, int drawableRight, final IconActionListener listener) {
	    configureActionBar();
	    LayoutInflater inflater = LayoutInflater.from(this);
	    View custom = inflater.inflate(R.layout.ab_custom_two_icon_view, null);
	    ((TextView) custom.findViewById(R.id.title)).setText(titleStr);
	    custom.findViewById(R.id.back).setOnClickListener(new BaseActivityBackClick(this));
	    ImageView ivLeft = (ImageView) custom.findViewById(R.id.actionbar_custom_right_image);
	    ImageView ivRight = (ImageView) custom.findViewById(R.id.actionbar_custom_right_icon);
	    ivLeft.setImageResource(drawableLeft);
	    ivRight.setImageResource(drawableRight);
	    ivLeft.setOnClickListener(new FirstActionClickListener(this, listener));
	    ivRight.setOnClickListener(new SecondActionClickListener(this, listener));
	    getSupportActionBar().setCustomView(custom);
	  }

  @Override
  public void onBackPressed() {
    try {
        super.onBackPressed();
    } catch (Exception ex) {
        ex.printStackTrace();
    }
    // After normal back handling, a caller that set EXTRA_OPEN_HOME_WHEN_CLOSE to true gets
    // HomeActivity started as this screen closes.
    if (getIntent().getBooleanExtra("EXTRA_OPEN_HOME_WHEN_CLOSE", false))
      startActivity(new Intent(this, HomeActivity.class));
  }

  @Override
  public final void onHomePressed() {
    try {
        ZSReaderSDK.mHomeBack = true;
    } catch (Exception ex) {
        ex.printStackTrace();
    }
  }
  
  @Override
  public final void onRecentApps() {
  }
  
  public interface IconActionListener {
    public void onFirstAction();

    public void onSecondAction();
  }

  
  public interface TextActionListener {
    void onAction();
  }
  
  public final void setRightActionText(String text) {
    // Expects a custom view containing actionbar_custom_right_text to be installed already, as
    // setTitleTextAction and setTitleTextIconAction do. With any other custom view, or none, this
    // call fails.
    TextView textview = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.actionbar_custom_right_text);
    textview.setText(text);
  }
  
  private void showDarkTitle(String titleStr) {
    showTitleLayout(titleStr, R.layout.ab_title_dark);
  }

  /**
   * The layout is installed before its title is filled in. Both title layouts must contain views
   * with the ids title and back.
   */
  private void showTitleLayout(String titleStr, int layoutRes) {
    LayoutInflater inflater = LayoutInflater.from(this);
    View custom = inflater.inflate(layoutRes, null);
    getSupportActionBar().setCustomView(custom);
    ((TextView) custom.findViewById(R.id.title)).setText(titleStr);
    custom.findViewById(R.id.back).setOnClickListener(new BackPressClickListener(this));
  }
  
  /**
   * Hides the home icon, up arrow and default title, and turns on custom-view display. It needs
   * getSupportActionBar to return a bar, meaning the theme must supply one.
   */
  public final void configureActionBar() {
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayShowHomeEnabled(false);
    actionBar.setDisplayHomeAsUpEnabled(false);
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar.setDisplayShowCustomEnabled(true);
  }
  
  public void setCustomActionBar(View customView) {
    configureActionBar();
    ActionBar actionBar = getSupportActionBar();
    actionBar.setCustomView(customView);
  }
  
  protected final void setTitleText(String title) {
    try {
        // Unlike setRightActionText, this method catches and prints failures such as a missing
        // custom view or title id, so the call becomes a no-op.
        View custom = getSupportActionBar().getCustomView();
        TextView textView = (TextView) custom.findViewById(R.id.title);
        textView.setText(title);
    } catch (Exception ex) {
        ex.printStackTrace();
    }
  }
  
}
