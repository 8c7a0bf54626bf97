/*
 * Receives image load results for one ImageTag. On success or failure it stores a bitmap on the
 * tag and then calls the processor's listener. On failure the bitmap comes from a bundled
 * drawable, so the tag always ends up with an image. A cancelled load neither sets a bitmap nor
 * calls the listener.
 */
package com.sollalix.zhuishushenqi.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sollalix.zhuishushenqi.R;

final class ImageLoadCallback implements ImageLoadingListener {

	private BookSpanProcessor.ImageTag tag;
	/**
	 * Set by loadImages to the batch's tag count, not to this tag's position.
	 */
	private int index;
	private BookSpanProcessor processor;

	ImageLoadCallback(BookSpanProcessor processor, BookSpanProcessor.ImageTag t, int index) {
		this.processor = processor;
		this.tag = t;
		this.index = index;
	}

	public final void onLoadingCancelled(String arg0, View arg1) {
		
	}

	public final void onLoadingComplete(String arg0, View arg1, Bitmap bmp) {
		tag.setBitmap(bmp);
		processor.listener.onSpanUpdated(index);
	}

	public final void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		Bitmap img = BitmapFactory.decodeResource(processor.context.getResources(), R.drawable.whimper);
		tag.setBitmap(img);
		processor.listener.onSpanUpdated(index);
	}

	public final void onLoadingStarted(String arg0, View arg1) {
		
	}
	
}
