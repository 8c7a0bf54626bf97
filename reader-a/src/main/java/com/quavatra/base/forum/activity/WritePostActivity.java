/*
 * Composes a forum post from a title, rich text that can embed cropped pictures, an optional poll
 * and an anonymous flag, and publishes it through ForumRepository. onCreate needs a "forum"
 * parcelable extra. It then builds the views, restores the draft and routes clicks to onClick. The
 * title and content drafts live under two preference keys: the leave dialog's save button writes
 * them, and "don't save" or a successful publish blanks them. Poll rows are children of
 * voteContainer, with the add-option row placed last. collectVoteItems copies their text into
 * voteItems, which the publish step passes to the post model. Pictures come back from
 * PictureHelper's pick, camera and crop screens through onActivityResult.
 */
package com.quavatra.base.forum.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.quavatra.base.AppContext;
import com.quavatra.base.R;
import com.quavatra.base.forum.model.ForumModel;
import com.quavatra.base.forum.model.PostModel;
import com.quavatra.base.forum.model.VoteModel;
import com.quavatra.base.forum.remote.ForumRepository;
import com.quavatra.base.swipeactivity.BaseSwipeBackActivity;
import com.quavatra.base.util.DisplayUtil;
import com.quavatra.base.util.DrawableUtil;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.PrefsUtil;
import com.quavatra.base.util.ToastUtil;
import com.quavatra.base.util.text.SensitiveWordFilter;
import com.quavatra.picture.ImageHelper;
import com.quavatra.picture.PictureHelper;

import java.util.ArrayList;

