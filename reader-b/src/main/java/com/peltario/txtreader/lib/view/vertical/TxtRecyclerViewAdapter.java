/*
 * Adapts a list of TextPage objects into RecyclerView rows for the vertical reader, where each
 * page becomes either a text row or an extra row chosen by the page's pagerType. Text rows are
 * built from item_recycler_vertical with an optional ad view obtained from the manager's reader
 * listener. On bind, they are styled from Setting: colour, font size, line spacing, typeface and
 * traditional-script conversion. Binding also sizes the text view to the page's laid-out lines,
 * refreshes the VerticalReaderLayout chrome and places the ad. The page list is replaced, appended
 * to or cleared through the mutators, each followed by notifyDataSetChanged.
 */
package com.peltario.txtreader.lib.view.vertical;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltario.txtreader.lib.R;
import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.reader.ReaderTypeface;
import com.peltario.txtreader.lib.reader.ReaderViewManager;
import com.peltario.txtreader.lib.settings.FontType;
import com.peltario.txtreader.lib.settings.PagerType;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.settings.Theme;
import com.peltario.txtreader.lib.utils.DensityUtil;
import com.peltario.txtreader.lib.utils.TypefaceUtils;
import com.peltario.txtreader.lib.utils.ViewUtils;
import com.peltario.txtreader.lib.view.AbsViewLayout;
import com.peltario.txtreader.lib.widget.JustifyTextView;

import java.util.ArrayList;
import java.util.List;

