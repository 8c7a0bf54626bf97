/*
 * Bottom dialog that lists the available fonts and follows their downloads. onCreate makes sure
 * the font directory exists and loads the font list, which initView hands to FontAdapter. The
 * adapter calls back into downloadFont through the FontDownloadListener interface. Progress,
 * success and failure then arrive as bus events, which update a row's progress bar or a font's
 * state and redraw the list.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.adapter.FontAdapter;
import com.sollalix.zhuishushenqi.listener.FontDownloadListener;
import com.sollalix.zhuishushenqi.event.PositionEvent;
import com.sollalix.zhuishushenqi.event.SelectedIndexEvent;
import com.sollalix.zhuishushenqi.event.SizeEvent;
import com.sollalix.zhuishushenqi.model.FontDataModel;
import com.sollalix.zhuishushenqi.reader.txtreader.base.BaseDialogFragment;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.FontApi;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;
import com.sollalix.zhuishushenqi.util.font.FontManager;

import java.util.ArrayList;

public class NewFontSettingDialog extends BaseDialogFragment
		implements View.OnClickListener, FontDownloadListener {
	private TextView imgClickView;
	private ListView fontList;
	private FontAdapter fontAdapter;
	/**
	 * The empty list is replaced in onCreate by FontManager.getFontList, and initView passes the
	 * field's value at that point to the adapter.
	 */
	private ArrayList<FontDataModel> fonts = new ArrayList<>();
	private int themeStyle;

	@Override
	protected final void initView(View contentView) {
		this.fontList = ((ListView) contentView.findViewById(R.id.lv_font));
		this.imgClickView = ((TextView) contentView.findViewById(R.id.img_click));
		this.imgClickView.setOnClickListener(this);
		// themeStyle comes from onCreate, so the adapter can follow the dialog's day or night
		// style.
		this.fontAdapter = new FontAdapter(getActivity(), this.themeStyle, this.fonts, this);
		this.fontList.setAdapter(this.fontAdapter);
	}

	@Override
	public void onClick(View v) {
	}

	public static NewFontSettingDialog newInstance() {
		return new NewFontSettingDialog();
	}

	@Override
	public final int getAnimationRes() {
		return R.style.FontSettingDialogAnimation;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.ll_layout_font_activity;
	}

	// full width, two thirds of the screen height
	@Override
	protected final int[] getWindowSize() {
		return new int[] { -1, AdvertHelper.getScreenSize(getActivity())[1] * 2 / 3 };
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Night mode picks the YJ style and day mode the DF one; setStyle's 1 is DialogFragment's
		// no-title style.
		this.themeStyle = (ReaderSettingController.isNightMode() ? R.style.New_Bottom_Dialog_YJ
				: R.style.New_Bottom_Dialog_DF);
		setStyle(1, this.themeStyle);
		// Runs before getFontList, so the directory exists when the list is built.
		FontManager.ensureFontDir();
		this.fonts = FontManager.getFontList();
	}

	@Override
	public final void downloadFont(Object data, int position) {
		FontDataModel model = (FontDataModel) data;
		// The first argument is not passed on. Only the model and its position reach the
		// download.
		FontApi.downloadFont("", model, position);
	}

	@Override
	public final void onFontSaved(String fontName) {
		// Updates the states in fonts for the saved font name, then asks the adapter to redraw its
		// rows.
		FontManager.updateFontStates(this.fonts, fontName);
		this.fontAdapter.notifyDataSetChanged();
	}

	@Subscribe
	public void OnProgressEvent(SizeEvent progressEvent) {
		if (progressEvent != null) {
			int progress = progressEvent.getWidth();
			int position = progressEvent.getHeight();
			try {
				// position is used as a child index of the ListView. When no child exists there,
				// getChildAt gives null, the resulting exception is caught and the update is
				// dropped, so a progress bar is set only for a row currently laid out.
				Object tag = this.fontList.getChildAt(position).getTag();
				if ((tag instanceof FontAdapter.FontViewHolder))
					((FontAdapter.FontViewHolder) tag).progressBar
							.setProgress(progress);
			} catch (Exception e) {
			}
		}
	}

	@Subscribe
	public void OnSuccessEvent(SelectedIndexEvent successEvent) {
		// Sets the downloaded font at the event's index to state 2, then redraws the rows.
		this.fonts.get(successEvent.getIndex()).setState(2);
		this.fontAdapter.notifyDataSetChanged();
	}

	@Subscribe
	public void onFailureEvent(PositionEvent failedEvent) {
		// On a failed download the font at the event's position goes to state 1, then the rows are
		// redrawn.
		this.fonts.get(failedEvent.getPosition()).setState(1);
		this.fontAdapter.notifyDataSetChanged();
	}
}
