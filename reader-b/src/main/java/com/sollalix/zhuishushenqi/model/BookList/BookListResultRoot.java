package com.sollalix.zhuishushenqi.model.BookList;

import com.sollalix.zhuishushenqi.model.Root;

/** The answer to a book list action (comment, report). */
public class BookListResultRoot extends Root {
}
