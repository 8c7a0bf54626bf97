/*
 * Turns a text that holds {{...}} tags and 《》 titles into a styled SpannableString. The
 * constructors call buildSpans, which parses book tags, styles titles and sets spans on the shared
 * text field. Image tags first get a placeholder span and start an asynchronous download.
 * ImageLoadCallback stores each bitmap on its ImageTag and calls the SpanUpdateListener, after
 * which applyImageSpans can put the loaded bitmaps into the same ranges. Book tags become either a
 * rendered card image (showBookCards) or a clickable <<title>> link, and exposures are recorded
 * when an exposure page is given.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.span.BookClickSpan;
import com.sollalix.zhuishushenqi.span.ImageClickSpan;
import com.sollalix.zhuishushenqi.span.TitleSpan;
import com.sollalix.zhuishushenqi.model.BookDetailRange;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.util.ExposureTracker;
import com.sollalix.zhuishushenqi.widget.CoverView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookSpanProcessor {
	/**
	 * Every span offset refers to this instance; replaceBookTitles may swap it for a new string,
	 * which drops all spans set before the swap.
	 */
	protected SpannableString text;
	/**
	 * Filled by buildSpans; the image callbacks write into these same objects, so applyImageSpans
	 * must be given this list.
	 */
	public ArrayList<ImageTag> imageTags;
	protected Context context;
	private boolean showBookCards;
	private List<BookTitleRange> bookTitleRanges;
	private ArrayList<BookDetailRange> bookRanges;
	private String sourcePage;
	private String sourceTag;
	private String sourceRef;
	private String exposurePage;
	private String exposureType;
	private String extra;

	/**
	 * Gets the value that each ImageLoadCallback holds once its image has loaded or failed.
	 */
	public interface SpanUpdateListener {
		public void onSpanUpdated(int index);
	}

	/**
	 * Read directly by ImageLoadCallback with no null check, so it must be set before any image
	 * load completes.
	 */
	SpanUpdateListener listener;

	public final void setListener(SpanUpdateListener listener) {
		this.listener = listener;
	}

	public BookSpanProcessor(Context context, String text,
			boolean showBookCards, String sourcePage, String sourceTag,
			String sourceRef, String exposurePage, String exposureType,
			String extra) {
		this.context = context;
		this.text = new SpannableString(text);
		this.showBookCards = showBookCards;
		this.sourcePage = sourcePage;
		this.sourceTag = sourceTag;
		if (sourceRef != null) {
			this.sourceRef = sourceRef;
		}
		this.exposurePage = exposurePage;
		this.exposureType = exposureType;
		this.extra = extra;
		buildSpans();
	}

	public BookSpanProcessor(Context context, String text, boolean showBookCards) {
		this.context = context;
		this.text = new SpannableString(text);
		this.showBookCards = showBookCards;
		buildSpans();

	}

	/**
	 * Leaves every field unset and does not run buildSpans, so text stays null until a subclass
	 * assigns it.
	 */
	public BookSpanProcessor() {
	}

	/**
	 * Order matters: title and image spans use offsets into the current text, so book ranges are
	 * parsed and replaceBookTitles swaps text for its new string before any span is set.
	 */
	protected void buildSpans() {

		// 查找书卡
		bookRanges = parseBookRanges();
		if (!showBookCards && bookRanges.size() > 0) {
			// 书列表：改为<<鬼吹灯>>
			text = replaceBookTitles();
		}

		// 《》中间的加标题样式
		List<BookTitleRange> books = new ArrayList<BookTitleRange>();
		// The scan is a small state machine: mode 0 looks for 《, and mode equal to the char value
		// of 《 looks for 》. A second 《 inside an open title is ignored.
		int mstart = 0;
		int mode = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (mode == 0) {
				if (c == '《') {
					mstart = i;
					mode = '《';
				}
			} else if (mode == '《') {
				if (c == '》') {
					int len = i - mstart;
					// Keeps a title only when the gap between the marks is under 20. For example,
					// 《鬼吹灯》 at 0..4 gives len 4, title 鬼吹灯, start 0 and end 4. A longer gap is
					// dropped, but the scan still resets.
					if (len < 20) {
						books.add(new BookTitleRange(text.toString().substring(
								mstart + 1, i), mstart, i));
					}
					mode = 0;
					mstart = 0;
				}
			}
		}
		bookTitleRanges = books;
		// 给加粗的字体加样式
		applyTitleSpans(bookTitleRanges);
		// 查找到{{}}， 获取图片url
		imageTags = findImageTags();
		// 给image url 解码

		decodeUrls(imageTags);

		// loadImages is only called when the list is non-empty; with no image tags the listener is
		// never called.
		if (imageTags.size() > 0) {
			loadImages(imageTags);
		}
		// The two modes are exclusive. Cards cover the original {{...}} ranges, while links cover
		// the <<...>> ranges in the replaced text.
		if (showBookCards) {
			// 添加书卡
			if (bookRanges.size() > 0) {
				addBookCards(bookRanges);
			}
		} else {
			if (bookRanges.size() > 0) {
				// 给书名加监听与样式与书卡两个方案其中之一
				applyBookLinks(bookRanges);
			}
		}

	}

	/**
	 * Renders each book range as an off-screen view and sets it as a clickable image over that
	 * tag's range. The index starts at 1 and gives both the exposure position and the span's
	 * position label.
	 */
	private void addBookCards(ArrayList<BookDetailRange> bookRanges) {

		{
			int index = 1;
			for (BookDetailRange r : bookRanges) {
				View view = View.inflate(context,
						R.layout.answer_detail_bookview, null);
				CoverView appcover = (CoverView) view.findViewById(R.id.cover);
				TextView title = (TextView) view.findViewById(R.id.title);
				TextView author = (TextView) view.findViewById(R.id.author);
				TextView followCount = (TextView) view
						.findViewById(R.id.followcount);
				TextView wordCount = (TextView) view
						.findViewById(R.id.book_count);
				TextView remain = (TextView) view.findViewById(R.id.remain);
				{
					appcover.setImageUrl(ApiService.IMAGE_BASE_URL + r.getCover()
							+ "-coverxxl", R.drawable.cover_default);
					title.setText(r.getBookTitle());
					author.setText(r.getAuthor());
					followCount.setText(String.format("%s人气", AdvertHelper
							.formatFollowerCount(r.getLatelyFollower())));
					wordCount.setText(String.format("%s字", AdvertHelper
							.formatWordCount(r.getWordCount())));
					remain.setText(r.getRetentionRatio() + "%留存");

					// The card is 90% of the screen width by 130dp. For example, a 1080px-wide
					// screen gives a 972px card.
					int w = AdvertHelper.getScreenSize(context)[0];
					int h = AdvertHelper.dpToPx(context, 130);
					view.layout(0, 0, w * 9 / 10, h);

					// Both specs are EXACTLY, so the view measures to exactly these sizes and the
					// second layout uses them for the bitmap size.
					int mesurewidth = MeasureSpec.makeMeasureSpec(w * 9 / 10,
							MeasureSpec.EXACTLY);
					int mesureheight = MeasureSpec.makeMeasureSpec(h,
							MeasureSpec.EXACTLY);

					view.measure(mesurewidth, mesureheight);

					view.layout(0, 0, view.getMeasuredWidth(),
							view.getMeasuredHeight());

					Bitmap bmp = Bitmap.createBitmap(view.getWidth(),
							view.getHeight(), Bitmap.Config.ARGB_4444);
					Canvas canvas = new Canvas(bmp);
					Drawable bgDrawable = view.getBackground();
					// Draws the view background, or white when the view has none, before the view
					// draws itself onto the bitmap.
					if (bgDrawable != null) {
						bgDrawable.draw(canvas);
					} else {
						canvas.drawColor(Color.WHITE);
					}
					view.draw(canvas);

					// An exposure is recorded only when an exposure page was passed to the
					// constructor.
					if (exposurePage != null) {
						BookExposureBean bean = new BookExposureBean("1006",
								"Q42", r.getBookId(), r.getBookTitle(),
								exposurePage, "0", index);
						ExposureTracker.getInstance().addExposure(bean);
					}

					text.setSpan(new ImageClickSpan(context, bmp, r,
							sourcePage, sourceTag,
							sourceRef, index + ""),
							r.getFrom(), r.getTo(),
							SpannableString.SPAN_INCLUSIVE_INCLUSIVE);

					++index;

				}

			}
		}
	}

	/**
	 * Matches each <<...>> in order and assigns its offsets to the book range at the same index,
	 * so the Nth link pairs with the Nth parsed book that has a title. More matches than books
	 * makes get throw, and
	 * that exception is caught.
	 */
	private void applyBookLinks(ArrayList<BookDetailRange> bookRanges) {

		try {
			ArrayList<BookDetailRange> linked = new ArrayList<BookDetailRange>();
			for (BookDetailRange b : bookRanges) {
				if (b.getBookTitle() != null) {
					linked.add(b);
				}
			}
			// Keeps only books with a title. Other books got no <<...>> in replaceBookTitles, so
			// leaving them in would shift the pairing by index.
			bookRanges = linked;
			String str = text.toString();

			// The non-greedy match stops at the first >>, so <<A>> text <<B>> gives two matches,
			// not one.
			Pattern pattern = Pattern.compile("\\<\\<.+?\\>\\>");
			Matcher matcher = pattern.matcher(str);

			int i = 0;
			while (matcher.find()) {

				BookDetailRange r = bookRanges.get(i);

				// Overwrites the {{...}} offsets from parseBookRanges with the offsets in the
				// replaced text, which are the ones the spans need.
				r.setFrom(matcher.start(0));
				r.setTo(matcher.end(0));

				if (exposurePage != null && exposureType != null) {
					BookExposureBean bean = new BookExposureBean("1006",
							exposureType, r.getBookId(), r.getBookTitle(),
							exposurePage, "0", i + 1);
					ExposureTracker.getInstance().addExposure(bean);
				}

				++i;
			}

			// Sets a span for every titled book, including any that got no match and so still
			// carry their original tag offsets.
			int j = 0;
			for (BookDetailRange r : bookRanges) {

				text.setSpan(new BookClickSpan(context, r, sourcePage,
						sourceTag, sourceRef, (j + 1) +"", exposurePage,
						exposureType, extra), r.getFrom(), r.getTo(),
						SpannableString.SPAN_INCLUSIVE_INCLUSIVE);

				++j;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Rebuilds the text with each book tag that has a title reduced to <<title>>, and returns it
	 * without spans. Each tag is found and checked before any replacement, so every matcher offset
	 * refers to the unchanged string.
	 */
	private SpannableString replaceBookTitles() {

		String str = text.toString();

		Pattern pattern = Pattern.compile("\\{\\{.+?\\}\\}");
		Matcher matcher = pattern.matcher(str);

		ArrayList<String> tags = new ArrayList<String>();
		while (matcher.find()) {
			String tag = str.substring(matcher.start(0), matcher.end(0));
			if (tag.contains("type:book") && tag.contains("title:")) {
				tags.add(tag);
			}
		}

		for (String tag : tags) {
			String[] props = tag.split(",");

			for (String prop : props) {

				if (prop.contains("title")) {
					// String.replace swaps every copy of an identical tag at once. For example,
					// {{type:book,title:鬼吹灯,id:1}} becomes <<鬼吹灯>>.
					str = str.replace(tag, "<<" + prop.split(":")[1] + ">>");
				}
			}
		}

		SpannableString dest = new SpannableString(str);
		return dest;

	}

	/**
	 * Builds one BookDetailRange per {{...}} tag that contains both type:book and id:. Each range
	 * keeps the tag's start and exclusive end offsets. Any exception stops the loop: the ranges
	 * collected so far are returned, and the tag that failed is not added.
	 */
	private ArrayList<BookDetailRange> parseBookRanges() {
		ArrayList<BookDetailRange> bookRanges = new ArrayList<BookDetailRange>();
		String str = text.toString();
		Pattern pattern = Pattern.compile("\\{\\{.+?\\}\\}");
		Matcher matcher = pattern.matcher(str);

		try {
			while (matcher.find()) {
				String tag = str.substring(matcher.start(0), matcher.end(0));
				if (!tag.contains("type:book") || !tag.contains("id:")) {
					continue;
				}

				BookDetailRange r = new BookDetailRange();

				r.setFrom(matcher.start(0));
				r.setTo(matcher.end(0));

				String[] props = tag.split(",");

				for (String prop : props) {

					// Properties are tested in this order, and each one takes only the first
					// branch it matches.
					if (prop.contains("id:")) {
						r.setBookId(prop.split(":")[1]);
					} else if (prop.contains("title:")) {
						r.setBookTitle(prop.split(":")[1]);
					} else if (prop.contains("author")) {
						r.setAuthor(prop.split(":")[1]);
					} else if (prop.contains("cover:")) {

						// The cover keeps everything after the first colon, so a value with colons
						// survives. The other fields take only the text between the first and
						// second colon.
						String url = prop.substring(prop.indexOf(":") + 1,
								prop.length());
						r.setCover(url);
					} else if (prop.contains("latelyFollower:")) {
						r.setLatelyFollower(Integer
								.parseInt(prop.split(":")[1]));
					} else if (prop.contains("wordCount:")) {
						r.setWordCount(Integer.parseInt(prop.split(":")[1]));
					} else if (prop.contains("retentionRatio:")) {
						// Drops the last two characters before parsing. For example,
						// retentionRatio:45.3}} yields 45.3.
						double ratio = Double.parseDouble((prop.split(":")[1])
								.substring(0,
										prop.split(":")[1].length() - 2));
						r.setRetentionRatio(ratio);
					}

				}
				bookRanges.add(r);

			}

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (NumberFormatException n) {
			n.printStackTrace();
		} catch (
		Exception e) {
			e.printStackTrace();
		}

		return bookRanges;
	}

	/**
	 * start is the index of 《 and end is the index of 》, both inclusive, which is why
	 * applyTitleSpans adds 1 to end.
	 */
	public final class BookTitleRange {
		private int start;
		private int end;

		BookTitleRange(String text, int start, int end) {
			this.start = start;
			this.end = end;
		}

		public final int getStart() {
			return start;
		}

		public final int getEnd() {
			return end;
		}
	}

	/**
	 * Holds one {{...}} image tag: its raw text, its decoded URL, its offsets (end exclusive) and
	 * the bitmap set later by the image callback.
	 */
	public final class ImageTag {

		private String tagText;
		private String url;
		private Bitmap bitmap;
		private int end;
		private int start;

		ImageTag() {

		}

		public final int getStart() {
			return start;
		}

		public final void setStart(int start) {
			this.start = start;
		}

		public final int getEnd() {
			return end;
		}

		public final void setEnd(int end) {
			this.end = end;
		}

		public final String getTagText() {
			return tagText;
		}

		public final void setTagText(String tagText) {
			this.tagText = tagText;
		}

		public final String getUrl() {
			return url;
		}

		public final void setUrl(String url) {
			this.url = url;
		}

		public final Bitmap getBitmap() {
			return bitmap;
		}

		public final void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

	}

	/**
	 * Each bitmap is scaled through AdvertHelper.scaleBitmap and set over the tag's range, so
	 * every tag needs its bitmap loaded first.
	 */
	public final void applyImageSpans(ArrayList<ImageTag> tags) {

		for (ImageTag t : tags) {
			Bitmap bg = AdvertHelper.scaleBitmap(t.getBitmap(), context);

			text.setSpan(new ImageSpan(context, bg), t.getStart(), t.getEnd(),
					SpannableString.SPAN_INCLUSIVE_INCLUSIVE);

		}

	}

	/**
	 * Each tag gets a scaled placeholder span at once, so the text lays out before the downloads
	 * finish. Downloads target the screen size, skip memory and disk caches, and decode as
	 * RGB_565.
	 */
	private void loadImages(ArrayList<ImageTag> tags) {

		final int len = tags.size();

		for (final ImageTag t : tags) {

			Bitmap bg = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.dafalt);
			bg = AdvertHelper.scaleBitmap(bg, context);

			text.setSpan(new ImageSpan(context, bg), t.getStart(), t.getEnd(),
					SpannableString.SPAN_INCLUSIVE_INCLUSIVE);

			ImageSize size = new ImageSize(
					AdvertHelper.getScreenSize(context)[0],
					AdvertHelper.getScreenSize(context)[1]);

			NonViewAware imageAware = new NonViewAware(size,
					ViewScaleType.FIT_INSIDE);

			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(false).cacheOnDisc(false)
					.bitmapConfig(Config.RGB_565).build();
			// Passes len, the total tag count, so every callback for this batch reports the same
			// number.
			ImageLoader.getInstance().displayImage(t.getUrl(), imageAware,
					options, new ImageLoadCallback(this, t, len));

		}
	}

	/**
	 * Only the part between the first and second colon is kept, then URL-decoded. For example,
	 * url:abc%2Fd}} becomes abc/d. A value with no colon part gets emptyUrl. An exception ends
	 * decoding for all later tags.
	 */
	private static void decodeUrls(ArrayList<ImageTag> tags) {
		try {
			for (ImageTag t : tags) {
				String tag = t.getTagText();

				String[] props = tag.split(",");

				for (int i = 0; i < props.length; i++) {
					String s = props[i];

					if (s.contains("url:")) {
						if (s.endsWith("}}")) {
							s = s.substring(0, s.length() - 2);
						}

						String[] url = s.split(":");
						if (url != null && url.length < 2) {
							t.setUrl("emptyUrl");
						} else {
							String urlUtf8 = URLDecoder.decode(url[1], "utf-8");
							t.setUrl(urlUtf8);
						}

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Offsets come from the current text, so this must run after any replaceBookTitles swap.
	 */
	private ArrayList<ImageTag> findImageTags() {
		ArrayList<ImageTag> tags = new ArrayList<ImageTag>();

		String str = text.toString();
		Pattern pattern = Pattern.compile("\\{\\{.+?\\}\\}");
		Matcher matcher = pattern.matcher(str);

		while (matcher.find()) {

			ImageTag t = new ImageTag();
			t.setStart(matcher.start(0));
			t.setEnd(matcher.end(0));
			String tag = str.substring(t.getStart(), t.getEnd());

			if (tag.contains("type:image") && tag.contains("url:")) {
				t.setTagText(tag);

				tags.add(t);
			}

		}
		return tags;
	}

	private void applyTitleSpans(List<BookTitleRange> books) {
		for (BookTitleRange b : books) {
			text.setSpan(new TitleSpan(context, b), b.getStart(), b.getEnd()
					+ 1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
		}
	}

	/**
	 * Returns the live instance, which later span calls keep changing.
	 */
	public final SpannableString getText() {
		return text;
	}
}
