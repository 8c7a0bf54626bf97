/*
 * Backs a list of posts. Each row shows the author (blank when anonymous), a title greyed once a
 * local ReadRecord exists for the post, the reply count, a relative time, and up to three
 * thumbnails laid out by image count and title length. Callers fill it through clear and addPosts
 * and must call notifyDataSetChanged themselves. formatTime and defaultImageOptions are static
 * helpers; CommentDetailActivity also uses formatTime.
 */
package com.quavatra.base.forum.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavatra.base.R;
import com.quavatra.base.AppContext;
import com.quavatra.base.db.OrmUtil;
import com.quavatra.base.forum.db.ReadRecord;
import com.quavatra.base.forum.model.PostModel;
import com.quavatra.base.forum.remote.ModelMapper;
import com.quavatra.base.util.DrawableUtil;
import com.quavatra.picture.UserProfile;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PostAdapter extends BaseAdapter{

	private ArrayList<PostModel> posts = new ArrayList<PostModel>();
	
	/**
	 * Formats in the device's default time zone.
	 */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
	
	/**
	 * Under 10 minutes returns the fixed string; under an hour the bare minute count (25 min gives
	 * "25"); under a day whole hours (3h40m gives "3"); under a week whole days (2.5 days gives
	 * "2", although the variable is named minutes); otherwise yyyy/MM/dd. A future time gives a
	 * negative diff and so the fixed string.
	 */
	public static String formatTime(long time){
		long diff = System.currentTimeMillis() - time;
		
		if(diff < 60 * 60 * 1000){
			long minutes = (diff / (60 * 1000));
			if(minutes < 10){
				return "刚刚";
			}
			return minutes + "";
		}
		
		if(diff < 24 * 60 * 60 * 1000){
			long hours = (diff / (60 * 60 * 1000));
			return hours + "";
		}
		
		if(diff < 7 * 24 * 60 * 60 * 1000){
			long minutes = (diff / (24 * 60 * 60 * 1000));
			return minutes + "";
		}
		
		return DATE_FORMAT.format(new Date(time));
	}
	
	/**
	 * ARGB_4444 halves bitmap memory compared with ARGB_8888; images are cached in memory and on
	 * disk.
	 */
	public static DisplayImageOptions defaultImageOptions() {
		return new DisplayImageOptions.Builder().resetViewBeforeLoading(false)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_4444).build();
	}
	
	public PostModel getPost(int index) {
		return posts.get(index);
	}

	public void clear() {
		posts.clear();
	}

	/**
	 * Takes a raw List and ignores null; the elements are not checked to be PostModel.
	 */
	public void addPosts(List moreComments) {
		if (moreComments != null) {
			posts.addAll(moreComments);
		}
	}

	public ArrayList<PostModel> getPosts() {
		return posts;
	}

	@Override
	public int getCount() {
		return posts.size();
	}

	@Override
	public Object getItem(int position) {
		return getPost(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Counts ReadRecord rows whose uuid matches, on the calling thread, which is the UI thread
	 * when called from getView; a SQLException counts as unread.
	 */
	public boolean isRead(String uuid){
		try {
			long from = OrmUtil.query(ReadRecord.class).where().eq("uuid", uuid).countOf();
			if(from > 0){
				return true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {

		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.post_adapter, null);
		}
		
		// A new pressed-state background is built for every bind.
		StateListDrawable bgsrc = DrawableUtil.createStateDrawable(new ColorDrawable(Color.WHITE),
				new ColorDrawable(Color.rgb(0xe0, 0xe0, 0xe0)));
		
		view.setBackground(bgsrc);

		PostModel comment = getPost(position);
		TextView usernameView = (TextView) view.findViewById(R.id.username);
		final TextView titleView = (TextView) view.findViewById(R.id.title);
		if(isRead(comment.objectId)){
			titleView.setTextColor(parent.getContext().getResources().getColor(R.color.main_text_color_gray));
		}else{
			titleView.setTextColor(parent.getContext().getResources().getColor(R.color.main_text_color_black));
		}
		
		if(comment.showLeftIcon){
			view.findViewById(R.id.imgleft).setVisibility(View.VISIBLE);
		}else{
			view.findViewById(R.id.imgleft).setVisibility(View.GONE);
		}
		final View root = view;
		TextView replyView = (TextView) view.findViewById(R.id.reply);
		TextView history = (TextView) view.findViewById(R.id.date);
		
		usernameView.setText(UserProfile.getNickname(comment.author));
		if(comment.anonymous){
			usernameView.setText("");
		}
		
		titleView.setText(comment.title);
		
		// The "more" marker shows only when the title takes exactly three lines. getLineCount is 0
		// until the text is laid out, so the check goes through AppContext.runOnUiThread instead
		// of running inline.
		AppContext.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(titleView.getLineCount() == 3){
					root.findViewById(R.id.more).setVisibility(View.VISIBLE);
				}else{
					root.findViewById(R.id.more).setVisibility(View.GONE);
				}
			}
		});
		replyView.setText(comment.replyCount + "");
		
		history.setText(formatTime(comment.lastUpdateTime));
		
		List<String> urls = ModelMapper.extractImageUrls(comment.content);
		ImageView img = (ImageView) view.findViewById(R.id.img);
		ImageView img1 = (ImageView) view.findViewById(R.id.img1);
		ImageView img2 = (ImageView) view.findViewById(R.id.img2);
		ImageView img3 = (ImageView) view.findViewById(R.id.img3);
		// Recycled rows may have hidden or filled slots, so all three are reset before the layout
		// is chosen.
		img1.setVisibility(View.VISIBLE);
		img2.setVisibility(View.VISIBLE);
		img3.setVisibility(View.VISIBLE);
		img1.setImageDrawable(null);
		img2.setImageDrawable(null);
		img3.setImageDrawable(null);
		
		LinearLayout imgLayout = (LinearLayout) view.findViewById(R.id.imgLayout);
		if(urls.size() == 0){
			imgLayout.setVisibility(View.GONE);
			img.setVisibility(View.GONE);
			return view;
		}
		// Layouts: no urls means no images; one or two urls with a title under 15 chars put the
		// first in the small strip; one or two with a longer title use the single large img; three
		// or more fill the strip, and any extras are ignored. Two urls with a 20-char title show
		// urls[0] in img.
		if(urls.size() < 3){
			if(comment.title.length() < 15){
				imgLayout.setVisibility(View.VISIBLE);
				img.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(urls.get(0), img1, defaultImageOptions());
				img2.setVisibility(View.GONE);
				// img3 is INVISIBLE rather than GONE, so it still takes its space in the strip.
				img3.setVisibility(View.INVISIBLE);
				return view;
			}
			imgLayout.setVisibility(View.GONE);
			img.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(urls.get(0), img, defaultImageOptions());
			
			return view;
		}else{
			imgLayout.setVisibility(View.VISIBLE);
			img.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(urls.get(0), img1, defaultImageOptions());
			ImageLoader.getInstance().displayImage(urls.get(1), img2, defaultImageOptions());
			ImageLoader.getInstance().displayImage(urls.get(2), img3, defaultImageOptions());
		}
		return view;

	}

}
