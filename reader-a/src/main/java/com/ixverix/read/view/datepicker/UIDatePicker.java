/*
 * Presents a year/month/day wheel picker inside a bottom dialog, starting from the current date.
 * Changing the year or month sends the values through updateDayCount and then updateDayWheel,
 * which rebuild the day wheel for that month's length and keep the chosen day within range. In the
 * optional two-date title mode, touching the left or right title view chooses which one later
 * scrolls update. If that view's text holds a "yyyy/MM/dd" date, the wheels are set to it. The
 * confirm button dismisses the dialog and passes the title view to OnPickerSelectListener.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UIDatePicker extends LinearLayout implements OnTouchListener,
		WheelView.OnWheelScrollListener {

	private static int gregorianCutover = 1582;
	private Dialog dialog;
	private Window window;
	private WindowManager.LayoutParams windowParams;
	private Button leftButton;
	private Button rightButton;
	private WheelView monthWheel;
	private WheelView yearWheel;
	private WheelView dayWheel;

	private Calendar calendar;
	/**
	 * Captured once in initViews, so the default day stays the day the picker was built.
	 */
	private Date date;
	/**
	 * Reassigned to a new pattern ("yyyy", "MM", "dd") before each use.
	 */
	private SimpleDateFormat dateFormat;

	private TextView titleView;
	private TextView leftTitleView;
	private TextView rightTitleView;
	private RelativeLayout titleLine;

	private int tag;
	private LinearLayout.LayoutParams wheelParams;
	private OnPickerSelectListener pickerListener;
	/**
	 * Becomes true at the first day change. From then on, rebuilding the day wheel keeps the
	 * chosen day rather than falling back to today's.
	 */
	private boolean dayScrolled = false;

	private RelativeLayout wheelRelativeLayout;
	private LinearLayout wheelLinearLayout;

	private Context context;
	String leftTimeValue;
	String rightTimeValue;
	/**
	 * Decides which title view onScrollingFinished updates: true for the left and center views,
	 * false for the right view.
	 */
	private boolean leftSelected = true;

	/**
	 * 设置标题栏样式为左，中，右分别显示开始时间，选择的时间，和结束时间
	 * 
	 * @param isShowTimeTitle
	 */
	public void setTimeTitleView(boolean isShowTimeTitle) {
		if (isShowTimeTitle) {
			((Button) titleView).setText("—");
			leftSelected = true;
			leftTitleView.setOnTouchListener(this);
			rightTitleView.setOnTouchListener(this);
			leftTimeValue = getSelectDate();
			leftTitleView.setText(getSelectDate());
			rightTimeValue = getSelectDate();
			rightTitleView.setText(getSelectDate());
			leftTitleView.setTextSize(8.0f);
			rightTitleView.setTextSize(8.0f);
		}
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}

	public UIDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public UIDatePicker(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	/**
	 * month must be 1 to 12; any other value returns without touching the day wheel. For year 2024
	 * and month 2, maxDays is 28 and leapYear is true, and updateDayWheel raises the count to 29.
	 */
	private void updateDayCount(int year, int month) {
		int maxDays = 30;
		boolean leapYear = false;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			maxDays = 31;
			leapYear = isLeapYear(year);
			break;
		case 2:
			maxDays = 28;
			leapYear = isLeapYear(year);
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			maxDays = 30;
			leapYear = isLeapYear(year);
			break;
		default:
			return;
		}
		updateDayWheel(maxDays, leapYear);
	}

	/**
	 * The leap flag only matters for the 28-day month. temp is read from the old adapter and
	 * clamped to the new size: day 31 (index 30) moving to a 30-day month becomes index 29.
	 */
	private void updateDayWheel(int maxDays, boolean leapYear) {
		if (leapYear && maxDays == 28) {
			maxDays++;
		}
		int temp = dayWheel.getCurrentItem() > maxDays - 1 ? maxDays - 1
				: dayWheel.getCurrentItem();
		dayWheel.setAdapter(new NumericWheelAdapter(1, maxDays, "%02d"));

		dateFormat = new SimpleDateFormat("dd", Locale.getDefault());
		if (dayScrolled) {
			// Items run from 1 to maxDays, so parsing item temp and subtracting 1 returns index
			// temp.
			dayWheel.setCurrentItem(Integer
					.parseInt(dayWheel.getAdapter().getItem(temp)) - 1);
		} else {
			// Before the user scrolls the day, today's day is used and capped at the month's
			// length: day 31 in a 28-day February gives index 27.
			dayWheel.setCurrentItem(Math.min(
					Integer.parseInt(dateFormat.format(date)), maxDays) - 1);
		}
	}

	private void setupButton(Button button, String title, int bGravity,
			final OnClickListener listener) {
		button.setText(title);
		button.setGravity(Gravity.CENTER);
		button.setOnClickListener(listener);
	}

	/**
	 * Uses the Gregorian rule from 1582 onward (1900 is not a leap year, 2000 is) and the
	 * every-fourth-year rule before it.
	 */
	private boolean isLeapYear(int year) {
		if (year >= gregorianCutover) {
			return (year % 4 == 0) ? ((year % 100 != 0) ? true
					: ((year % 400 == 0) ? true : false)) : false;
		} else {
			return (year % 4 == 0) ? true : false;
		}
	}

	private void initViews() {
		dialog = new Dialog(context, R.style.FullHeightDialog);
		dialog.setCanceledOnTouchOutside(true);

		LayoutInflater setTimeInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setTimeInflater.inflate(R.layout.girlcalendar_uidatepicker, this);

		yearWheel = (WheelView) findViewById(R.id.year);
		yearWheel.addScrollingListener(this);
		monthWheel = (WheelView) findViewById(R.id.month);
		monthWheel.addScrollingListener(this);
		dayWheel = (WheelView) findViewById(R.id.day);
		dayWheel.addScrollingListener(this);

		// 左右上角按钮
		leftButton = (Button) this.findViewById(R.id.leftButtonForDatePicker);
		rightButton = (Button) this
				.findViewById(R.id.rightButtonForDatePicker);
		leftTitleView = (TextView) findViewById(R.id.leftButtonForDatePickerTitle);
		rightTitleView = (TextView) findViewById(R.id.rightButtonForDatePickerTitle);
		rightButton.setText("确定");
		rightButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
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

		calendar = Calendar.getInstance();
		date = calendar.getTime();
		// The year index is year minus 1949, so 2024 sits at index 75. setWheelDate relies on this
		// same offset.
		yearWheel.setAdapter(new NumericWheelAdapter(1949, 2100));
		dateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
		yearWheel.setLabel("年");
		yearWheel.setCurrentItem(Integer.parseInt(dateFormat.format(date)) - 1949);
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
		monthWheel.setLabel("月");
		// Month and day wrap around, while the year wheel stops at its ends.
		monthWheel.setCyclic(true);
		dateFormat = new SimpleDateFormat("MM", Locale.getDefault());
		monthWheel.setCurrentItem(Integer.parseInt(dateFormat.format(date)) - 1);
		dayWheel.setLabel("日");
		dayWheel.setCyclic(true);
		// Builds the first day adapter, which no earlier call sets. The month items are "%02d"
		// strings, so "03" parses to 3.
		updateDayCount(
				Integer.parseInt(yearWheel.getAdapter().getItem(
						yearWheel.getCurrentItem())),
				Integer.parseInt(monthWheel.getAdapter().getItem(
						monthWheel.getCurrentItem())));
		yearWheel.addChangingListener(new WheelView.OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDayCount(
						Integer.parseInt(yearWheel.getAdapter().getItem(
								yearWheel.getCurrentItem())),
						Integer.parseInt(monthWheel.getAdapter().getItem(
								monthWheel.getCurrentItem())));
			}
		});
		monthWheel.addChangingListener(new WheelView.OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDayCount(
						Integer.parseInt(yearWheel.getAdapter().getItem(
								yearWheel.getCurrentItem())),
						Integer.parseInt(monthWheel.getAdapter().getItem(
								monthWheel.getCurrentItem())));

			}
		});
		dayWheel.addChangingListener(new WheelView.OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Any day change, from the user or from code, switches updateDayWheel to keeping
				// the current day.
				dayScrolled = true;
			}
		});

		// The title starts as today's "yyyy-MM-dd" before any scroll.
		if (dialog != null)
			titleView.setText(getSelectDate());
	}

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
	 * In left mode both the center title and the left view follow the wheels; in right mode only
	 * the right view changes.
	 */
	@Override
	public void onScrollingFinished(WheelView wheel) {
		if (leftSelected) {
			titleView.setText(getSelectDate());
			leftTitleView.setText(getSelectDate());
		} else {
			rightTitleView.setText(getSelectDate());
		}
	}

	public void dismiss() {
		dialog.dismiss();
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	public String getDay() {
		return dayWheel.getAdapter().getItem(dayWheel.getCurrentItem());
	}

	public Button getLeftButton() {
		return leftButton;
	}

	public String getLeftTime() {
		// Returns null only when the layout has no left title view.
		if (leftTitleView != null)
			return (String) leftTitleView.getText();
		return null;
	}

	public String getMonth() {
		return monthWheel.getAdapter().getItem(monthWheel.getCurrentItem());
	}

	public Button getRightButton() {
		return rightButton;
	}

	public String getRightTime() {
		if (rightTitleView != null)
			return (String) rightTitleView.getText();
		return null;
	}

	public String getSelectDate() {
		StringBuilder sb = new StringBuilder();
		sb.append(yearWheel.getAdapter().getItem(yearWheel.getCurrentItem()));
		sb.append("-");
		sb.append(monthWheel.getAdapter().getItem(monthWheel.getCurrentItem()));
		sb.append("-");
		sb.append(dayWheel.getAdapter().getItem(dayWheel.getCurrentItem()));
		return sb.toString();
	}

	public TextView getTitle() {
		return titleView;
	}

	/**
	 * Joins the left and right texts with a dash, for example "2024/03/01-2024/03/31".
	 */
	public String getTitleTime() {
		if (leftTitleView != null && rightTitleView != null)
			return leftTitleView.getText() + "-" + rightTitleView.getText();
		return null;
	}

	public String getYear() {
		return yearWheel.getAdapter().getItem(yearWheel.getCurrentItem());
	}

	/**
	 * Same sizing as in the city picker: the container height is the inner wheel layout's measured
	 * height plus 10.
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

	/**
	 * On ACTION_UP, marks the touched side as selected even if its text cannot be parsed. Text
	 * such as "2024/03/09" splits into 2024, 3 and 9 and moves the wheels there. Text without "/"
	 * returns false; every other path returns true.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			TextView temp = ((TextView) v);
			String mStrTime = null;
			if (temp == leftTitleView) {
				mStrTime = getLeftTime();
				leftSelected = true;
			}
			if (temp == rightTitleView) {
				mStrTime = getRightTime();
				leftSelected = false;
			}
			if (mStrTime == null)
				return false;
			else if (!mStrTime.contains("/"))
				return false;
			String[] temps = mStrTime.split("/");
			setWheelDate(Integer.parseInt(temps[0]),
					Integer.parseInt(temps[1]),
					Integer.parseInt(temps[2]));
		}

		return true;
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

	public void setLeftRightTime(int leftYear, int leftMonth, int leftDay, int rightYear,
			int rightMonth, int rightDay) {
		// The wheels follow only the left date. Both views get zero-padded slash text that onTouch
		// can parse again: 2024, 3, 9 becomes "2024/03/09".
		setWheelDate(leftYear, leftMonth, leftDay);
		leftTitleView.setText(leftYear + "/" + (leftMonth < 10 ? "0" + leftMonth : leftMonth)
				+ "/" + (leftDay < 10 ? "0" + leftDay : leftDay));
		rightTitleView.setText(rightYear + "/" + (rightMonth < 10 ? "0" + rightMonth : rightMonth)
				+ "/" + (rightDay < 10 ? "0" + rightDay : rightDay));
	}

	/**
	 * 设置事件监听器
	 * 
	 * @param pickerListener
	 */
	public void setOnPickerSelectListener(OnPickerSelectListener pickerListener) {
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
		this.tag = tag;
	}

	/**
	 * 日期 向pickerview传递日期参数
	 * 
	 * @param year
	 * @param month
	 * @param day
	 */
	public void setWheelDate(int year, int month, int day) {
		// Years outside 1949 to 2100 give an index outside the year adapter. The day is set last,
		// after the year and month that decide the day wheel's length.
		yearWheel.setCurrentItem(year - 1949);
		monthWheel.setCurrentItem(month - 1);
		dayWheel.setCurrentItem(day - 1);
	}

}
