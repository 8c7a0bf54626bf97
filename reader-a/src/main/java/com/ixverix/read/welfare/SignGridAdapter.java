/*
 * Renders a fixed seven-cell sign-in grid where each cell shows a one-based day number, a reward
 * label from signDays and a signed or unsigned image chosen by the matching entry of signStates.
 * The owner passes its own state array through setSignStates and calls notifyDataSetChanged after
 * changing it, so the grid redraws from that shared array.
 */
package com.ixverix.read.welfare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixverix.read.R;
import com.ixverix.read.remote.ScreenUtils;

public class SignGridAdapter extends BaseAdapter {
	private String[] signDays = new String[] { "1书券", "1书券", "4书券", "2书券", "2书券",
			"2书券", "6书券" };
	private LayoutInflater mInflater;
	/**
	 * Used until setSignStates replaces it; any replacement needs at least seven entries, because
	 * getCount and getView read positions 0 to 6.
	 */
	private int[] signStates = new int[7];
	public SignGridAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public void setSignStates(int[] signStates) {
		// Keeps the caller's array reference, so later writes to that array show up on the next
		// redraw.
		this.signStates = signStates;
	}

	@Override
	public int getCount() {
		return 7;
	}

	@Override
	public Object getItem(int position) {
		return signStates[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder holder;
		// Child views are looked up only when a cell is first inflated; recycled cells reuse the
		// GridItemHolder stored in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.sign_gird_item, null);
			holder = new GridItemHolder();

			holder.img_sgin_img = (ImageView) convertView
					.findViewById(R.id.sgin_img);
			holder.txt_sgin_txt = (TextView) convertView
					.findViewById(R.id.sgin_txt);
			holder.txt_sgin = (TextView) convertView
					.findViewById(R.id.day_sgin);
			holder.lay_sgin = (LinearLayout) convertView
					.findViewById(R.id.lay_sign);
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}
		// 0 means the day is not signed yet; any other value shows the signed image with 10dp
		// horizontal padding.
		if(signStates[position] == 0) {
			holder.img_sgin_img.setImageResource(R.drawable.sign_no);
			holder.txt_sgin_txt.setText(signDays[position]);
		}else {
			holder.img_sgin_img.setPadding(ScreenUtils.dpToPxInt(10), 0, ScreenUtils.dpToPxInt(10), 0);
			holder.img_sgin_img.setImageResource(R.drawable.sign_yes);
			holder.txt_sgin_txt.setText(""+signDays[position]);
		}
		// Position 0 is labelled day 1, position 6 day 7.
		holder.txt_sgin.setText((position+1) + "天");
		return convertView;
	}

	class GridItemHolder {
		protected ImageView img_sgin_img;
		protected TextView txt_sgin_txt;
		protected TextView txt_sgin;
		protected LinearLayout lay_sgin;
	}


}
