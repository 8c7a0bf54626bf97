/*
 * Pages a fixed list of recommended books in a ViewPager. It caches one inflated view per position
 * and rebinds cover, title, author and follower count each time a page is instantiated.
 * destroyItem detaches a page but keeps its cached view, so revisiting a position reuses it. Page
 * objects are the views themselves, which is why isViewFromObject compares identity.
 */
package com.sollalix.zhuishushenqi.util;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.BookRankDetail;
import com.sollalix.zhuishushenqi.widget.CoverView;

import java.util.List;

public class BookCommendAdapter extends PagerAdapter implements View.OnClickListener {
   Context context;
   private List<BookRankDetail> books;
   /**
    * One slot per book, filled lazily. The list must not grow after construction, because
    * positions past the original size have no slot.
    */
   private View[] views;
   /**
    * These fields hold the child views of whichever page was bound last, and each instantiateItem
    * call overwrites them.
    */
   private CoverView coverView;
   private TextView titleView;
   private TextView authorView;
   private TextView followerView;

   public BookCommendAdapter(Context context, List<BookRankDetail> books) {
      this.context = context;
      this.books = books;
      if(this.books != null) {
         // With three books the array gets three empty slots, each filled the first time its page
         // is shown.
         this.views = new View[this.books.size()];
      }

   }

   public Object instantiateItem(ViewGroup container, int position) {
      View view = this.views[position];
      // The first visit to a position inflates the layout. Later visits, for example after
      // destroyItem, reuse views[position].
      if(view == null) {
         view = View.inflate(container.getContext(), R.layout.commend_books_layout, (ViewGroup)null);
         view.findViewById(R.id.state_tv);
         this.views[position] = view;
      }

      // bind this page's own views, which may have been inflated earlier
      this.coverView = (CoverView)view.findViewById(R.id.book_cover);
      this.titleView = (TextView)view.findViewById(R.id.title_tv);
      this.authorView = (TextView)view.findViewById(R.id.auther_tv);
      this.followerView = (TextView)view.findViewById(R.id.latelyFollower_tv);

      BookRankDetail detail = this.books.get(position);
      this.coverView.setImageUrl(ApiService.IMG_BASE_URL + detail.getCover(), R.drawable.cover_default);
      this.titleView.setText(detail.getTitle());
      this.authorView.setText(detail.getAuthor());
      this.followerView.setText(String.valueOf(detail.getLatelyFollower()));
      // Each bind installs a fresh BookClickListener carrying this adapter, the book and its
      // position.
      this.views[position].setOnClickListener(new BookClickListener(this, detail, position));
      container.addView(this.views[position]);
      return this.views[position];
   }

   public void onClick(View view) {
   }

   public boolean isViewFromObject(View view, Object object) {
      return view == object;
   }

   public void destroyItem(ViewGroup container, int position, Object object) {
      // Only detaches the view; the cached slot is kept for reuse.
      container.removeView(this.views[position]);
   }

   /**
    * Finds a view's position by linear search over the cached slots. It returns -1 when the view
    * is not cached, for example for a page never instantiated.
    */
   public final int indexOf(View view) {
      for(int i = 0; i < this.views.length; ++i) {
         if(this.views[i] != null && this.views[i].equals(view)) {
            return i;
         }
      }

      return -1;
   }

   public int getCount() {
      return this.books.size();
   }
}
