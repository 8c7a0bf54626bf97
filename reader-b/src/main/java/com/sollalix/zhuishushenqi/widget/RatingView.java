/*
 * Five-star rating row configured from XML attributes. The constructor reads the type, right
 * margin and initial value, then inflates the rating_view layout. onFinishInflate picks the light
 * and dark star drawables for the type, gives each of the five image views the margin, and shows
 * the initial value when it is positive. setValue lights the first n stars and darkens the rest.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sollalix.zhuishushenqi.R;

public class RatingView extends LinearLayout
{
  private int darkStarRes;
  private int lightStarRes;
  private ImageView[] starViews = new ImageView[5];
  private final String ratingType;
  private final float ratingMargin;
  private final int ratingValue;

  public RatingView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.RatingView);
    this.ratingType = localTypedArray.getString(R.styleable.RatingView_ratingType);
    this.ratingMargin = localTypedArray.getDimension(R.styleable.RatingView_ratingMargin, 0.0F);
    this.ratingValue = localTypedArray.getInteger(R.styleable.RatingView_ratingValue, 0);
    localTypedArray.recycle();
    LayoutInflater.from(paramContext).inflate(R.layout.rating_view, this);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    int i;
    // Any other type, including a missing attribute, leaves both drawable fields at 0.
    if ("list".equals(this.ratingType))
    {
      this.lightStarRes = R.drawable.my_evaluate_star_light_list;
      this.darkStarRes = R.drawable.my_evaluate_star_dark_list;
    }
    else if ("review".equals(this.ratingType))
    {
      this.lightStarRes = R.drawable.my_evaluate_star_light;
      this.darkStarRes = R.drawable.my_evaluate_star_dark;
    }
    else if ("evaluate".equals(this.ratingType))
    {
      this.lightStarRes = R.drawable.star_edit_short_light;
      this.darkStarRes = R.drawable.star_edit_short_dark;
    }
    // -2 is WRAP_CONTENT; this one params object is shared by all five stars.
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
    localLayoutParams.setMargins(0, 0, (int)this.ratingMargin, 0);
    i = 0;
    int[] arrayOfInt = { R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5 };
    while (i < 5)
    {
      this.starViews[i] = ((ImageView)findViewById(arrayOfInt[i]));
      this.starViews[i].setLayoutParams(localLayoutParams);
      i++;
    }
    // A default value of 0 skips this call, so the stars keep the images the layout gives them.
    if (this.ratingValue > 0)
      setValue(this.ratingValue);
  }

  /**
   * Relies on starViews filled in onFinishInflate; called earlier it meets null entries and
   * throws.
   */
  public void setValue(int paramInt)
  {
    int i = 0;
    while (i < 5)
    {
      // For example, setValue(3) lights stars 0 to 2 and darkens 3 and 4; 5 or more lights all
      // five, and 0 or less lights none.
      if (i < paramInt)
        this.starViews[i].setImageResource(this.lightStarRes);
      else
        this.starViews[i].setImageResource(this.darkStarRes);
      i++;
    }
  }
}