public class WritePostActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * The content field's text is sent and saved as a plain string, so any inserted picture
     * reaches the draft and the post as its img tag text.
     */
    private EditText titleEdit, contentEdit;
    private ForumModel forumModel;
    private TextView publishButton;
    private RelativeLayout voteLayout;
    private LinearLayout voteContainer;
    /**
     * Created only the first time the poll is opened. Until then it is null, so
     * optionClickListener's close path relies on the poll having been opened first.
     */
    private TextView addOptionView;

    private ImageView backButton;

    private CheckBox anonymousCheckBox;

    private RelativeLayout emojiLayout, picLayout, voteButtonLayout;

    /**
     * Only looks up and styles views. It must run before restoreDraft and bindClickListeners,
     * which both use the fields it sets.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.imgBack);

        emojiLayout = (RelativeLayout) findViewById(R.id.layout1);
        // The emoji bar is hidden here but still gets a click listener, and onClick has no branch
        // for it, so a click would do nothing.
        emojiLayout.setVisibility(View.GONE);//隐藏表情栏
        picLayout = (RelativeLayout) findViewById(R.id.layout2);
        voteButtonLayout = (RelativeLayout) findViewById(R.id.layout3);

        emojiLayout.setBackground(DrawableUtil.createSelector(new ColorDrawable(0xFFFFFFFF), new ColorDrawable(0xFFE0E0E0)));
        picLayout.setBackground(DrawableUtil.createSelector(new ColorDrawable(0xFFFFFFFF), new ColorDrawable(0xFFE0E0E0)));
        voteButtonLayout.setBackground(DrawableUtil.createSelector(new ColorDrawable(0xFFFFFFFF), new ColorDrawable(0xFFE0E0E0)));

        voteLayout = (RelativeLayout) findViewById(R.id.voteLayout);
        voteContainer = (LinearLayout) findViewById(R.id.innerLayoutVote);

        publishButton = (TextView) findViewById(R.id.tvAsk);
        publishButton.setTextColor(DrawableUtil.createColorSelector(0xFFFFFFFF, 0xFFE0E0E0));
        anonymousCheckBox = (CheckBox) findViewById(R.id.cbAnonymous);

        titleEdit = (EditText) findViewById(R.id.etName);
        contentEdit = (EditText) findViewById(R.id.etContent);


        //底部图标着色
        ((ImageView) findViewById(R.id.imgEmoji)).setImageDrawable(ImageHelper.tintDrawable(getResources().getDrawable(R.drawable.write_post_emoji), ColorStateList.valueOf(Color.DKGRAY)));
        ((ImageView) findViewById(R.id.imgPic)).setImageDrawable(ImageHelper.tintDrawable(getResources().getDrawable(R.drawable.write_post_pic), ColorStateList.valueOf(Color.DKGRAY)));
        ((ImageView) findViewById(R.id.imgVote)).setImageDrawable(ImageHelper.tintDrawable(getResources().getDrawable(R.drawable.write_post_vote), ColorStateList.valueOf(Color.DKGRAY)));

    }

    /**
     * A null check alone guards each key, so a draft blanked to "" still sets an empty title or
     * body. The content goes through PictureHelper.setTextWithImages rather than setText because
     * it may hold img tags from inserted pictures.
     */
    private void restoreDraft() {
        //恢复上次未编辑完的草稿
        String lastTitle = PrefsUtil.getString("WRITE_POST_LAST_TITLE");
        if (lastTitle != null) {
            titleEdit.setText(lastTitle);
        }
        String lastContent = PrefsUtil.getString("WRITE_POST_LAST_CONTENT");
        if (lastContent != null) {
            PictureHelper.setTextWithImages(contentEdit, lastContent, true, null);
        }
    }

    private void bindClickListeners() {
        emojiLayout.setOnClickListener(this);
        picLayout.setOnClickListener(this);
        voteButtonLayout.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }


    /**
     * Shared by every row's close icon and by the add-option row, and tells them apart by view id.
     */
    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.close) {
                //删除该条选项
                if (voteContainer.getChildCount() <= 3) {
                    ToastUtil.showToast("至少需要两个选项哦~");
                    return;
                }
                // addVoteItem tags each row with its own close icon, so searching the container
                // for the clicked icon as a tag returns that row. Removing a row drops the count
                // below the cap, so the add row is shown again.
                voteContainer.removeView(voteContainer.findViewWithTag(v));
                addOptionView.setVisibility(View.VISIBLE);
            } else {
                //添加选项
                addVoteItem();
            }
        }
    };

    /**
     * With both fields empty the activity closes at once and no draft is written. Otherwise a
     * bottom dialog offers save, don't save or cancel.
     */
    private void showLeaveDialog() {
        //如果全是空的，直接退出
        if (TextUtils.isEmpty(titleEdit.getText().toString()) && TextUtils.isEmpty(contentEdit.getText().toString())) {
            finish();
            return;
        }

        //如果填写了，显示提示
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(true);
        View popupView = getLayoutInflater().inflate(R.layout.pop_leave_save_layout, null);
        dialog.setContentView(popupView);

        TextView saveButton = (TextView) popupView.findViewById(R.id.save);
        saveButton.setBackground(DrawableUtil.createSelector(new ColorDrawable(0xFFFFFFFF), new ColorDrawable(0xFFE0E0E0)));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored strings are what restoreDraft reads back on the next launch.
                PrefsUtil.putString("WRITE_POST_LAST_TITLE", titleEdit.getText().toString());//保存
                PrefsUtil.putString("WRITE_POST_LAST_CONTENT", contentEdit.getText().toString());//保存
                finish();
            }
        });

        TextView dontSaveButton = (TextView) popupView.findViewById(R.id.dontsave);
        dontSaveButton.setBackground(DrawableUtil.createSelector(new ColorDrawable(0xFFFFFFFF), new ColorDrawable(0xFFE0E0E0)));
        dontSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsUtil.putString("WRITE_POST_LAST_TITLE", "");
                PrefsUtil.putString("WRITE_POST_LAST_CONTENT", "");
                finish();
            }
        });

        TextView cancelButton = (TextView) popupView.findViewById(R.id.cancel);
        cancelButton.setBackground(DrawableUtil.createSelector(new ColorDrawable(0xFFFFFFFF), new ColorDrawable(0xFFE0E0E0)));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //更改window的属性
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;//底部
        // A full-width sheet at the bottom of the screen, using the width cached in GlobalConfig.
        lp.width = GlobalConfig.screenWidth;//宽度全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        window.setWindowAnimations(R.style.PopupAnimation);//弹出动画
        // The dialog is shown after 200 ms, and only if the activity is not already finishing, so
        // it is never shown on a closing window.
        AppContext.runOnUiThreadDelay(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    dialog.show();
                }
            }
        }, 200L);
    }

    /**
     * 添加一个投票选项
     */
    private void addVoteItem() {
        // Each row holds an EditText and a close icon tinted light gray. All close icons share
        // optionClickListener.
        View itemView = getLayoutInflater().inflate(R.layout.write_post_vote_item, null);
        ImageView closeView = (ImageView) itemView.findViewById(R.id.close);
        closeView.setImageDrawable(ImageHelper.tintDrawable(getResources().getDrawable(R.drawable.close_xx), ColorStateList.valueOf(0xFFE0E0E0)));
        closeView.setOnClickListener(optionClickListener);
        EditText contentEdit = (EditText) itemView.findViewById(R.id.edit);
        contentEdit.setHint("选项");
        // Inserting at childCount - 1 keeps the add row last. On the very first call the container
        // is empty, the index is -1, and LinearLayout appends the view.
        voteContainer.addView(itemView, voteContainer.getChildCount() - 1);//插在最后一项之前
        // The tag lets the close path find this row from its icon.
        itemView.setTag(closeView);
        // Six children means five options plus the add row. At that point the add row is hidden
        // until a row is deleted.
        if (voteContainer.getChildCount() >= 6) {
            addOptionView.setVisibility(View.GONE);
            ToastUtil.showToast("选项数量已达上限");
        }
    }

    //收集所有投票项目的数据
    public ArrayList<VoteModel> voteItems = new ArrayList<>();

    /**
     * Returns true with an empty list when the poll panel is collapsed, even if rows were filled
     * in, so a hidden poll is not published. It returns false at the first option that is blank
     * after trimming, leaving voteItems holding only the options before it.
     */
    public boolean collectVoteItems() {
        voteItems.clear();
        if (voteLayout.getVisibility() == View.GONE) {
            //投票控件未展开，不需要添加
            return true;
        }
        boolean empty = false;
        // The bound of childCount - 1 skips the trailing add row, which has no edit field.
        for (int i = 0; i < voteContainer.getChildCount() - 1; i++) {
            View v = voteContainer.getChildAt(i);
            VoteModel model = new VoteModel();
            model.value = ((EditText) v.findViewById(R.id.edit)).getText().toString();
            if (TextUtils.isEmpty(model.value.trim())) {
                empty = true;
                break;
            }
            voteItems.add(model);
        }
        if (empty) {
            //有投票选项是空的，不能发布
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String errorInfo;
        Uri uri;
        // Codes 0 and 3 carry a picked image in data, 1 is a camera shot stored at
        // PictureHelper.cameraUri, and 2 is the crop result. Codes 0, 1 and 3 all lead into
        // cropping, which comes back here as code 2.
        switch (requestCode) {
            case 0:
            case 3:
                //选择照片
                if (resultCode == 0/* RESULT_CANCELED */)
                    return;
                uri = data.getData();
                PictureHelper.cropImage(this, uri);//裁剪，输出照片到uri
                break;
            case 1:
                // 拍照
                if (resultCode == 0/* RESULT_CANCELED */)
                    return;
                uri = PictureHelper.cameraUri;//拍照结果存到的uri
                PictureHelper.cropImage(this, uri);//裁剪，输出照片到uri
                break;
            case 2:
                //裁剪
                if (resultCode == RESULT_OK) {
                    //将这个图片保存在本地，然后显示在文本里
                    Bitmap bitmap = null;
                    try {
                        // The cropped image is read from PictureHelper.cropUri. Any failure shows
                        // the message in a toast and inserts nothing.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), PictureHelper.cropUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorInfo = "错误：" + e.getMessage();
                        ToastUtil.showToast(errorInfo);
                        return;
                    }
                    String savedPath = PictureHelper.saveBitmap(bitmap);
                    if (savedPath != null) {
                        ImageSpan imageSpan = PictureHelper.buildImageSpan(this, savedPath);
                        // The span covers the whole img tag text, so the editor shows the picture
                        // while getText().toString() still yields the tag with the local file
                        // path.
                        String content = "<img src=\"file://" + savedPath + "\"/>";
                        SpannableString spannableString = new SpannableString(content);
                        spannableString.setSpan(imageSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //获取当前光标位置，将这个图片插入到光标
                        Editable editable = contentEdit.getEditableText();
                        int index = contentEdit.getSelectionStart();
                        // A caret inside the text inserts the picture there, and a caret at the
                        // end appends it.
                        if (index >= 0 && index < editable.length()) {
                            editable.insert(index, spannableString);
                        } else {
                            editable.append(spannableString);
                        }
                        // Places a newline after the tag. Example: with content "abcdef", caret at
                        // 3 and a 40-character tag, the tag fills 3 to 42 and the newline goes in
                        // at 43.
                        int selectionIndex = index + spannableString.length();
                        editable.insert(selectionIndex, "\n");
                    } else {
                        errorInfo = "图片保存失败";
                        ToastUtil.showToast(errorInfo);
                    }
                } else {
                    return;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            showLeaveDialog();
        } else if (v == voteButtonLayout) {
            //展开、收起投票项
            if (voteLayout.getVisibility() == View.GONE) {
                voteLayout.setVisibility(View.VISIBLE);
            } else {
                voteLayout.setVisibility(View.GONE);
            }
            if (voteContainer.getChildCount() < 2) {
                // From an empty container, gap is 2. The first addVoteItem appends at index -1,
                // and the second inserts at index 0. The add row is then appended as the third
                // child.
                int gap = 2 - voteContainer.getChildCount();//至少显示两个选项
                for (int i = 0; i < gap; i++) {
                    addVoteItem();
                }
                addOptionView = new TextView(this);
                addOptionView.setBackground(DrawableUtil.createSelector(new ColorDrawable(0xFFF5F5F5), new ColorDrawable(0xFFE0E0E0)));
                addOptionView.setGravity(Gravity.CENTER);
                addOptionView.setText("+ 添加选项");
                // -1 is MATCH_PARENT, and the row is 50 dp high.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, DisplayUtil.dpToPx(50.0F));
                voteContainer.addView(addOptionView, params);
                addOptionView.setOnClickListener(optionClickListener);
            }
        } else if (v == picLayout) {
            //添加图片
            PictureHelper.showPickDialog(this);
        } else if (v == publishButton) {
            //校验输入框内容，是否合法
            String errorInfo = null;
            // Checks run in order and stop at the first failure, which becomes the toast message.
            if (TextUtils.isEmpty(titleEdit.getText().toString())) {
                errorInfo = "写个标题吧";
            } else if (TextUtils.isEmpty(contentEdit.getText().toString()) || contentEdit.getText().toString().trim().length() < 10) {
                errorInfo = "字数太少了，再写点内容吧";
            } else if (!collectVoteItems()) {
                errorInfo = "投票选项还没有完善哦~";
            } else {
                //校验通过，对话框提示，是否发布
                String content = SensitiveWordFilter.filter(contentEdit.getText().toString());
                final String title = SensitiveWordFilter.filter(titleEdit.getText().toString());
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("是否现在发布?");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //发布
                        PostModel postModel = new PostModel();
                        postModel.title = title;
                        postModel.content = content;
                        postModel.anonymous = anonymousCheckBox.isChecked();
                        postModel.forum = forumModel;
                        postModel.canReply = true;
                        // Since voteItems is empty whenever the poll panel is collapsed, hasVote
                        // is true only for a posted poll.
                        postModel.hasVote = voteItems.size() != 0;
                        postModel.votes = voteItems;
                        postModel.lastReplyTime = System.currentTimeMillis();
                        postModel.lastUpdateTime = System.currentTimeMillis();
                        postModel.tag = "normal";
                        postModel.author = AVUser.getCurrentUser();
                        showLoading("正在发布...");
                        // The loading indicator is dismissed whichever way the save ends. Only
                        // success clears the draft keys, reports RESULT_OK and closes. A failure
                        // keeps the screen open with the text intact.
                        ForumRepository.savePost(postModel, new SaveCallback() {
                            @Override
                            public void done(AVException e) {
                                dismissLoading();
                                if (e == null) {
                                    ToastUtil.showToast("发布成功");
                                    PrefsUtil.putString("WRITE_POST_LAST_TITLE", "");
                                    PrefsUtil.putString("WRITE_POST_LAST_CONTENT", "");
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    ToastUtil.showToast("发布失败：" + e.getMessage());
                                }
                            }
                        });
                    }
                });
                builder.show();
            }
            if (errorInfo != null) {
                ToastUtil.showToast(errorInfo);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_post);
        // Without the forum extra the activity closes before any views are looked up.
        if (getIntent().getExtras() == null || getIntent().getExtras().getParcelable("forum") == null) {
            ToastUtil.showToast("未找到相应板块");
            finish();
            return;
        }
        forumModel = getIntent().getExtras().getParcelable("forum");
        initViews();
        restoreDraft();
        bindClickListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the leave dialog instead of reaching super.onKeyDown, so closing goes
        // through the draft choice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showLeaveDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
