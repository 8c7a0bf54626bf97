/*
 * Shows bookshelf entries in a RecyclerView, choosing one of five row layouts per entry.
 * getItemViewType returns the entry's getType() code, onCreateItemViewHolder maps that code to a
 * layout and a holder class, and onBindItemViewHolder picks its branch from the holder's class and
 * reads only the payload that belongs to it. Each holder fills its annotated fields through
 * ButterKnife in its constructor. For example, an entry whose getType() is 2 inflates
 * list_item_shelf_txt into a ShelfTxtViewHolder and is then bound from getTxt().
 */
package com.android.zhuishushenqi.module.booksshelf;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.zhuishushenqi.model.db.dbmodel.AudioRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.advert.toutiao.TouTiaoAdverContainer;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.model.BookFeed;
import com.sollalix.zhuishushenqi.model.BookShelf;
import com.sollalix.zhuishushenqi.ui.SmartImageView;
import com.sollalix.zhuishushenqi.ui.refreshlist.BaseLoadMoreRecyclerAdapter;
import com.sollalix.zhuishushenqi.util.adutil.DaKangAdverContainer;
import com.sollalix.zhuishushenqi.util.DateUtil;
import com.sollalix.zhuishushenqi.widget.BookShelfFlagView;
import com.sollalix.zhuishushenqi.widget.CoverLoadingLayer;
import com.sollalix.zhuishushenqi.widget.CoverView;

import java.util.List;

