/*
 * Intent that targets an app screen chosen by an inside link's type. It is built either from a
 * link string parsed by InsideLinkParser or from an InsideLink that already exists. applyLink sets
 * the component and extras in place, so the intent is ready to start once construction returns.
 * Types that no case lists throw UnImplementException. Several types check the login state first
 * and send logged-out users to AuthLoginActivity, with the link value as book_id and NoticeIntent
 * set to notice.
 */
package com.sollalix.zhuishushenqi.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.exception.UnImplementException;
import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.ui.MonthlyPaymentActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;
import com.sollalix.zhuishushenqi.ui.user.BindPhoneActivity;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;
import com.sollalix.zhuishushenqi.ui.user.UserInfoActivity;
import com.sollalix.zhuishushenqi.util.link.InsideLinkParser;

@SuppressLint("ParcelCreator")
public class InsideLinkIntent
  extends Intent
{
  /**
   * applyLink needs this to build component names, so each constructor assigns it before calling
   * applyLink.
   */
  private final Context context;
  
  public InsideLinkIntent(Context context, String link) throws UnImplementException
  {
    this.context = context;
    new InsideLinkParser();
    // A null string throws the same UnImplementException as an unsupported type, before any
    // parsing happens.
    if (link == null) {
      throw new UnImplementException("Not implement");
    }
    applyLink(InsideLinkParser.parseInsideLink(link));
  }
  
  public InsideLinkIntent(Context context, InsideLink insideLink) throws UnImplementException
  {
    this.context = context;
    // The link must be non-null, because applyLink reads its type first.
    applyLink(insideLink);
  }
  
  private void applyLink(InsideLink insideLink) throws UnImplementException
  {
    switch (insideLink.getType())
    {
    case GAME_TAB:
    case FORUM:
    case POST_HELP:
    case POST_REVIEW:
    case POST:
      break;
    // The default label sits in the middle of the switch but still catches only the types that no
    // case lists.
    default: 
      throw new UnImplementException("Not implement");
    case URL: 
      applyWebLink(insideLink);
      break;
    case GAME: 
      insideLink.getValue();
      break;
    case LINK: 
      applyWebLink(insideLink);
      break;
    case WELFARE: 
      if (!AccountUtils.isLoggedIn())
      {
        setComponent(new ComponentName(this.context, AuthLoginActivity.class));
        putExtra("book_id", insideLink.getValue());
        putExtra("NoticeIntent", "notice");
      }
      break;
    case VIP: 
      if (AccountUtils.isLoggedIn())
      {
        setComponent(new ComponentName(this.context, MonthlyPaymentActivity.class));
        putExtra("book_id", insideLink.getValue());
      }
      else
      {
        setComponent(new ComponentName(this.context, AuthLoginActivity.class));
        putExtra("book_id", insideLink.getValue());
        putExtra("NoticeIntent", "notice");
      }
      break;
    case MINE: 
      if (AccountUtils.isLoggedIn())
      {
        setComponent(new ComponentName(this.context, UserInfoActivity.class));
        putExtra("book_id", insideLink.getValue());
        // The token is read from the SDK's account, not from AccountUtils.
        putExtra("account_token", ZSReaderSDK.instance().getAccount().getToken());
      }
      else
      {
        setComponent(new ComponentName(this.context, AuthLoginActivity.class));
        putExtra("book_id", insideLink.getValue());
        putExtra("NoticeIntent", "notice");
      }
      break;
    case BOOKLIST: 
      setClass(this.context, H5BaseWebViewActivity.class);
      this.putExtra("extra_title", "书单详情");
      // The value is appended directly to the configured base URL, with no separator added.
      this.putExtra("extra_url", AppConfig.bookListUrl + insideLink.getValue());
      break;
    case BOOK: 
      setComponent(new ComponentName(this.context, NewBookInfoActivity.class));
      putExtra("book_id", insideLink.getValue());
      break;
    case BINDPHONE: 
      if (AccountUtils.isLoggedIn())
      {
        setComponent(new ComponentName(this.context, BindPhoneActivity.class));
        putExtra("book_id", insideLink.getValue());
      }
      else
      {
        setComponent(new ComponentName(this.context, AuthLoginActivity.class));
        putExtra("book_id", insideLink.getValue());
        putExtra("NoticeIntent", "notice");
      }
      break;
    }
  }
  
  private void applyWebLink(InsideLink insideLink)
  {
    // A value equal to meme sets no component or extras, so a URL or LINK link carrying it leaves
    // the intent without a target.
    if (!"meme".equals(insideLink.getValue()))
    {
      setComponent(new ComponentName(this.context, H5BaseWebViewActivity.class));
      putExtra("extra_url", insideLink.getValue());
      putExtra("extra_title", insideLink.getLabel());
    }
  }
}
