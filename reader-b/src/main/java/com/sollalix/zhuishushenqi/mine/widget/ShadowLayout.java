/*
 * A FrameLayout that paints a soft shadow behind its children. Measuring places the shadow
 * rectangle from the chosen sides, blur radius and offsets, then pads the children inward by a
 * little more, so the shadow shows around them. Drawing rebuilds the paint from the current fields
 * and fills that rectangle as either a rounded rectangle or a circle. Layout XML attributes set
 * the starting values, and two setters change the colour and the radius later.
 */
package com.sollalix.zhuishushenqi.mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.sollalix.zhuishushenqi.R;

public class ShadowLayout extends FrameLayout
{
	// Bit flags for the sides that get a shadow
	private static final int LEFT = 0x0001;
	/**
	 * Each side has its own hex digit, so ALL is the OR of all four and any mix of sides can be
	 * tested with a mask.
	 */
	private static final int TOP = 0x0010;
	private static final int RIGHT = 0x0100;
	private static final int BOTTOM = 0x1000;
	private static final int ALL = 0x1111;

	private Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF shadowBounds = new RectF();
	private int shadowColor = 0;
	private float shadowRadius = 0;
	private float shadowDx = 0;
	/**
	 * Offsets in pixels; onMeasure adds them to the right and bottom padding.
	 */
	private float shadowDy = 0;
	private int shadowSide = ALL;
	/**
	 * Used as a shape selector: CENTER_HORIZONTAL gives a rounded rectangle and CENTER_VERTICAL
	 * gives a circle.
	 */
	private int shadowShape = Gravity.CENTER_HORIZONTAL;

	public ShadowLayout(Context context) {
		this(context, null);
	}

	public ShadowLayout(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		// The whole view renders in software so that the shadow layer set on the paint is drawn
		// for shapes.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		// FrameLayout skips onDraw by default, and without this call the shadow would never be
		// painted.
		setWillNotDraw(false);

		TypedArray a =
				getContext().obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
		if (a != null)
		{
			shadowColor = a.getColor(R.styleable.ShadowLayout_shadowColor,
					getContext().getResources().getColor(android.R.color.black));
			shadowRadius =
					a.getDimension(R.styleable.ShadowLayout_shadowRadius, dpToPx(0));
			shadowDx = a.getDimension(R.styleable.ShadowLayout_shadowDx, dpToPx(0));
			shadowDy = a.getDimension(R.styleable.ShadowLayout_shadowDy, dpToPx(0));
			shadowSide = a.getInt(R.styleable.ShadowLayout_shadowSide, ALL);
			shadowShape = a.getInt(R.styleable.ShadowLayout_shadowShape, Gravity.CENTER_HORIZONTAL);

			a.recycle();
		}

		applyShadow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// This first pass gives the measured size that the shadow bounds are based on.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// At density 2 with a 4px radius, dpToPx(3) is 6.5, so the inset is 10.5px and the padding
		// is 14.5, which is cast down to 14.
		float shadowSize = dpToPx(3) + shadowRadius;
		float extraPadding = dpToPx(5) + shadowRadius;

		float left = 0;
		float top = 0;
		float right = getMeasuredWidth();
		float bottom = getMeasuredHeight();
		getWidth();
		int leftPadding = 0;
		int topPadding = 0;
		int rightPadding = 0;
		int bottomPadding = 0;

		if ((shadowSide & LEFT) == LEFT)
		{
			left = shadowSize;
			leftPadding = (int) extraPadding;
		}

		if ((shadowSide & TOP) == TOP)
		{
			top = shadowSize;
			topPadding = (int) extraPadding;
		}

		if ((shadowSide & RIGHT) == RIGHT)
		{
			right = getMeasuredWidth() - shadowSize;
			rightPadding = (int) extraPadding;
		}

		if ((shadowSide & BOTTOM) == BOTTOM)
		{
			bottom = getMeasuredHeight() - shadowSize;
			bottomPadding = (int) extraPadding;
		}

		// With dy of 4px, the bottom edge moves up by 4 and bottomPadding grows by 4; dx does the
		// same on the right.
		if (shadowDy != 0)
		{
			bottom -= shadowDy;
			bottomPadding += (int) shadowDy;
		}

		if (shadowDx != 0)
		{
			right -= shadowDx;
			rightPadding += (int) shadowDx;
		}

		shadowBounds.left = left;
		shadowBounds.top = top;
		shadowBounds.right = right;
		shadowBounds.bottom = bottom;

		// This padding replaces any set in XML, and the second measure lays the children out
		// inside it.
		setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		applyShadow();
		// Any other shape value draws nothing; the fixed 100px corner radius fully rounds the ends
		// of short views.
		if (shadowShape == Gravity.CENTER_HORIZONTAL)
			canvas.drawRoundRect(shadowBounds, 100, 100, shadowPaint);
		else if (shadowShape == Gravity.CENTER_VERTICAL)
			canvas.drawCircle(shadowBounds.centerX(), shadowBounds.centerY(), (Math.min(shadowBounds.width(), shadowBounds.height()) / 2), shadowPaint);
	}

	/**
	 * Requests layout so that the bounds and padding are recomputed; onDraw picks up the new
	 * colour.
	 */
	public void setShadowColor(int shadowColor)
	{
		this.shadowColor = shadowColor;
		requestLayout();
		postInvalidate();
	}

	public void setShadowRadius(float shadowRadius)
	{
		this.shadowRadius = shadowRadius;
		requestLayout();
		postInvalidate();
	}

	/**
	 * The reset clears earlier settings, so the paint carries only these values.
	 */
	private void applyShadow()
	{
		shadowPaint.reset();
		shadowPaint.setAntiAlias(true);
		shadowPaint.setColor(Color.TRANSPARENT);
		shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
	}

	private float dpToPx(float dp)
	{
		// Adds 0.5 but does not round, so at density 2 dpToPx(3) is 6.5 and dpToPx(0) is 0.5.
		return getContext().getResources().getDisplayMetrics().density * dp + 0.5f;
	}
}
