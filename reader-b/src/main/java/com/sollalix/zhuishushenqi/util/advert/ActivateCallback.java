/*
 * Handles the result of the activation POST sent by ConversionTracker.reportActivation: when the
 * response is an ActivateResponse, it saves the conversion time that was sent and an activated
 * flag in advert preferences.
 */
package com.sollalix.zhuishushenqi.util.advert;

import android.content.Context;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

final class ActivateCallback
  implements ResultCallback
{
  private Context context;
  /**
   * Conversion time in whole seconds that went into the request. Storing it on success lets
   * reportActivation skip a repeat report within the same second.
   */
  private int uploadTime;

  ActivateCallback(ConversionTracker paramConversionTracker, Context paramContext, int paramInt)
  {
    this.context = paramContext;
    this.uploadTime = paramInt;
  }

  @Override
  public final void onFailure(ErrorInfo paramErrorInfo)
  {
  }

  @Override
  public final void onSuccess(Object paramObject) {
    if (paramObject instanceof ConversionTracker.ActivateResponse) {
      AdvertHelper.putIntPref(this.context, "ZSSQ_GDT_MOBILEAPP_ACTIVATE_LAST_TIME", this.uploadTime);
      AdvertHelper.putBooleanPref(this.context, "ZSSQ_GDT_MOBILEAPP_HAS_ACTIVATE", true);
    }
  }
}
