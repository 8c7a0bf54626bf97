/*
 * Binds a list of comments and lets the signed-in user delete their own. addComment puts one
 * comment at the front and addComments appends a batch; getView fills each row with the author's
 * avatar and nickname, the quote and a formatted time. A row whose author is the current user gets
 * a delete label wired to onClick, which asks for confirmation before calling deleteComment. That
 * flags the server record and, only after the save succeeds, removes the matching entry locally
 * and refreshes the list.
 */
package com.quavatra.base.forum.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.quavatra.base.R;
import com.quavatra.base.forum.model.CommentModel;
import com.quavatra.base.util.ToastUtil;
import com.quavatra.picture.CurrentUserChecker;
import com.quavatra.picture.ImageHelper;
import com.quavatra.picture.UserProfile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailAdapter extends BaseAdapter implements View.OnClickListener
{
    /**
     * Backing list for every row. The add methods do not call notifyDataSetChanged, so callers
     * must do it before the ListView sees the change.
     */
    private ArrayList<CommentModel> comments = new ArrayList<>();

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
        // Index 0 places a single added comment above all existing rows, while addComments
        // appends. For example, with [A, B], addComment(C) gives [C, A, B].
        comments.add(0, r);
    }

    /**
     * Matches on the content field and removes only the first match. If nothing matches, the list
     * is left unchanged.
     */
    public void removeComment(String content)
    {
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

    public void deleteComment(final CommentModel comment)
    {
        // createWithoutData refers to an existing server object by class name and id, here
        // comment.content. Only the delete field is put, so the save updates that one field and
        // does not remove the record.
        AVObject avObject = AVObject.createWithoutData(CommentModel.class.getSimpleName(), comment.content);
        avObject.put("delete", 1);
        avObject.saveInBackground(new SaveCallback()
        {
            @Override
            public void done(AVException e)
            {
                // The local list changes only in this success branch. A failed save keeps the row
                // and shows the error message.
                if (e == null)
                {
                    ToastUtil.showToast("删除成功");
                    removeComment(comment.content);
                    notifyDataSetChanged();
                }
                else
                {
                    ToastUtil.showToast("删除失败：" + e.getMessage());
                }
            }
        });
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
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_detail_adapter, null);

        CommentModel r = getComment(position);
        ImageView iconView = (ImageView) convertView.findViewById(R.id.icon);
        TextView nameView = (TextView) convertView.findViewById(R.id.name);
        TextView commentView = (TextView) convertView.findViewById(R.id.comment);
        TextView dateView = (TextView) convertView.findViewById(R.id.date);

        boolean anonymous = false;
        // Anonymity applies only when the commenter is the post's author and the post is
        // anonymous. This reads r.post.author, so any comment with an author must carry a post
        // that has one.
        if (r.author != null && r.author.getObjectId().equals(r.post.author.getObjectId()))
            anonymous = r.post.anonymous;

        String nickname;
        AVUser author = r.author;
        if (anonymous)
        {
            iconView.setImageResource(R.drawable.default_user_icon);
            nickname = "匿名";
        }
        else if (author != null)
        {
            ImageLoader.getInstance().displayImage(UserProfile.getAvatarUrl(author), iconView, ImageHelper.createDisplayOptions());
            nickname = UserProfile.getNickname(author);
        }
        else
        {
            iconView.setImageResource(R.drawable.default_user_icon);
            // A null author gets the default icon and a fixed fallback nickname.
            nickname = "月经期安全期助理用户";
        }
        nameView.setText(nickname);

        commentView.setText(r.quote);
        dateView.setText(PostAdapter.formatTime(r.timestamp));

        TextView commentText = (TextView) convertView.findViewById(R.id.commentCount);
        // One listener instance serves all rows, so the tag is what tells onClick which comment
        // was tapped.
        commentText.setTag(r);
        // The delete listener is set only on this branch and cleared otherwise, so a recycled view
        // showing a "回复" label never opens the delete dialog.
        if (CurrentUserChecker.isCurrentUser(r.author))
        {
            commentText.setText("删除");
            // 删除自己的评论
            commentText.setOnClickListener(this);
        }
        else
        {
            commentText.setText("回复");
            commentText.setOnClickListener(null);
            commentText.setClickable(false);
        }

        return convertView;
    }

    @Override
    public void onClick(View v)
    {
        // The comment comes from the tag set in getView. Deletion starts only from the positive
        // button; the negative button just dismisses.
        final CommentModel comment = (CommentModel) v.getTag();
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
        builder.setMessage("是否删除评论?");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                deleteComment(comment);
            }
        });
        builder.show();
    }
}
