/*
 * Builds the bottom-sheet share dialog for a book. It inflates dialog_share_book, finds six share
 * option views and a cancel view, and wraps the layout in a BottomSheet. Each option gets its own
 * listener, which sends a fixed code to the ShareCallback and dismisses the sheet; the cancel
 * listener only dismisses. The callback sits in a package-visible field so those listener classes
 * can read it when clicked.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.sollalix.zhuishushenqi.R;

public final class ShareBookDialog
{
  private Activity activity;
  private TextView cancelView;
  private LinearLayout copyView;
  private LinearLayout momentView;
  private LinearLayout qqView;
  private LinearLayout qzoneView;
  /**
   * Read by the option listeners at click time. When it is null, a click only dismisses the sheet.
   */
  ShareMenuDialog.ShareCallback listener;
  private LinearLayout sinaView;
  private LinearLayout wechatView;

  public ShareBookDialog(Activity paramActivity, ShareMenuDialog.ShareCallback paramShareCallback)
  {
    this.activity = paramActivity;
    this.listener = paramShareCallback;
  }

  /**
   * Each call inflates a new view tree and sheet and rebinds the view fields to that latest tree.
   * The caller shows the returned dialog.
   */
  public final Dialog createDialog()
  {
    View localView1 = LayoutInflater.from(this.activity).inflate(R.layout.dialog_share_book, null, false);
    localView1.findViewById(R.id.container);
    this.momentView = ((LinearLayout)localView1.findViewById(R.id.share_book_wechat_moment));
    this.wechatView = ((LinearLayout)localView1.findViewById(R.id.share_book_wechat));
    this.qqView = ((LinearLayout)localView1.findViewById(R.id.share_book_qq));
    this.sinaView = ((LinearLayout)localView1.findViewById(R.id.share_book_sina));
    this.qzoneView = ((LinearLayout)localView1.findViewById(R.id.share_book_qq_zone));
    this.copyView = ((LinearLayout)localView1.findViewById(R.id.share_book_copy));
    this.cancelView = ((TextView)localView1.findViewById(R.id.cancel));
    localView1.findViewById(R.id.cancel_line);
    localView1.findViewById(R.id.iv_share_book_wechat_moment);
    localView1.findViewById(R.id.tv_share_book_wechat_moment);
    localView1.findViewById(R.id.iv_share_book_wechat);
    localView1.findViewById(R.id.tv_share_book_wechat);
    localView1.findViewById(R.id.iv_share_book_qq);
    localView1.findViewById(R.id.tv_share_book_qq);
    localView1.findViewById(R.id.iv_share_book_sina);
    localView1.findViewById(R.id.tv_share_book_sina);
    localView1.findViewById(R.id.iv_share_book_qq_zone);
    localView1.findViewById(R.id.tv_share_book_qq_zone);
    localView1.findViewById(R.id.iv_share_book_copy);
    localView1.findViewById(R.id.tv_share_book_copy);
    // transTheme and setCustomView configure the builder before create. The same created sheet
    // goes to every listener so any of them can dismiss it.
    BottomSheet localDialog = new BottomSheet.Builder(this.activity).transTheme().setCustomView(localView1).create();
    // Codes sent to onSelected: moment 2, wechat 1, qq 3, sina 0, qzone 4, copy 5. These are the
    // same codes ShareMenuItemListener gives its sina, wx_friend, wx_moments, qq_friend, qzone and
    // copy items.
    this.momentView.setOnClickListener(new ShareMomentClickListener(this, localDialog));
    this.wechatView.setOnClickListener(new ShareWechatClickListener(this, localDialog));
    this.qqView.setOnClickListener(new ShareQqClickListener(this, localDialog));
    this.sinaView.setOnClickListener(new ShareSinaClickListener(this, localDialog));
    this.qzoneView.setOnClickListener(new ShareQzoneClickListener(this, localDialog));
    this.copyView.setOnClickListener(new ShareCopyClickListener(this, localDialog));
    this.cancelView.setOnClickListener(new ShareCancelClickListener(this, localDialog));
    return localDialog;
  }
}
