/*
 * Shows the secondary recommend list only when the response is ok and holds at least one book.
 * Errors, null or non-ok responses, and null or empty lists make no view call. Before the list is
 * shown, one placeholder item is placed at each end of it.
 */
package com.sollalix.zhuishushenqi.ui.endpage.presenter;

import com.android.base.BaseView;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.endpage.FreeLimitRecommendModel;

import java.util.List;

final class SecondaryFreeLimitRecommendSubscriber extends NormalSubscriber {
    private SecondaryFreeLimitPresenter presenter;


    SecondaryFreeLimitRecommendSubscriber(SecondaryFreeLimitPresenter presenter, BaseView view) {
        super(view);

        this.presenter = presenter;
    }


    @Override
    public final void onError(ErrorType errorType, String errorStr) {
    }

    @Override
    public final void onSuccess(Object data) {
        FreeLimitRecommendModel model= (FreeLimitRecommendModel) data;

        if (model!=null && model.isOk()){
            if (model.getBooks()==null) {
                return;
            }
            List<FreeLimitRecommendModel.BooksBean>books=model.getBooks();
            if (books.size()==0) {
                return;
            }

            // the same placeholder item pads both ends of the list
            FreeLimitRecommendModel.BooksBean book=new FreeLimitRecommendModel.BooksBean();
            book.setEmptyView(true);
            // The list returned by getBooks() is changed in place, so 3 books become 5 entries,
            // with the placeholder first and last.
            books.add(0,book);
            books.add(book);
            presenter.view.showRecommendBooks(model.getBooks());
        }
    }
}
