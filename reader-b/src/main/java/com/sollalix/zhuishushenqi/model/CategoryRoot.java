package com.sollalix.zhuishushenqi.model;

/** The categories of each gender and how many books they hold. */
public class CategoryRoot extends Root implements java.io.Serializable {
    private Category[] male;
    private Category[] female;
    private Category[] press;

    public Category[] getMale() {
        return male;
    }

    public void setMale(Category[] male) {
        this.male = male;
    }

    public Category[] getFemale() {
        return female;
    }

    public void setFemale(Category[] female) {
        this.female = female;
    }

    public Category[] getPress() {
        return press;
    }

    public void setPress(Category[] press) {
        this.press = press;
    }

    public static class Category implements java.io.Serializable {
        private String name;
        private int bookCount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getBookCount() {
            return bookCount;
        }

        public void setBookCount(int bookCount) {
            this.bookCount = bookCount;
        }
    }
}
