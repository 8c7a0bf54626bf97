/*
 * Groups categories into three lists, male, female and press. Each entry is a Level that pairs one
 * major category name with the names of its minor categories.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.List;

/** The major categories of each gender and their minor ones. */
public class CategoryLevelRoot extends Root implements Serializable {
    private List<Level> male;
    private List<Level> female;
    private List<Level> press;

    public List<Level> getMale() {
        return male;
    }

    public List<Level> getFemale() {
        return female;
    }

    public List<Level> getPress() {
        return press;
    }

    /**
     * One major category and its minors. The getters return the stored list itself, so changes a
     * caller makes show up here.
     */
    public static class Level implements Serializable {
        private String major;
        private List<String> mins;

        public String getMajor() {
            return major;
        }

        public List<String> getMins() {
            return mins;
        }
    }
}
