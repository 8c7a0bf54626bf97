/*
 * Binds the books of a book list being edited into rows showing cover, title, author, category,
 * word count, a star recommendation index and the recommendation comment. Each bind attaches fresh
 * listeners. The edit label and the shade both open the comment dialog for the row's position, and
 * the cancel image removes the captured book from BookListCache. A posted CommentExpandRunnable
 * folds long comments once their line count is known.
 */
package com.android.zhuishushenqi.module.booklist.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;
import com.sollalix.zhuishushenqi.view.StarBar;
import com.sollalix.zhuishushenqi.widget.CoverView;

public final class BookListDetailAdapter extends ObjectArrayAdapter {
    /**
     * Package-visible so the dialog and keyboard listeners can inflate views and hide the soft
     * input against this activity.
     */
    Activity activity;

    public BookListDetailAdapter(Activity activity, int i) {
        super(activity, i);
        this.activity = activity;
    }

    @Override
    protected final int[] createViewIds() {
        // The indexes bindView passes to getViewAt follow this order: 0 cancel, 1 cover, 5 word
        // count, 7 star bar, 9 comment text, 10 edit label, 11 expand layout, 12 shade.
        return new int[]{R.id.cancel, R.id.cover, R.id.title, R.id.author, R.id.major_cate, R.id.word_count, R.id.recommend_container, R.id.sb_recommend, R.id.iv_recommend, R.id.iv_main_content, R.id.edit_recommend, R.id.desc_arrow, R.id.fm_shade};
    }

    @Override
    protected final void bindView(int i, Object obj) {
        BookListDetailModel.DataBean.BooksBean booksBean = (BookListDetailModel.DataBean.BooksBean) obj;
        if (booksBean != null && booksBean.getBook() != null) {
            getViewAt(1, CoverView.class).setImageUrl(booksBean.getBook().getFullCover(), R.drawable.cover_default);
            getViewAt(2, TextView.class).setText(booksBean.getBook().getTitle());
            getViewAt(3, TextView.class).setText(booksBean.getBook().getAuthor());
            getViewAt(4, TextView.class).setText(booksBean.getBook().getMajorCate());
            int wordCount = booksBean.getBook().getWordCount();
            // Here too setViewGone(5, false) shows the word count and true hides it when the
            // count is zero or negative.
            if (wordCount > 0) {
                setViewGone(5, false);
                getViewAt(5, TextView.class).setText(AdvertHelper.formatWordCount(wordCount));
            } else {
                setViewGone(5, true);
            }
            StarBar starBar = getViewAt(7, StarBar.class);
            // Stars are drawn as whole marks for the model's recommend index.
            starBar.setIntegerMark(true);
            starBar.setStarMark(booksBean.getRecommendIndex());
            ImageView imageView = getViewAt(8, ImageView.class);
            TextView textView = getViewAt(9, TextView.class);
            FrameLayout frameLayout = getViewAt(11, FrameLayout.class);
            if (!TextUtils.isEmpty(booksBean.getComment())) {
                // 8 is View.GONE: the recommend image is hidden when a comment exists and shown
                // again with 0 (View.VISIBLE) when it does not.
                imageView.setVisibility(8);
                String comment = booksBean.getComment();
                textView.setText(comment);
                // Line count is only known after layout
                textView.post(new CommentExpandRunnable(this, textView, frameLayout));
            } else {
                imageView.setVisibility(0);
                textView.setText("填写推荐理由，帮助读者了解书籍");
            }
            TextView textView2 = getViewAt(10, TextView.class);
            // The label reads 编辑 (edit) when a comment exists and 添加推荐语 (add recommendation) when
            // it is empty or null.
            textView2.setText(TextUtils.isEmpty(booksBean.getComment()) ? "添加推荐语" : "编辑");
            // The edit and shade listeners capture the position, not the bean, and look the book
            // up in BookListCache's list when clicked; the remove listener below captures the bean
            // itself.
            textView2.setOnClickListener(new RecommendEditClickListener(this, i));
            getViewAt(12, FrameLayout.class).setOnClickListener(new RecommendShadeClickListener(this, i));
            getViewAt(0, ImageView.class).setOnClickListener(new BookRemoveClickListener(this, booksBean));
        }
    }

}
