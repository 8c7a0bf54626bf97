/*
 * Result handler for a comment like request: success raises the shown like count, marks the like
 * icon selected and reports a tracking event; failure shows a short toast.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.adapter;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.util.HashMap;

final class CommentLikeCallback
  implements ApiCallback
{
  private CommentLikeClickListener listener;
  
  CommentLikeCallback(CommentLikeClickListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final void OnSuccess(Object result)
  {
    // The new count is the bean's text count parsed and plus one, e.g. "12" becomes "13"; only the
    // bound views change, not the bean.
    this.listener.viewHolder.praiseCount.setText("" + (AdvertHelper.parseCount(this.listener.bean.getPraisecount()) + 1));
    this.listener.viewHolder.praiseImage.setSelected(true);
    ChapterCommentBean.ChapterInfo.CommentBean comment = this.listener.bean;
    try
    {
      // A chapter id of the form "a_b" splits into two tracking parameters, e.g. "x_7" gives "x"
      // and "7"; any other number of parts leaves both null.
      String[] parts = comment.getChapterid().split("_");
      String first = null;
      String second = null;
      if (parts.length == 2)
      {
        first = parts[0];
        second = parts[1];
      }
      HashMap<String, String> params = new HashMap<>();
      params.put("param1", first);
      params.put("param2", second);
      // The third parameter is the bean's actual like count plus one.
      params.put("param3", String.valueOf(1 + comment.getActualPraiseCount()));
      ZSReaderSDK.getInstance();
      UserManager.trackEvent("33003", UserManager.getChannel(), null, params);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public final void onFailure(Object error)
  {
    ActivityStackManager.showToast(this.listener.adapter.context, "点赞失败", 0);
  }
}
