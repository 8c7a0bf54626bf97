/*
 * Lists the categories a user may pick, grouped by gender in data, with each category giving a
 * name and a majorCate. maxSelect is only passed through, and nothing here limits how many are
 * picked.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.ArrayList;

/** The categories a new user may pick as preferences, by gender. */
public class RecommendUserPreference extends Root {
    private int maxSelect;
    private ArrayList<DataBean> data;

    public int getMaxSelect() {
        return maxSelect;
    }

    /**
     * Returns the held list itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String gender;
        private ArrayList<CatsBean> cats;

        public String getGender() {
            return gender;
        }

        public ArrayList<CatsBean> getCats() {
            return cats;
        }

        public static class CatsBean implements Serializable {
            private String name;
            private String majorCate;

            public String getName() {
                return name;
            }

            public String getMajorCate() {
                return majorCate;
            }
        }
    }
}
