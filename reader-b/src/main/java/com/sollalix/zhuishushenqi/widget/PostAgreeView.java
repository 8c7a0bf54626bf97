/*
 * A tappable row that lets the logged-in user agree with a post. setPostId stores the post and,
 * when an account exists, checks the local agree record so the row starts in the agreed state. A
 * click with a post id and a logged-in account disables the row and starts AgreeTask, which sends
 * the post id and token to the API. Both task callbacks store a record for that token and post and
 * post a StateEvent on the shared bus, so the agreed state is shown again whenever setPostId is
 * later called for the same post.
 */
package com.sollalix.zhuishushenqi.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.PostAgreeRecordHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.StateEvent;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.Root;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.RootAsyncTask;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.io.IOException;

public class PostAgreeView extends LinearLayout implements View.OnClickListener
{
  protected String postId;

  public PostAgreeView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    setOnClickListener(this);
  }

  @Override
  public void onClick(View paramView)
  {
    // The context is cast to Activity, so this view must be hosted in an Activity or the cast
    // throws.
    Account localAccount = AccountUtils.getLoggedInAccount((Activity)getContext());
    if ((this.postId != null) && (localAccount != null))
    {
      // Disabling the row before the request starts stops a second tap from sending another
      // request while the first is pending.
      setAgree(true);
      new AgreeTask().startTask(new String[] { this.postId, localAccount.getToken() });
    }
  }

  public void setAgree(boolean paramBoolean)
  {
    View localView = findViewById(R.id.agree);
    boolean bool;
    // Agreed means the row stops listening and the child R.id.agree is disabled; not agreed
    // reattaches the listener and enables it.
    if (paramBoolean)
    {
      setOnClickListener(null);
      bool = false;
    }
    else
    {
      setOnClickListener(this);
      bool = true;
    }
    localView.setEnabled(bool);
  }

  public void setText(String paramString)
  {
    ((TextView)findViewById(R.id.agree)).setText(paramString);
  }

  public void setPostId(String paramString)
  {
    this.postId = paramString;
    String str = this.postId;
    // The stored account is read without an Activity, unlike onClick, so this works before the
    // view is attached.
    Account localAccount = AccountUtils.getAccount();
    if ((localAccount == null) || (str == null))
      return;
    String token = localAccount.getToken();
    // an existing record means this user already agreed with the post
    if (PostAgreeRecordHelper.getInstance().get(token, str) != null)
      setAgree(true);
  }

  final class AgreeTask extends RootAsyncTask<Root>
  {
    private String postId;
    private String token;

    private AgreeTask()
    {
    }

    @Override
    protected final Root request(ApiService paramApiService, String[] paramArrayOfString)
      throws IOException
    {
      // The arguments are kept in fields because the callbacks receive only the Root and still
      // need the same token and post id to write the record.
      this.postId = paramArrayOfString[0];
      this.token = paramArrayOfString[1];
      return paramApiService.agreePost(this.postId, this.token);
    }

    @Override
    protected final void onFailure(Root paramRoot)
    {
      PostAgreeView.this.setOnClickListener(null);
      PostAgreeRecordHelper.getInstance().add(this.token, this.postId);
      // Failure posts StateEvent(true) and success posts StateEvent(false), so listeners tell the
      // two outcomes apart only by this flag.
      EventBusHolder.getBus().post(new StateEvent(true));
    }

    @Override
    protected final void onSuccess(Root paramRoot)
    {
      ActivityStackManager.showToast((Activity)PostAgreeView.this.getContext(), "已同感");
      PostAgreeRecordHelper.getInstance().add(this.token, this.postId);
      EventBusHolder.getBus().post(new StateEvent(false));
    }
  }
}
