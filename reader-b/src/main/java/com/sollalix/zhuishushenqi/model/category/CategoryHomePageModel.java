/*
 * Extends Root with three category lists, one each for male, female and press. Each CategoryBean
 * mixes answer data (name, alias, gender, book count and cover paths) with two local fields: a
 * main title and an empty-footer flag. Setting those two fields lets the same type stand for
 * section titles and footer rows as well as categories.
 */
package com.sollalix.zhuishushenqi.model.category;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.Root;

import java.util.ArrayList;
import java.util.List;

/** The categories of the category home page, for male and female readers and published books. */
public class CategoryHomePageModel extends Root {
    private List<CategoryBean> male;
    private List<CategoryBean> female;
    private List<CategoryBean> press;

    public List<CategoryBean> getMale() {
        return male;
    }

    public List<CategoryBean> getFemale() {
        return female;
    }

    public List<CategoryBean> getPress() {
        return press;
    }

    /** A category; the page also uses it for its section titles and empty footers. */
    public static class CategoryBean {
        private String name;
        private String alias;
        private String gender;
        /**
         * A separate figure from the cover list, so it need not equal the number of covers.
         */
        private int bookCount;
        private List<String> bookCover;

        public String getName() {
            return name;
        }

        public String getAlias() {
            return alias;
        }

        public String getGender() {
            return gender;
        }

        public int getBookCount() {
            return bookCount;
        }

        /**
         * Local state that is not part of the answer. It stays null and false until the setters
         * are called.
         */
        private String localMainTitle;
        private boolean footEmptyView;

        /**
         * Builds a new list on each call and prefixes every cover path with
         * ApiService.IMAGE_BASE_URL, keeping the order. A null cover list gives an empty list, and
         * two covers give two URLs.
         */
        public List<String> getFullCoverUrls() {
            List<String> urls = new ArrayList<String>();
            if (bookCover != null) {
                for (String cover : bookCover) {
                    urls.add(ApiService.IMAGE_BASE_URL + cover);
                }
            }
            return urls;
        }

        public String getLocalMainTitle() {
            return localMainTitle;
        }

        public void setLocalMainTitle(String localMainTitle) {
            this.localMainTitle = localMainTitle;
        }

        public boolean isFootEmptyView() {
            return footEmptyView;
        }

        public void setFootEmptyView(boolean footEmptyView) {
            this.footEmptyView = footEmptyView;
        }
    }
}