public class TxtRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context mContext;
	private AbsViewLayout viewLayout;
	private ReaderViewManager manager;
	private Setting mSetting;
	private List<TextPage> pages;

	/**
	 * The full constructor starts with an empty mutable list, so addPagers and cleanPagers work
	 * before any setPagers call.
	 */
	public TxtRecyclerViewAdapter(Setting setting, Context context,
			AbsViewLayout viewLayout, ReaderViewManager manager) {
		this.mSetting = setting;
		this.mContext = context;
		this.viewLayout = viewLayout;
		this.manager = manager;
		this.pages = new ArrayList<>();
	}

	/**
	 * This constructor leaves context, setting, layout and manager null, so binding a text row or
	 * creating an extra row needs the other constructor.
	 */
	public TxtRecyclerViewAdapter(List<TextPage> pages) {
		this.pages = pages;

	}

	public void setPagers(List<TextPage> pages) {
		this.pages = pages;
		notifyDataSetChanged();

	}

	public List<TextPage> getPages() {
		return pages;
	}

	public void cleanPagers() {
		if (pages != null) {
			pages.clear();
			notifyDataSetChanged();
		}
	}

	public void addPagers(@NonNull List<TextPage> pages) {

		this.pages.addAll(pages);
		notifyDataSetChanged();

	}

	/**
	 * Inserts pages before the given index and then scrolls the vertical layout's RecyclerView;
	 * viewLayout must be a VerticalReaderLayout or the cast fails.
	 */
	public void addPagers(@IntRange(from = 0) int position,
			@NonNull List<TextPage> pages) {

		// In the scroll call, pages is the parameter, so the target is the inserted block's size:
		// inserting 3 pages at 0 scrolls to index 3, the page that was first before.
		this.pages.addAll(position, pages);
		notifyDataSetChanged();
		((VerticalReaderLayout) viewLayout).mRecyclerView.scrollToPosition(pages.size());
	}

	/**
	 * Returns null instead of throwing for a null or empty list or an index outside 0..size-1.
	 */
	public TextPage getItem(int position) {

		if (pages != null && !pages.isEmpty() && position >= 0
				&& position < pages.size()) {
			return pages.get(position);
		}
		return null;
	}

	@Override
	public int getItemViewType(int position) {


		// A missing page falls back to the text view type, so the text holder is used.
		TextPage pager = getItem(position);
		if (pager != null) {
			return pager.pagerType.type;
		}
		return PagerType.PAGE_TEXT.type;
	}

	public ViewGroup createAdView(){
		ViewGroup adView = null;
		if (manager != null && manager.getReaderListener() != null) {
			adView = ViewUtils.inflateView(manager.getReaderListener()
					.onCreateAdView(), mContext);
		}
		return adView;
	}

	/**
	 * Asks the listener to fill the ad view, then places it by page.adRect: a rect of left 20, top
	 * 300, right 700, bottom 500 gives a 680x200 view with margins 20 and 300.
	 */
	public void loadCurrAd(TextPage page, ViewGroup adView) {
		if (manager != null && manager.getReaderListener() != null) {
			if (page != null && page.adRect != null) {
				manager.getReaderListener().loadAd(adView, page);
				if (adView != null) {
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(page.adRect.width(), page.adRect.height());
					layoutParams.setMargins(page.adRect.left, page.adRect.top, 0, 0);
					adView.setLayoutParams(layoutParams);
				}
			}
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == PagerType.PAGE_TEXT.type) {
			// Inflated without a parent, so layout params are set by hand on the following lines.
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_vertical, null, false);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			if (viewLayout != null) {
				// createAdView returns null when there is no manager or listener, and then no ad
				// view is added.
				ViewGroup adView = createAdView();
				// When viewLayout is present, these FrameLayout params replace the ones set just
				// above.
				view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
				ViewGroup adContainer = (ViewGroup) view.findViewById(R.id.adview);
				if (adView != null) {
					adContainer.addView(adView);
				}
			}
			return new TxtViewHolder(view);
		} else {
			// Any non-text view type inflates the listener's extra layout, which needs a non-null
			// manager and listener.
			return new ExtraViewHolder(LayoutInflater.from(parent.getContext()).inflate(manager.getReaderListener().onCreateExtraView(), parent, false));
		}
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


		TextPage pager = pages.get(position);
		// Text colour is applied first, even for empty pages: a fixed grey under NIGHT_LIGHT,
		// otherwise the configured colour, or black if none is set.
		if (holder instanceof TxtViewHolder) {
			((TxtViewHolder) holder).textView.setTextColor(mSetting.getTheme() == Theme.NIGHT_LIGHT ?
					Color.parseColor("#666666") : (TextUtils.isEmpty(mSetting.getTextColor()) ? Color.parseColor("#000000") : Color.parseColor(mSetting.getTextColor())));
			// Pages with no content keep their previous text, title and ad state, because binding
			// stops here.
			if (pager == null || TextUtils.isEmpty(pager.content)) {
				return;
			}
			// Each bind pushes this page's state into the layout's discuss view, title bar button
			// and progress bar.
			if (viewLayout != null && viewLayout instanceof VerticalReaderLayout) {
				VerticalReaderLayout verticalReaderLayout = (VerticalReaderLayout) viewLayout;
				verticalReaderLayout.setDiscussView(pager);
				verticalReaderLayout.setTitleBarButton();
				verticalReaderLayout.setProgressBar();
			}


			TxtViewHolder txtViewHolder = (TxtViewHolder) holder;
			setTextViewHeight(txtViewHolder.textView, pager);

			CharSequence content = pager.content;
			// Converts content to traditional characters only for display; the TextPage content is
			// left unchanged.
			if (mSetting.getFontType() == FontType.TRADITIONAL) {
				content = TypefaceUtils.simple2Traditional(content.toString());
			}
			final ReaderTypeface typeface = mSetting.getTypeface();

			setBigTitle(txtViewHolder.title, pager, typeface);
			txtViewHolder.textView.setTextPage(pager);
			txtViewHolder.textView.setTextSize(mSetting.getFontSize());
			// Line space is a setting in sp, added as extra pixels between lines with a multiplier
			// of 1.
			txtViewHolder.textView.setLineSpacing(DensityUtil.sp2px(mContext, mSetting.getLineSpace()), 1.0f);
			if (typeface != null) {
				typeface.setTypeface(txtViewHolder.textView, false);
			}
			txtViewHolder.textView.setText(content);
			// Only pages with an adRect show the ad container; others hide it with GONE so it
			// takes no space.
			if (pager.adRect != null) {
				txtViewHolder.adView.setVisibility(View.VISIBLE);
				loadCurrAd(pager, txtViewHolder.adView);
			} else {
				txtViewHolder.adView.setVisibility(View.GONE);
			}

		} else if (holder instanceof ExtraViewHolder) {
			ExtraViewHolder viewHolder = (ExtraViewHolder) holder;
			manager.getReaderListener().onBindingView(viewHolder.itemView, manager.getBook(), 0);//扩展布局进入页数是0
		}
	}

	/**
	 * Shows the chapter title only on pages flagged drawChapterName, indented by the side margin
	 * in dp, with a 30dp gap below and a font size 5 above the body text.
	 */
	public void setBigTitle(TextView mTitle, TextPage mPage, ReaderTypeface typeface){
		if(mTitle == null || mPage == null)return;
		if(mPage.drawChapterName){
			int dp2Px = DensityUtil.dip2px(mContext,mSetting.getSideMargin());
			mTitle.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitle.getLayoutParams();
			params.setMargins(dp2Px, 0, dp2Px, DensityUtil.dip2px(mContext, 30));
			mTitle.setLayoutParams(params);
			mTitle.setText(mPage.titleText);
			mTitle.setTextSize(mSetting.getFontSize()+5);
			if (typeface != null) {
				typeface.setTypeface(mTitle, false);
			}
		}else{
			mTitle.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Fixes the text view height to the vertical span of the page's lines: a first line top of 40
	 * and a last line bottom of 1240 give 1200 px; the bottom margin equals the line space in dp.
	 */
	public void setTextViewHeight(JustifyTextView textView, TextPage pager) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(mContext, mSetting.getLineSpace()));
		// With no lines, the height from the layout is kept.
		if (pager.lines != null && !pager.lines.isEmpty()) {
			layoutParams.height = pager.lines.get(pager.lines.size() - 1).lineRect.bottom - pager.lines.get(0).lineRect.top;
		}
		textView.setLayoutParams(layoutParams);
	}


	@Override
	public int getItemCount() {
		// A null list counts as zero items.
		return pages != null && !pages.isEmpty() ? pages.size() : 0;
	}

	/**
	 * Holds the title, justified body text and ad container of one text row, looked up once per
	 * inflated view.
	 */
	class TxtViewHolder extends RecyclerView.ViewHolder {

		JustifyTextView textView;
		RelativeLayout adView;
		TextView title;

		public TxtViewHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.title);
			textView = (JustifyTextView) itemView.findViewById(R.id.ctv_content);
			adView = (RelativeLayout) itemView.findViewById(R.id.adview);
		}
	}


	class ExtraViewHolder extends RecyclerView.ViewHolder {

		public ExtraViewHolder(View itemView) {
			super(itemView);

		}
	}
}
