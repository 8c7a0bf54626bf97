/*
 * Lists recharge plans from an array, reusing rows through a view holder stored in each row's tag.
 * setPlans must run before the list asks for a count, since getCount reads the array's length. The
 * selected ID is only stored and returned. Which row shows as chosen comes from each plan's own
 * isSelect flag.
 */
package com.sollalix.zhuishushenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.ChargePlan;
import com.sollalix.zhuishushenqi.util.AccountUtils;

public final class ChargePlanAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  private ChargePlan[] plans;
  /**
   * Held for callers; getView never reads it.
   */
  private String selectedId;

  public ChargePlanAdapter(Context paramContext)
  {
    this.inflater = LayoutInflater.from(paramContext);
  }

  public final String getSelectedId()
  {
    return this.selectedId;
  }

  public final void setSelectedId(String paramString)
  {
    this.selectedId = paramString;
  }

  public final void setPlans(ChargePlan[] paramArrayOfChargePlan)
  {
    // Keeps the caller's array as given and sends no change notification, so an attached list
    // redraws only after notifyDataSetChanged is called elsewhere.
    this.plans = paramArrayOfChargePlan;
  }

  public final ChargePlan[] getPlans()
  {
    return this.plans;
  }

  @Override
  public final int getCount()
  {
    return this.plans.length;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.plans[paramInt];
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ChargePlan localChargePlan = this.plans[paramInt];
    ChargePlanViewHolder localChargePlanViewHolder;
    // A null convertView means a new row: inflate it, look up its five views once and store the
    // holder in the tag; a recycled row gets its holder back from the tag, so every view below is
    // reset on each call.
    if (paramView == null)
    {
      localChargePlanViewHolder = new ChargePlanViewHolder();
      View localView = this.inflater.inflate(R.layout.buy_charge_item, null);
      localChargePlanViewHolder.currencyView = ((TextView)localView.findViewById(R.id.buy_currency_tv));
      localChargePlanViewHolder.voucherView = ((TextView)localView.findViewById(R.id.buy_voucher_tv));
      localChargePlanViewHolder.showView = ((TextView)localView.findViewById(R.id.buy_charge_show_tv));
      localChargePlanViewHolder.moneyView = ((TextView)localView.findViewById(R.id.buy_charge_money_tv));
      localChargePlanViewHolder.selectImage = ((ImageView)localView.findViewById(R.id.iv_month_select));
      localView.setTag(localChargePlanViewHolder);
      paramView = localView;
    }
    else
    {
      localChargePlanViewHolder = (ChargePlanViewHolder)paramView.getTag();
    }
    localChargePlanViewHolder.currencyView.setText(localChargePlan.getCurrency() + "书币 ");
    // A voucher of zero hides the voucher line; visibility is set in both branches because a
    // recycled row may still show it. A voucher of 500 reads 赠500书券.
    if (localChargePlan.getVoucher() != 0)
    {
      localChargePlanViewHolder.voucherView.setVisibility(View.VISIBLE);
      localChargePlanViewHolder.voucherView.setText("赠" + localChargePlan.getVoucher() + "书券");
    }
    else
    {
      localChargePlanViewHolder.voucherView.setVisibility(View.GONE);
    }
    localChargePlanViewHolder.showView.setText(localChargePlan.getDes());
    // The price is passed through AccountUtils.formatPrice before the currency sign is put in
    // front.
    localChargePlanViewHolder.moneyView.setText("￥" + AccountUtils.formatPrice(localChargePlan.getPrice()));
    // open_month_noselected draws the chosen plan's mark, open_month_selected the others' plain one.
    if (localChargePlan.isSelect())
      localChargePlanViewHolder.selectImage.setImageResource(R.drawable.open_month_noselected);
    else
      localChargePlanViewHolder.selectImage.setImageResource(R.drawable.open_month_selected);
    return paramView;
  }

  /**
   * Keeps a row's views so recycled rows skip the findViewById lookups.
   */
  public final class ChargePlanViewHolder
  {
    public TextView currencyView;
    public TextView voucherView;
    public TextView showView;
    public TextView moneyView;
    public ImageView selectImage;

    public ChargePlanViewHolder()
    {
    }
  }
}
