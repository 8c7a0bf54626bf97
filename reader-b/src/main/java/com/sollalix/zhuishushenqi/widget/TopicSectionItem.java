/*
 * Section header row that inflates the topic header layout into the content area supplied by
 * DividerSection. It binds the icon and label with ButterKnife, then fills them from the label and
 * icona XML attributes.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollalix.zhuishushenqi.R;

public class TopicSectionItem extends DividerSection {
	@BindView(R.id.icon)
	ImageView mIcon;
	@BindView(R.id.label)
	TextView mLabel;

	public TopicSectionItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.home_topic_header_item,
				getContentLayout());
		ButterKnife.bind(this);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.TopicSectionItem);
		String label = array.getString(R.styleable.TopicSectionItem_label);
		mLabel.setText(label);
		// A missing icona attribute yields 0, and setImageResource(0) leaves the icon with no
		// drawable.
		int icon = array.getResourceId(R.styleable.TopicSectionItem_icona, 0);
		mIcon.setImageResource(icon);
		array.recycle();
	}
}
