/*
 * Lists comments, each paired with a preview of the post it belongs to. A row shows the
 * commenter's avatar and nickname, the comment quote with its images, the time, the post text and
 * a thumbnail. The thumbnail comes from PictureHelper.downloadTextImages, which gets this adapter
 * as its RequestCallback; onSuccess then rebinds the list on the UI thread. Tapping the post area
 * opens PostDetailActivity for that comment's post.
 */
package com.quavatra.base.forum.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavatra.base.AppContext;
import com.quavatra.base.R;
import com.quavatra.base.common.RequestCallback;
import com.quavatra.base.forum.activity.PostDetailActivity;
import com.quavatra.base.forum.model.CommentModel;
import com.quavatra.base.util.PicDownloader;
import com.quavatra.picture.ImageHelper;
import com.quavatra.picture.PictureHelper;
import com.quavatra.picture.UserProfile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommentToUserAdapter extends BaseAdapter implements View.OnClickListener, RequestCallback
{
    /**
     * Backing list for all rows. clear and addComments leave notifying the ListView to the caller.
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

    public void addComments(List<CommentModel> list)
    {
        comments.addAll(list);
    }

    @Override
    public void onError(PicDownloader pic, Exception e)
    {

    }

    @Override
    public void onSuccess(PicDownloader pic, Object userInfo)
    {
        // The download callback may arrive off the main thread, so the refresh is posted to the UI
        // thread. The refresh calls getView again for visible rows, which repeats the thumbnail
        // lookup.
        AppContext.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                notifyDataSetChanged();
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_to_user_adapter, null);

        CommentModel r = getComment(position);
        ImageView iconView = (ImageView) convertView.findViewById(R.id.icon);
        TextView nameView = (TextView) convertView.findViewById(R.id.name);
        TextView commentView = (TextView) convertView.findViewById(R.id.comment);
        TextView dateView = (TextView) convertView.findViewById(R.id.date);

        String nickname;
        if (r.author != null)
        {
            r.author.getString("loginType");
            // Only a commenter who is also the post's author, on an anonymous post, is hidden.
            // Every other non-null author shows their avatar and nickname.
            if (r.author.getObjectId().equals(r.post.author.getObjectId()) && r.post.anonymous)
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

        // The quote goes through PictureHelper with its image handling, while the post text below
        // is set as plain text.
        PictureHelper.setTextWithImages(commentView, r.quote, false, null);

        dateView.setText(PostAdapter.formatTime(r.timestamp));

        TextView postContent = (TextView) convertView.findViewById(R.id.postcontent);
        postContent.setText(r.post.content);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.img);
        String path = PictureHelper.downloadTextImages(r.post.content, this);
        if (path != null)
            ImageLoader.getInstance().displayImage("file://" + path, imageView);
        else
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.link, imageView);

        RelativeLayout postLayout = (RelativeLayout) convertView.findViewById(R.id.postlayout);
        // Listener and tag are set again on every bind, so a recycled row always opens the post of
        // the comment it now shows.
        postLayout.setOnClickListener(this);
        postLayout.setTag(r);

        return convertView;
    }

    @Override
    public void onClick(View v)
    {
        CommentModel r = (CommentModel) v.getTag();
        Intent intent = new Intent(v.getContext(), PostDetailActivity.class);
        // The whole post object is passed under the key post rather than an id.
        intent.putExtra("post", r.post);
        v.getContext().startActivity(intent);
    }
}
