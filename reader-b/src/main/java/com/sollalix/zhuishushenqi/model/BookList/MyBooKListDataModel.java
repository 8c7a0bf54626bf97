/*
 * Wraps one page of the user's book lists and a total count. Each list gives its id, title,
 * description, author, book and collector counts, update time and tags, and turns its stored cover
 * paths into whole URLs on request.
 */
package com.sollalix.zhuishushenqi.model.BookList;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.Root;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A page of the user's book lists. */
public class MyBooKListDataModel extends Root {
    private List<BookList> data;
    /**
     * Comes from the server apart from data and is not checked against data's size.
     */
    private int total;

    public List<BookList> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public static class BookList {
        private String _id;
        private String title;
        private String desc;
        private String author;
        private int bookCount;
        private int collectorCount;
        private Date updated;
        private List<String> tags;
        /**
         * Relative paths; there is no plain getter, only getFullCovers.
         */
        private List<String> covers;

        public String get_id() {
            return _id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getAuthor() {
            return author;
        }

        public int getBookCount() {
            return bookCount;
        }

        public int getCollectorCount() {
            return collectorCount;
        }

        public Date getUpdated() {
            return updated;
        }

        public List<String> getTags() {
            return tags;
        }

        /** The covers of the first books, as whole URLs on the image host. */
        public List<String> getFullCovers() {
            // A new list on every call, so changing it does not touch covers; with null covers it
            // stays empty and is never null.
            List<String> urls = new ArrayList<String>();
            if (covers != null) {
                for (String cover : covers) {
                    // Keeps the order of covers; for the paths "/a" and "/b" it gives two URLs,
                    // the prefix plus "/a", then the prefix plus "/b".
                    urls.add(ApiService.IMAGE_BASE_URL + cover);
                }
            }
            return urls;
        }
    }
}
