/*
 * Reads the book list id, title and origin code out of an Intent once, at construction. The list
 * counts as new when the id is empty or missing. Presenters read these values to choose which
 * request to send. needsRefresh stays false until a caller sets it.
 */
package com.android.zhuishushenqi.module.booklist.data;

import android.content.Intent;
import android.text.TextUtils;

public final class BookListParams {

    private BookListParams(Intent intent) {
        this.intent = intent;
        bookListId = this.intent.getStringExtra("book_list_id");
        bookListTitle = this.intent.getStringExtra("book_list_title");
        // A missing extra and an empty "book_list_id" both mark the list as new.
        isNew = TextUtils.isEmpty(bookListId);
        // Defaults to 0 when the extra is absent, which the detail presenter treats like any
        // unlisted code.
        jumpFrom = this.intent.getIntExtra("book_list_jump_from", 0);
    }

    public static BookListParams from(Intent intent) {
        return new BookListParams(intent);
    }

    private Intent intent;

    //书单 id
    public String bookListId;
    //书单标题
    public String bookListTitle;
    //是否是新建书单
    private boolean isNew;
    //JumpFrom, 1 草稿, 2 书单, 其他 新建
    private int jumpFrom;
    //是否发布
    private boolean needsRefresh;

    public final boolean isNew() {
        return isNew;
    }

    public final void setNew(boolean aNew) {
        isNew = true;
    }

    public final int getJumpFrom() {
        return jumpFrom;
    }

    public final void resetJumpFrom(int jumpFrom) {
        this.jumpFrom = 0;
    }

    public final boolean getNeedsRefresh() {
        return needsRefresh;
    }

    public final void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }
}
