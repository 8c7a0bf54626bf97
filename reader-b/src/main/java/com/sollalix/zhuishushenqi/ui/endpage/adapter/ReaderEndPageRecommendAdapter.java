/*
 * Fills a RecyclerView with recommended books, binding each BooksBean into a cover, title, author,
 * comment, read ratio and action button. Entries flagged as empty views become blank fixed-width
 * spacers. Binding a real row also records an exposure event. Each row gets a ButtonClickListener
 * and an ItemClickListener, which read the adapter's package-visible context, layout id and
 * listener fields. The button's label, background and action code depend on the free-limit flag,
 * the supplied shelf id list and the local read-record lookup.
 */
package com.sollalix.zhuishushenqi.ui.endpage.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitRecommendModel.BooksBean;
import com.sollalix.zhuishushenqi.reader.txtreader.image.GlideImageLoader;
import com.sollalix.zhuishushenqi.ui.endpage.activity.MoreRelatedBookActivity;
import com.sollalix.zhuishushenqi.ui.endpage.activity.ReaderEndPageActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ExposureTracker;

import java.util.List;

public class ReaderEndPageRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;

    /**
     * Besides choosing the inflated row, this layout id selects the exposure source and the
     * position numbering, both here and in ItemClickListener.
     */
    int itemLayoutRes;
    private List<BooksBean> books;
    /**
     * Ids of books treated as already on the shelf; read only on the free-limit path.
     */
    private List<String> bookIds;
    private boolean freeLimit;
    private LayoutInflater inflater;
    OnItemButtonClickListener buttonClickListener;

    /**
     * One span is shared by every row; it replaces the leading placeholder character of each
     * comment with the start icon.
     */
    private ImageSpan startIconSpan;

    public ReaderEndPageRecommendAdapter(Context context, @LayoutRes int itemLayoutRes) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutRes = itemLayoutRes;
        this.startIconSpan = new ImageSpan(this.context, R.drawable.ic_reader_end_page_book_comment_start, ImageSpan.ALIGN_BASELINE);

    }

    public final List<BooksBean> getBooks() {
        return this.books;
    }

    public final void setBooks(List<BooksBean> books) {
        this.books = books;
    }

    public final void setButtonClickListener(OnItemButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public final void setFreeLimit(boolean freeLimit) {
        this.freeLimit = freeLimit;
    }

    public final void setBookIds(List<String> bookIds) {
        this.bookIds = bookIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is a real book row. It is inflated without a parent, so the layout_ attributes on
        // the XML root are not applied.
        if (viewType == 1) {
            View view = inflater.inflate(this.itemLayoutRes, null);
            return new RecommendBookViewHolder(view);
        }
        if (viewType == 2) {
            View emptyView = new View(context);
            ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(AccountUtils.dpToPx(ZSReaderSDK.getInstance(), 34.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            emptyView.setLayoutParams(params);
            return new EmptyViewHolder(emptyView);

        }

        // Any other type gets a spacer half the screen width minus 200 dp wide. For example, a
        // 1080 px screen at 3x density gives (1080 - 600) / 2 = 240 px.
        View emptyView = new View(context);
        ViewGroup.LayoutParams params = new RecyclerView.LayoutParams((AdvertHelper.getScreenWidth() - AccountUtils.dpToPx(ZSReaderSDK.getInstance(), 200.0F)) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(params);
        return new EmptyViewHolder(emptyView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Spacers have nothing to bind; a null or empty list, or a null entry, also leaves the row
        // untouched.
        if (holder instanceof EmptyViewHolder) {
            return;
        }
        if (this.books == null) {
            return;
        }
        if (this.books.size() == 0) {
            return;
        }
        final BooksBean book = this.books.get(position);
        if (book == null) {
            return;
        }
        // Exposure is logged on every bind, so a row scrolled back into view is reported again.
        if (!book.isEmptyView()) {
            String source = null;
            String type = null;
            // The more-related layout uses source "1" with a 1-based position, and the end-page
            // layout uses source "0" with a 0-based position. So position 0 logs type "1" or "0";
            // other layouts log nulls.
            if (this.itemLayoutRes == R.layout.reader_end_page_more_related_recycler_item) {
                //更多书籍
                source = "1";
                type = String.valueOf(position + 1);
            } else if (this.itemLayoutRes == R.layout.reader_end_page_recommend_recycler_item) {
                source = "0";
                type = String.valueOf(position);
            }
            // Same rule as ItemClickListener: a host count above 0, e.g. 15, gives 限时免费领15秒, and
            // anything else gives "-1".
            int limitSecond = 0;
            if (context instanceof ReaderEndPageActivity) {
                limitSecond = ((ReaderEndPageActivity) context).getRecommendCount();
            } else if (context instanceof MoreRelatedBookActivity) {
                limitSecond = ((MoreRelatedBookActivity) context).getRecommendCount();
            }
            String extra;
            if (limitSecond > 0) {
                extra = "限时免费领" + limitSecond + "秒";
            } else {
                extra = "-1";
            }
            BookExposureBean bookExposureBean = new BookExposureBean
                    ("1006", "1001"
                            , book.getId(), book.getTitle(), "-1", source,
                            type, extra);
            ExposureTracker.getInstance().track(bookExposureBean);
        }

        RecommendBookViewHolder viewHolder = (RecommendBookViewHolder) holder;
        GlideImageLoader.loadRoundedImage(book.getFullCoverUrl(), viewHolder.coverView, R.drawable.cover_default, 2);
        viewHolder.titleView.setText(book.getTitle());

        viewHolder.authorView.setText(book.getAuthor());
        // The comment is used when it is non-empty; otherwise the short intro is used.
        String thumbnailComment = TextUtils.isEmpty(book.getComment()) ? book.getShortIntro() : book.getComment();
        if (null != thumbnailComment) {
            // A "0" placeholder is put in front of the text, and the span over index 0..1 draws
            // the icon in its place, giving icon, space, text.
            SpannableString comment = new SpannableString(0 + " " + thumbnailComment);
            comment.setSpan(this.startIconSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            viewHolder.commentView.setText(comment);
        }
        viewHolder.readRatioView.setText(this.context.getString(R.string.reader_end_page_book_read_radio, String.valueOf(book.getOtherReadRatio())));

        //购买功能性开关
        if (book.isDealBookEnable()) {
            viewHolder.buttonView.setEnabled(true);
        } else {
            viewHolder.buttonView.setEnabled(false);
        }

        boolean onShelf;
        if (bookIds != null && bookIds.contains(book.getId())) {
            onShelf = true;
        } else {
            onShelf = false;
        }
        // Action code passed to the button listener: 1 for a free book on the free-limit path, 0
        // for a non-free one there, 2 for the add label, and 3 in every other branch.
        int buttonType = 3;
        // Only books missing from bookIds take the free-limit path. A free book shows its free
        // count in the label.
        if (freeLimit && !onShelf) {
            if (book.isFree()) {
                viewHolder.buttonView.setBackgroundResource(R.drawable.bg_reader_end_page_book_button_enable);
                viewHolder.buttonView.setText(this.context.getString(R.string.reader_end_page_book_button_free_limit, String.valueOf(book.getFreeNum())));
                buttonType = 1;
            } else {
                viewHolder.buttonView.setBackgroundResource(R.drawable.bg_reader_end_page_book_button_disable);
                viewHolder.buttonView.setText(this.context.getString(R.string.reader_end_page_book_button_free_limit_disable));
                buttonType = 0;
            }
        } else {
            // Outside the free-limit path, shelf state is read again from the local read records,
            // and that result replaces the bookIds check.
            if (BookReadRecordHelper.getInstance().getOnShelf(book.getId()) != null) onShelf = true;
            else onShelf = false;
            if (onShelf) {
                viewHolder.buttonView.setBackgroundResource(R.drawable.bg_reader_end_page_book_button_disable);
                viewHolder.buttonView.setText(this.context.getString(R.string.book_info_remove_book));
            } else {
                // A book not on the shelf gets the add label and code 2 only when dealing is
                // enabled; otherwise it shows the remove label with code 3.
                if (book.isDealBookEnable()) {
                    viewHolder.buttonView.setBackgroundResource(R.drawable.bg_reader_end_page_book_button_enable);
                    viewHolder.buttonView.setText(this.context.getString(R.string.book_info_add_book));
                    buttonType = 2;
                } else {
                    viewHolder.buttonView.setBackgroundResource(R.drawable.bg_reader_end_page_book_button_disable);
                    viewHolder.buttonView.setText(this.context.getString(R.string.book_info_remove_book));
                }
            }
        }

        // Fresh listeners are attached on every bind, so a recycled view reports its current
        // position, book and code.
        viewHolder.buttonView.setOnClickListener(new ButtonClickListener(this, viewHolder, position, buttonType, book));
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, book, position));
    }

    @Override
    public int getItemCount() {
        if (books == null) return 0;
        return books.size();
    }

    public int getItemViewType(int position) {
        // books is non-null whenever RecyclerView calls this, because getItemCount returns 0 for a
        // null list.
        if (books.get(position).isEmptyView()) return 2;
        return 1;
    }

    public interface OnItemButtonClickListener {
        void onItemButtonClick(View view, int position, int type, BooksBean book);
    }

    static final class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class RecommendBookViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverView;
        private TextView titleView;
        private TextView authorView;
        private TextView commentView;
        public TextView buttonView;
        private TextView readRatioView;

        public RecommendBookViewHolder(View itemView) {
            super(itemView);
            this.coverView = (ImageView) itemView.findViewById(R.id.iv_book_cover);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_book_title);
            this.authorView = (TextView) itemView.findViewById(R.id.tv_book_author);
            this.commentView = (TextView) itemView.findViewById(R.id.tv_book_comment);
            this.buttonView = (TextView) itemView.findViewById(R.id.tv_book_button);
            this.readRatioView = (TextView) itemView.findViewById(R.id.tv_book_read_radio);
        }
    }
}
