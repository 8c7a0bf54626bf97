/*
 * Binds the comments of one post, each with a floor number, like count, inline images and a nested
 * block of replies. bindContent turns the quote into spanned text, routes touches on links and
 * image spans by hand, and rebinds itself once downloaded images arrive. Tapping an image builds a
 * full-screen pager dialog over all images in that text, with a page counter, a back button and a
 * save button that writes the shown image to disk. Replies are fetched per comment from
 * ForumRepository, cached in repliesByCommentId by the comment's content value, and drawn by
 * bindReplies, which checks a tag so a recycled row never shows replies meant for another comment.
 */
package com.quavatra.base.forum.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.quavatra.base.AppContext;
import com.quavatra.base.R;
import com.quavatra.base.common.ProgressCallback;
import com.quavatra.base.common.RequestCallback;
import com.quavatra.base.forum.model.CommentModel;
import com.quavatra.base.forum.remote.ForumRepository;
import com.quavatra.base.forum.remote.ModelMapper;
import com.quavatra.base.forum.span.ImageClickSpan;
import com.quavatra.base.forum.span.ImageSpanHelper;
import com.quavatra.base.forum.view.MyScrollLayout;
import com.quavatra.base.util.DisplayUtil;
import com.quavatra.base.util.PicDownloader;
import com.quavatra.base.util.ToastUtil;
import com.quavatra.picture.ImageHelper;
import com.quavatra.picture.UserProfile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PostCommentAdapter extends BaseAdapter
{
    /**
     * Reply cache keyed by a comment's content value. A key counts as fetched even when its list
     * is null or empty, so getView does not fetch it again.
     */
    private HashMap<String, List<CommentModel>> repliesByCommentId = new HashMap<>();
    /**
     * Backing list for all rows. The add and remove methods leave notifying the ListView to the
     * caller.
     */
    private ArrayList<CommentModel> comments = new ArrayList<>();

    /**
     * Gives the preview pager a full-size, aspect-preserving view that shows the span's own
     * drawable instance.
     */
    private ImageView createImageView(Context context, ImageSpan imageSpan)
    {
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(imageParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageDrawable(imageSpan.getDrawable());
        return imageView;
    }

    /**
     * 将图片保存至本地
     *
     * @param context
     * @param bmp
     * @param picName
     */
    private String saveImage(Context context, BitmapDrawable bmp, String picName)
    {
        // mkdir creates only the last path level. The bitmap is then encoded as JPEG at quality 50
        // into a file named by the caller.
        File dir = new File(ImageSpanHelper.savePath);
        if (!dir.exists())
            dir.mkdir();

        Bitmap bm = bmp.getBitmap();
        File f = new File(ImageSpanHelper.savePath + picName);
        try
        {
            f.createNewFile();
            FileOutputStream fOut = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
            fOut.flush();
            fOut.close();

            // 通知图库更新
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scannerIntent.setData(Uri.fromFile(f));
            context.sendBroadcast(scannerIntent);
            // Returns the absolute path on success and null on any IOException. The save button
            // puts either value into its toast as it is.
            return f.getAbsolutePath();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Preview dialog state shared by setupPreviewDialog and the image-click handler. Each new
     * preview replaces all four references.
     */
    private Dialog dialog;
    private RelativeLayout dialogLayout;
    private MyScrollLayout scrollLayout;
    private TextView pageIndicator;

    /**
     * Puts the row position in the TextView's tag so delayed callbacks can tell whether the view
     * has since been recycled for another row. The text gets clickable image spans plus a download
     * callback, and touches are routed manually below.
     */
    private void bindContent(final int position, final TextView textView, final CommentModel r)
    {
        textView.setTag(position);
        textView.setText(ImageSpanHelper.replaceImageTags(textView, r.quote, new ImageClickSpan.ClickListener()
        {
            @Override
            public void onImageClick(int imageIndex)
            {
                // The dialog is rebuilt from the view's current spans on every click, so it pages
                // over exactly the images now shown.
                setupPreviewDialog(textView, (SpannedString) textView.getText());

                // 切换到点击的图片
                scrollLayout.setScreen(imageIndex);

                // 把当前图片索引显示
                pageIndicator.setText((scrollLayout.getCurrentScreen() + 1) + "/" + scrollLayout.getChildCount());

                // Attributes are applied after show, then the content view is set. MATCH_PARENT in
                // both directions makes the pager cover the whole screen.
                dialog.show(); // 显示图层

                // 弹出的图层设置宽度充满屏幕
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.onWindowAttributesChanged(lp);
                dialog.setContentView(dialogLayout);
            }
        }, new RequestCallback()
        {
            @Override
            public void onError(PicDownloader pic, Exception e)
            {

            }

            @Override
            public void onSuccess(PicDownloader pic, Object userInfo)
            {
                // After each finished download the quote's image URLs are checked again. If any of
                // them still contains http, nothing is rebound; only a list with no such entry
                // leads to a redraw.
                List<String> imageUrls = ModelMapper.extractImageUrls(r.quote);
                if (imageUrls != null)
                {
                    for (int i = 0; i < imageUrls.size(); i++)
                    {
                        String src = imageUrls.get(i);
                        if (src.contains("http"))
                            return;
                    }

                    // After 100 ms the rebind runs only if the view's tag still equals this
                    // position. A view recycled for another row in the meantime is left alone.
                    AppContext.runOnUiThreadDelay(new Runnable()
                    {
                        public void run()
                        {
                            int tag = (Integer) textView.getTag();
                            if (position == tag)
                                bindContent(position, textView, r);
                        }
                    }, 100);
                }
            }
        }));
        // Hit-tests by hand. The touch is moved into text coordinates (padding removed, scroll
        // added), mapped to a line and a character offset, and the spans there are checked:
        // ClickableSpan first, then ImageClickSpan. Only ACTION_UP fires a span, but any event
        // over a span returns true, so the gesture is consumed. Touches off spans return false and
        // pass on.
        textView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // 根据触摸位置查找链接或图片并响应点击
                TextView tv = (TextView) v;
                try
                {
                    // The cast succeeds only when the text is a SpannedString. On a
                    // ClassCastException, or any other exception here, the catch block repeats the
                    // same steps with SpannableString.
                    SpannedString text = (SpannedString) tv.getText();
                    int action = event.getAction();

                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Example: a touch at x = 50 with 12 px of total left padding and scrollX 0
                    // gives x = 38 in layout coordinates.
                    x -= tv.getTotalPaddingLeft();
                    y -= tv.getTotalPaddingTop();

                    x += tv.getScrollX();
                    y += tv.getScrollY();

                    Layout layout = tv.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    // A zero-length range returns the spans that cover that single offset.
                    ClickableSpan[] link = text.getSpans(off, off, ClickableSpan.class);
                    ImageClickSpan[] imagelink = text.getSpans(off, off, ImageClickSpan.class);

                    if (link.length != 0)
                    {
                        if (action == MotionEvent.ACTION_UP)
                        {
                            link[0].onClick(tv);
                        }
                    }
                    else if (imagelink.length != 0)
                    {
                        if (action == MotionEvent.ACTION_UP)
                        {
                            imagelink[0].notifyClick(tv);
                        }
                    }
                    else
                    {
                        return false;
                    }
                }
                catch (Exception e)
                {
                    // Same steps as above, for text that was set as a SpannableString.
                    SpannableString text = (SpannableString) tv.getText();
                    int action = event.getAction();

                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    x -= tv.getTotalPaddingLeft();
                    y -= tv.getTotalPaddingTop();

                    x += tv.getScrollX();
                    y += tv.getScrollY();

                    Layout layout = tv.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    ClickableSpan[] link = text.getSpans(off, off, ClickableSpan.class);
                    ImageClickSpan[] imagelink = text.getSpans(off, off, ImageClickSpan.class);

                    if (link.length != 0)
                    {
                        if (action == MotionEvent.ACTION_UP)
                        {
                            link[0].onClick(tv);
                        }
                    }
                    else if (imagelink.length != 0)
                    {
                        if (action == MotionEvent.ACTION_UP)
                        {
                            imagelink[0].notifyClick(tv);
                        }
                    }
                    else
                    {
                        return false;
                    }
                }

                return true;
            }
        });
    }

    /**
     * Builds a new dialog: a black MyScrollLayout with one page per ImageClickSpan in span order,
     * plus save, back and page-counter overlays. The click handler calls it before it reads
     * scrollLayout or pageIndicator, because it replaces those fields.
     */
    private void setupPreviewDialog(final TextView textView, final SpannedString text)
    {
        final Context context = textView.getContext();

        // Touching outside the window cancels the dialog.
        dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialogLayout = new RelativeLayout(context);
        scrollLayout = new MyScrollLayout(context);
        dialogLayout.addView(scrollLayout);
        scrollLayout.setBackgroundColor(Color.BLACK);

        TextView saveText = new TextView(context);
        saveText.setText("保存");
        saveText.setTextColor(Color.WHITE);
        saveText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // All spacing comes from 10 dp. The overlays get 10 dp side padding, a third of that top
        // and bottom, and 20 dp margins. At 30 px per 10 dp, the vertical padding is 10 px and the
        // margins are 60 px.
        int padding = DisplayUtil.dpToPx(10);
        saveText.setPadding(padding, padding / 3, padding, padding / 3);
        saveText.setBackgroundResource(R.drawable.bg_gray_corner_solid);
        RelativeLayout.LayoutParams saveTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        saveTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        saveTextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        saveTextParams.setMargins(0, 0, padding * 2, padding * 2);
        dialogLayout.addView(saveText, saveTextParams);
        saveText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Spans are queried in the same order the pages are built below, so the current
                // screen index picks the image on display. The drawable must be a BitmapDrawable
                // for the cast to hold.
                ImageClickSpan[] spans = text.getSpans(0, text.length(), ImageClickSpan.class);
                int imageIndex = scrollLayout.getCurrentScreen();
                // The current time in milliseconds names the file, so each save writes a new file.
                String path = saveImage(v.getContext(), (BitmapDrawable) spans[imageIndex].getDrawable(), System.currentTimeMillis() + ".png");
                ToastUtil.showToast("图片已经保存至：" + path);
            }
        });

        ImageView backView = new ImageView(context);
        backView.setImageResource(R.drawable.back);
        RelativeLayout.LayoutParams backViewParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(30), DisplayUtil.dpToPx(30));
        backViewParams.setMargins(padding * 2, padding * 2, 0, 0);
        dialogLayout.addView(backView, backViewParams);
        backView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        pageIndicator = new TextView(context);
        pageIndicator.setTextColor(Color.WHITE);
        pageIndicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        padding = DisplayUtil.dpToPx(10);
        pageIndicator.setPadding(padding, padding / 3, padding, padding / 3);
        pageIndicator.setBackgroundResource(R.drawable.bg_gray_corner_solid);
        RelativeLayout.LayoutParams pageIndicatorParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        pageIndicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        pageIndicatorParams.setMargins(padding * 2, 0, 0, padding * 2);
        dialogLayout.addView(pageIndicator, pageIndicatorParams);
        // progress is zero-based and shown one-based, so page 0 of 3 reads 1/3.
        scrollLayout.setOnScreenChangeListener(new ProgressCallback()
        {
            @Override
            public void onProgress(int progress)
            {
                pageIndicator.setText((progress + 1) + "/" + scrollLayout.getChildCount());
            }
        });

        // On dismiss the view's current position tag is used to rebind it from the adapter,
        // attaching fresh spans and listeners for whatever comment it now shows.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                int tag = (Integer) textView.getTag();
                CommentModel r = getComment(tag);
                bindContent(tag, textView, r);
            }
        });

        // Each page is a RelativeLayout wrapping the image view, and tapping a page dismisses the
        // dialog.
        ImageClickSpan[] imageSpans = text.getSpans(0, text.length(), ImageClickSpan.class);
        for (final ImageSpan imageSpan : imageSpans)
        {
            ImageView imageView = createImageView(context, imageSpan);
            RelativeLayout rl = new RelativeLayout(context);
            rl.addView(imageView);
            scrollLayout.addView(rl);
            rl.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Clears and refills the reply block. It draws only when the layout's tag still equals
     * r.content and the cached list is non-empty. getView sets that tag before any fetch, so a
     * fetch result arriving for a recycled row is dropped.
     */
    private void bindReplies(CommentModel r, View convertView)
    {
        View triangle = convertView.findViewById(R.id.triangle);
        LinearLayout replyLayout = (LinearLayout) convertView.findViewById(R.id.reply_layout);
        replyLayout.removeAllViews();

        String tag = (String) replyLayout.getTag();
        // This cache lookup is null both when the comment has no key yet and when the fetch stored
        // a null result.
        List<CommentModel> list = repliesByCommentId.get(r.content);
        if (tag.equals(r.content) && list != null && list.size() > 0)
        {
            triangle.setVisibility(View.VISIBLE);
            replyLayout.setVisibility(View.VISIBLE);
            for (int j = 0; j < list.size(); j++)
            {
                CommentModel model = list.get(j);
                // Each reply gets its own inflated row inside the block.
                View v = LayoutInflater.from(convertView.getContext()).inflate(R.layout.comment_adapter_reply_item, null);
                TextView nameView = (TextView) v.findViewById(R.id.comment);

                String nickname;
                if (model.author != null)
                {
                    // Same anonymity rule as the top-level row: the post's author on an anonymous
                    // post is hidden.
                    if (model.author.getObjectId().equals(model.post.author.getObjectId()) && model.post.anonymous)
                        nickname = "匿名";
                    else
                        nickname = UserProfile.getNickname(model.author);
                }
                else
                {
                    nickname = "月经期安全期助理用户";
                }

                // Nickname and quote are joined with no separator. The first color covers the
                // nickname and the second the rest; with a 3-character nickname, [0, 3) gets the
                // first and [3, end) the second.
                SpannableStringBuilder ssb = new SpannableStringBuilder(nickname + model.quote);
                ForegroundColorSpan fcs = new ForegroundColorSpan(0xffff9ab7);
                ForegroundColorSpan greenSpan = new ForegroundColorSpan(0xff767676);
                ssb.setSpan(fcs, 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(greenSpan, nickname.length(), ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                nameView.setText(ssb);

                // From the sixth reply (j = 5) on, the row's text becomes the more-replies prompt.
                // With a list of 6, rows 0–4 show replies and row 5 shows the prompt.
                if (j > 4)
                {
                    nameView.setText("查看更多回复");
                    nameView.setTextColor(0xffff9ab7);
                    nameView.setGravity(Gravity.CENTER_HORIZONTAL);
                }

                replyLayout.addView(v);
            }
        }
    }

    public CommentModel getComment(int index)
    {
        return comments.get(index);
    }

    public void clear()
    {
        comments.clear();
    }

    public void addComment(CommentModel r)
    {
        if (comments == null)
            comments = new ArrayList<>();
        // Appends at the end, so the new comment gets the last floor.
        comments.add(r);
    }

    public void removeComment(String content)
    {
        // Matches on the content field and removes only the first match. If nothing matches, the
        // list is unchanged.
        for (int i = 0; i < comments.size(); i++)
        {
            CommentModel comment = comments.get(i);
            if (comment.content.equals(content))
            {
                comments.remove(i);
                return;
            }
        }
    }

    public void addComments(List<CommentModel> list)
    {
        comments.addAll(list);
    }

    @Override
    public int getCount()
    {
        if (comments == null)
            return 0;
        return comments.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getComment(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_comment_adapter_ex, null);

        final CommentModel r = getComment(position);
        ImageView iconView = (ImageView) convertView.findViewById(R.id.user_icon);
        TextView nameView = (TextView) convertView.findViewById(R.id.username);
        final TextView commentView = (TextView) convertView.findViewById(R.id.content);
        TextView dateView = (TextView) convertView.findViewById(R.id.date);
        TextView likeView = (TextView) convertView.findViewById(R.id.commentCount);
        TextView floorView = (TextView) convertView.findViewById(R.id.floor);

        String nickname;
        AVUser author = r.author;
        if (author != null)
        {
            author.getString("loginType");
            // Anonymity applies only to the post's own author commenting on an anonymous post.
            // This reads r.post.author, so any comment with an author needs a post that has an
            // author.
            if (author.getObjectId().equals(r.post.author.getObjectId()) && r.post.anonymous)
            {
                iconView.setImageResource(R.drawable.default_user_icon);
                nickname = "匿名";
            }
            else
            {
                ImageLoader.getInstance().displayImage(UserProfile.getAvatarUrl(r.author), iconView, ImageHelper.createDisplayOptions());
                nickname = UserProfile.getNickname(r.author);
            }
        }
        else
        {
            iconView.setImageResource(R.drawable.default_user_icon);
            nickname = "月经期安全期助理用户";
        }
        nameView.setText(nickname);

        // bindContent stores position in the TextView's tag. The delayed rebind and the dialog's
        // dismiss handler read it back from there.
        bindContent(position, commentView, r);

        likeView.setText("" + r.likeCount);
        dateView.setText(PostAdapter.formatTime(r.timestamp));
        // position + 1 is added as integers before the string is joined, so position 0 shows 1
        // followed by the floor suffix. The floor follows list order, not a stored field.
        floorView.setText(position + 1 + "楼");

        final View currentView = convertView;
        final View triangle = currentView.findViewById(R.id.triangle);
        final LinearLayout replyLayout = (LinearLayout) currentView.findViewById(R.id.reply_layout);
        // Each bind first hides the reply block and retags it with this comment's key. A recycled
        // row thus never shows the previous comment's replies, and a late fetch for another
        // comment fails the tag check in bindReplies.
        triangle.setVisibility(View.GONE);
        replyLayout.setVisibility(View.GONE);
        replyLayout.setTag(r.content);

        // Replies are looked up only when likeCount is positive. The cache then decides between
        // drawing now and fetching.
        if (r.likeCount > 0)
        {
            if (repliesByCommentId.containsKey(r.content))
            {
                bindReplies(r, currentView);
            }
            else
            {
                // The result is cached even when e is set. A failed fetch is therefore not retried
                // for this comment while the adapter lives, and a null result draws nothing.
                ForumRepository.fetchCommentReplies(6, 0, r, new ForumRepository.ResultCallback()
                {
                    @Override
                    public void onResult(List results, AVException e)
                    {
                        repliesByCommentId.put(r.content, results);
                        bindReplies(r, currentView);
                    }
                });
            }
        }
        return convertView;
    }
}