public class BookShelfRecycleAdapter extends
        BaseLoadMoreRecyclerAdapter<BookShelf, RecyclerView.ViewHolder> {

    public BookShelfRecycleAdapter(List<BookShelf> list) {
        super(list);
    }

    /**
     * The entry's own type code becomes the view type, so RecyclerView only reuses a holder for
     * entries that have the same code.
     */
    @Override
    public int getItemViewType(int position) {
        BookShelf bookShelf = getItem(position);
        return bookShelf.getType();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // while leaving the attaching to RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        View view;
        // Codes 0 to 4 select the book, advert, txt, feed and audio album rows in that order; any
        // other code leaves holder null and returns it as is.
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.list_item_shelf_book, parent, false);
                holder = new ShelfBookViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.list_item_shelf_advert, parent, false);
                holder = new ShelfAdViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.list_item_shelf_txt, parent, false);
                holder = new ShelfTxtViewHolder(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.list_item_shelf_feed, parent, false);
                holder = new ShelfFeedViewHolder(view);
                break;
            case 4:
                view = inflater.inflate(R.layout.list_item_shelf_audio, parent, false);
                holder = new ShelfAlbumViewHolder(view);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public final void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branch order does not matter, because the five holder classes are separate ViewHolder
        // subclasses and at most one instanceof test can match. Each branch dereferences its
        // payload without a null check, so an entry must carry the payload that fits its type
        // code.
        BookShelf bookShelf = getItem(position);
        if (holder instanceof ShelfAdViewHolder) {
            ShelfAdViewHolder viewHolder = (ShelfAdViewHolder) holder;
            Advert advert = bookShelf.getAdvert();
            viewHolder.title.setText(advert.getTitle());
            viewHolder.desc.setText(advert.getDesc());
            viewHolder.flag.setType(advert.getFlagType());
            viewHolder.cover.setImageUrl(advert.getFullImg());
            viewHolder.cover.setDrawingCacheEnabled(true);
            // Both listed advert classes show the ad type image on a red background, and all other
            // adverts hide it; the hide branch is needed because a recycled holder may still show
            // the image from an earlier advert.
            if (advert instanceof TouTiaoAdverContainer.TouTiaoAdvert) {
                viewHolder.adTypeImage.setVisibility(View.VISIBLE);
                viewHolder.adTypeImage.setBackgroundColor(Color.RED);
            } else if (advert instanceof DaKangAdverContainer.DaKangAdvert) {
                viewHolder.adTypeImage.setVisibility(View.VISIBLE);
                viewHolder.adTypeImage.setBackgroundColor(Color.RED);
            } else {
                viewHolder.adTypeImage.setVisibility(View.GONE);
            }
        } else if (holder instanceof ShelfAlbumViewHolder) {
            ShelfAlbumViewHolder albumViewHolder = (ShelfAlbumViewHolder) holder;
            AudioRecord audioRecord = bookShelf.getAlbum();
            albumViewHolder.cover.setImageUrl(audioRecord.getImgUrl(), R.drawable.cover_default);
            albumViewHolder.title.setText(audioRecord.getName());
            // The description line is the formatted last-update time, two tab characters, then the
            // album's own description.
            albumViewHolder.desc.setText(DateUtil.formatTime(audioRecord.getLastUpdate()) + "\t\t" + audioRecord.getDesc());
            albumViewHolder.flag.setType(0);
            // Top marker visibility is set both ways on every bind, which matters because holders
            // are reused across entries.
            albumViewHolder.top.setVisibility(audioRecord.isTop() ? View.VISIBLE : View.GONE);
        } else if (holder instanceof ShelfBookViewHolder) {
            ShelfBookViewHolder bookViewHolder = (ShelfBookViewHolder) holder;
            BookReadRecord book = bookShelf.getBookRecord();
            bookViewHolder.cover.setImageUrl(book.getFullCover(), R.drawable.cover_default);
            bookViewHolder.title.setText(book.getTitle());
            bookViewHolder.desc.setText(book.buildDesc());
            // Unread books get flag type 3 and all others get type 0, so each bind overwrites
            // whatever flag the reused view had.
            if (book.isUnread()) {
                bookViewHolder.flag.setType(3);
            } else {
                bookViewHolder.flag.setType(0);
            }
            bookViewHolder.top.setVisibility(book.isTop() ? View.VISIBLE : View.GONE);
            int readMode = book.getReadMode();
            // A readMode of -1 skips the source lookup; otherwise the downloaded source string is
            // tested for the mode's source name from AdvertHelper, and a null source skips the
            // test.
            if (readMode != -1) {
                String mode = book.getDownloadedSource();
                String currentMode = AdvertHelper.getReadModeSource(readMode);
                if (mode != null && mode.contains(currentMode)) {
                    // the match result is not used
                }
            }
        } else if (holder instanceof ShelfFeedViewHolder) {
            ShelfFeedViewHolder viewHolder = (ShelfFeedViewHolder) holder;
            BookFeed bookFeed = bookShelf.getBookFeed();
            viewHolder.title.setText(bookFeed.getTitle());
            // Feed rows use flag type 4 when isFat() is true and type 0 otherwise.
            if (bookFeed.isFat()) {
                viewHolder.flag.setType(4);
            } else {
                viewHolder.flag.setType(0);
            }
        } else if (holder instanceof ShelfTxtViewHolder) {
            ShelfTxtViewHolder txtViewHolder = ((ShelfTxtViewHolder) holder);
            BookFile book = bookShelf.getTxt();
            txtViewHolder.title.setText(book.getName());
            // The description puts a Chinese reading-progress label in front of the file's
            // readable progress.
            txtViewHolder.desc.setText("阅读进度 : " + book.getReadableProgress());
            // Rows whose isTop() is true get a partly transparent light tint (alpha 0x63), the
            // rest get opaque white; both branches set the color because the container may keep
            // the background of the previous row.
            if (book.isTop()) {
                txtViewHolder.container.setBackgroundColor(Color.parseColor("#63F0F0F5"));
            } else {
                txtViewHolder.container.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            }
        }
    }

    /**
     * Holder for regular book rows from list_item_shelf_book; ButterKnife.bind fills its fields
     * and throws IllegalStateException if a required id is missing.
     */
    public static class ShelfBookViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shelf_book_container)
        LinearLayout container;

        @BindView(R.id.checked)
        CheckBox check;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.desc)
        TextView desc;

        @BindView(R.id.flag)
        BookShelfFlagView flag;

        @BindView(R.id.top)
        View top;

        @BindView(R.id.cover)
        CoverView cover;

        @BindView(R.id.cover_loading)
        CoverLoadingLayer coverLoadingLayer;


        public ShelfBookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for advert rows from list_item_shelf_advert; its cover is a SmartImageView that is
     * loaded from the advert's full image URL on bind.
     */
    public static class ShelfAdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.desc)
        TextView desc;

        @BindView(R.id.flag)
        BookShelfFlagView flag;

        @BindView(R.id.ad_type_iv)
        ImageView adTypeImage;

        @BindView(R.id.cover)
        SmartImageView cover;

        public ShelfAdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for txt rows from list_item_shelf_txt; it shares ids with the book row but has no
     * cover or flag.
     */
    public static class ShelfTxtViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shelf_book_container)
        LinearLayout container;

        @BindView(R.id.checked)
        CheckBox check;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.desc)
        TextView desc;

        @BindView(R.id.top)
        View top;

        public ShelfTxtViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for feed rows: title is bound from the R.id.desc view, so the feed title appears in
     * that view.
     */
    public static class ShelfFeedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.desc)
        TextView title;

        @BindView(R.id.flag)
        BookShelfFlagView flag;

        public ShelfFeedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for audio album rows from list_item_shelf_audio; it has the book holder's fields
     * except container, plus isPlayImageView.
     */
    public static class ShelfAlbumViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checked)
        CheckBox check;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.desc)
        TextView desc;

        @BindView(R.id.flag)
        BookShelfFlagView flag;

        @BindView(R.id.top)
        View top;

        @BindView(R.id.cover)
        CoverView cover;

        @BindView(R.id.cover_loading)
        CoverLoadingLayer coverLoadingLayer;

        @BindView(R.id.audio_book_isplay_iv)
        ImageView isPlayImageView;

        public ShelfAlbumViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
