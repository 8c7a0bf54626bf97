/*
 * View contract for the shelf presenter; onDataLoaded receives untyped data.
 */
package com.android.zhuishushenqi.module.booksshelf;

import com.android.base.BaseView;

public interface BookShelfView extends BaseView {
    void onDataLoaded(Object data);
}
