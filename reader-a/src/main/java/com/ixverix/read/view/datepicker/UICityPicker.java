/*
 * Shows a province and city picker in a bottom dialog, reusing the date picker layout. initViews
 * inflates the layout, hides the middle wheel and calls loadAreaData to fill the province list and
 * the city map from a raw JSON resource, then binds both wheels. Scrolling the province wheel
 * replaces the city wheel's items with that province's cities. Whenever a wheel stops, the title
 * is rewritten as "province-city". The confirm button dismisses the dialog and hands the title
 * view to the registered OnPickerSelectListener.
 */
package com.ixverix.read.view.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixverix.read.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UICityPicker extends LinearLayout implements OnTouchListener,
		WheelView.OnWheelScrollListener {

	private static int gregorianCutover = 1582;
	private Dialog dialog;
	private Window window;
	private WindowManager.LayoutParams windowParams;
	private Button leftButton;
	private Button rightButton;
	private WheelView monthWheel;
	private WheelView provinceWheel;
	private WheelView cityWheel;

	private TextView titleView;
	private RelativeLayout titleLine;

	private int tag;
	private LinearLayout.LayoutParams wheelParams;
	private OnPickerSelectListener pickerListener;

	private RelativeLayout wheelRelativeLayout;
	private LinearLayout wheelLinearLayout;
	private boolean dirty = false;

	private ListWheelAdapter provinceAdapter;
	/**
	 * Province names in the order of the JSON array; each one is a key of areaCities.
	 */
	private List<String> provinceList;
	private List<String> cityList;
	private ListWheelAdapter cityAdapter;
	/**
	 * Maps a province name to its city names and is filled together with provinceList, so a
	 * province's list is found by looking up its own name.
	 */
	private Map<String, List<String>> areaCities;

	private Context context;
	/**
	 * Private and never reassigned, so every finished scroll rewrites the title.
	 */
	private boolean autoUpdateTitle = true;

	public void setTimeTitleView(boolean isShowTimeTitle) {
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}

	public UICityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public UICityPicker(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	/**
	 * Replaces the button's text and click listener, discarding the one initViews attached. The
	 * text is always centered, whatever bGravity holds.
	 */
	private void setupButton(Button button, String title, int bGravity,
			final OnClickListener listener) {
		button.setText(title);
		button.setGravity(Gravity.CENTER);
		button.setOnClickListener(listener);
	}

	private void initViews() {
		// Touching outside the dialog closes it without notifying pickerListener.
		dialog = new Dialog(context, R.style.FullHeightDialog);
		dialog.setCanceledOnTouchOutside(true);

		LayoutInflater setTimeInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated children to this view, which lets the
		// findViewById calls below find them.
		setTimeInflater.inflate(R.layout.girlcalendar_uidatepicker, this);

		monthWheel = (WheelView) findViewById(R.id.month);
		// Only two wheels are needed, so the year and day slots of the shared layout serve as the
		// province and city wheels.
		monthWheel.setVisibility(View.GONE);
		provinceWheel = (WheelView) findViewById(R.id.year);
		provinceWheel.addScrollingListener(this);
		cityWheel = (WheelView) findViewById(R.id.day);
		cityWheel.addScrollingListener(this);

		// 左右上角按钮
		leftButton = (Button) this
				.findViewById(R.id.leftButtonForDatePicker);
		rightButton = (Button) this
				.findViewById(R.id.rightButtonForDatePicker);

		rightButton.setText("确定");
		rightButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Without a listener the confirm button does nothing, not even dismiss. Listeners
				// get the title view, whose text is "province-city" after a scroll, and -1.
				if (pickerListener != null) {
					dialog.dismiss();
					pickerListener.onPickerSelect(titleView, -1);
				}
			}
		});

		leftButton.setText("取消");
		leftButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (dialog != null)
					dialog.dismiss();
			}
		});
		
		titleView = (TextView) findViewById(R.id.datePickerTitleView);
		titleLine = (RelativeLayout) findViewById(R.id.titleViewLineForDatePicker);

		cityList = new ArrayList<String>();
		// Must run before the adapters below, which read provinceList and areaCities.
		loadAreaData();
		
		provinceAdapter = new ListWheelAdapter();
		provinceAdapter.setItems(provinceList);
		provinceWheel.setAdapter(provinceAdapter);
		provinceWheel.setCurrentItem(0);
		
		cityAdapter = new ListWheelAdapter();
		// Requires at least one province to have loaded; with an empty provinceList, get(0) throws
		// IndexOutOfBoundsException.
		cityList = areaCities.get(provinceList.get(0));
		cityAdapter.setItems(cityList);
		cityWheel.setAdapter(cityAdapter);
		cityWheel.setCurrentItem(0);
		
		provinceWheel.addChangingListener(new WheelView.OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Reads the wheel's current item rather than newValue, then swaps in that
				// province's cities.
				cityList = areaCities.get(provinceList.get(provinceWheel.getCurrentItem()));
				cityAdapter.setItems(cityList);
				cityWheel.setAdapter(cityAdapter);
				// Lands on the middle city, for example index 2 of 5 or index 3 of 6.
				cityWheel.setCurrentItem(cityList.size()/2);
			}
		});
		cityWheel.addChangingListener(new WheelView.OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});

		// The title shows a fixed prompt until the first scroll finishes.
		if (dialog != null)
			titleView.setText("选择城市");
	}

	/**
	 * Expects a JSON array of objects, each holding "area_name" and a "citys" array of objects
	 * with their own "area_name". Any exception is printed, and the lists keep the provinces
	 * parsed before it. A repeated province name overwrites its map entry but is added to
	 * provinceList twice, so both rows show the later city list.
	 */
	private void loadAreaData(){
		provinceList = new ArrayList<String>();
		areaCities = new HashMap<String, List<String>>();
		try {
			InputStream is = getResources().openRawResource(R.raw.area);
			byte buffer[] = new byte[is.available()];
			is.read(buffer);
			String json = new String(buffer, "utf-8");
			JSONArray jsonArray = new JSONArray(json);
			for(int i = 0; i < jsonArray.length(); i++) {
				List<String> citys = new ArrayList<String>();
				JSONObject jsonobj = jsonArray.getJSONObject(i);
				JSONArray citysJsonArray = jsonobj.getJSONArray("citys");
				for(int k = 0; k < citysJsonArray.length(); k++) {
					citys.add(citysJsonArray.getJSONObject(k).getString("area_name"));
				}
				areaCities.put(jsonobj.getString("area_name"), citys);
				provinceList.add(jsonobj.getString("area_name"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The dialog is shown first so that its window exists. The window is then anchored to the
	 * bottom at full width with the popup animation, and this view becomes the content.
	 */
	public void show() {
		dialog.show();
		window = dialog.getWindow();
		windowParams = window.getAttributes();
		windowParams.gravity = Gravity.BOTTOM;
		windowParams.width = LayoutParams.FILL_PARENT;
		dialog.onWindowAttributesChanged(windowParams);
		window.setWindowAnimations(R.style.PopupAnimation);
		dialog.setContentView(this);
	}

	/**
	 * For example, a province "A" with city "B" gives the title "A-B".
	 */
	@Override
	public void onScrollingFinished(WheelView wheel) {
		if (autoUpdateTitle) {
			titleView.setText(getSelectDate());
		}
	}

	public void dismiss() {
		dialog.dismiss();
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	public Button getLeftButton() {
		return leftButton;
	}

	/**
	 * Reads the city wheel's current adapter, which the province listener replaces, so the result
	 * matches the current province.
	 */
	public String getCity() {
		return cityWheel.getAdapter().getItem(cityWheel.getCurrentItem());
	}

	public Button getRightButton() {
		return rightButton;
	}

	/**
	 * Despite its name, this returns "province-city" joined by a dash.
	 */
	public String getSelectDate() {
		StringBuilder sb = new StringBuilder();
		sb.append(provinceWheel.getAdapter().getItem(provinceWheel.getCurrentItem()));
		sb.append("-");
		sb.append(cityWheel.getAdapter().getItem(cityWheel.getCurrentItem()));
		return sb.toString();
	}

	public TextView getTitle() {
		return titleView;
	}

	public String getProvince() {
		return provinceWheel.getAdapter().getItem(provinceWheel.getCurrentItem());
	}

	/**
	 * After the normal measure, gives the wheel container the inner layout's measured height plus
	 * 10. An inner height of 300 yields 310. The same params object is reused on every pass.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		wheelLinearLayout = (LinearLayout) findViewById(R.id.uidatepicker_wheelLinearLayout);
		wheelRelativeLayout = (RelativeLayout) findViewById(R.id.uidatepicker_wheelRelativeLayout);
		if (wheelParams == null) {
			wheelParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					wheelLinearLayout.getMeasuredHeight() + 10);
		}
		wheelParams.height = wheelLinearLayout.getMeasuredHeight() + 10;
		wheelRelativeLayout.setLayoutParams(wheelParams);

	}

	public boolean onTouch(View v, MotionEvent event) {
		// Consumes every touch event except ACTION_UP.
		return event.getAction() != MotionEvent.ACTION_UP;
	}

	/**
	 * 设置左按钮
	 * 
	 * @param title
	 * @param tag
	 * @param listener
	 */
	public void setLeftButton(String title, int tag, OnClickListener listener) {
		setupButton(leftButton, title, tag, listener);
	}

	/**
	 * Only the left date is passed on; the right values are dropped.
	 */
	public void setLeftRightTime(int leftYear, int leftMonth, int leftDay, int rightYear,
			int rightMonth, int rightDay) {
		setWheelDate(leftYear, leftMonth, leftDay);
	}

	/**
	 * 设置事件监听器
	 * 
	 * @param pickerListener
	 */
	public void setOnPickerSelectListener(OnPickerSelectListener pickerListener) {
		// A null argument is ignored and the previous listener stays in place, so a listener
		// cannot be cleared this way.
		if (pickerListener != null) {
			this.pickerListener = pickerListener;
		}
	}

	/**
	 * 设置右按钮
	 * 
	 * @param title
	 * @param tag
	 * @param listener
	 */
	public void setRightButton(String title, int tag, OnClickListener listener) {
		setupButton(rightButton, title, tag, listener);
	}

	/**
	 * 设置tag
	 * 
	 * @param tag
	 */
	public void setTag(int tag) {
		// This int overload stores its value in the private field. It does not change the Object
		// tag that View keeps.
		this.tag = tag;
	}

	public void setWheelDate(int year, int month, int day) {

	}

}
