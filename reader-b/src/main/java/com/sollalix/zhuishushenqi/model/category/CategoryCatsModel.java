/*
 * Extends Root with three lists of major categories, one each for the male, female and press
 * groups. Each entry names its major, its gender and its minor category names.
 */
package com.sollalix.zhuishushenqi.model.category;

import com.sollalix.zhuishushenqi.model.Root;

import java.util.List;

/** The major categories with their minor ones, per reader group. */
public class CategoryCatsModel extends Root {
    private List<CatsBean> male;
    private List<CatsBean> female;
    private List<CatsBean> press;

    public List<CatsBean> getMale() {
        return male;
    }

    public List<CatsBean> getFemale() {
        return female;
    }

    public List<CatsBean> getPress() {
        return press;
    }

    /**
     * One major category. Its mins holds the minor names as plain strings and may be null.
     */
    public static class CatsBean {
        private String major;
        private String gender;
        private List<String> mins;

        public String getMajor() {
            return major;
        }

        public String getGender() {
            return gender;
        }

        public List<String> getMins() {
            return mins;
        }

    }
}
