/*
 * Holds four string arrays, male, female, press and picture, each with a getter and a setter.
 * Setters keep the array passed in and getters return it as is, so a caller's later changes to an
 * array show in this object.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

public class LikeCate implements Serializable {
    private String[] male;
    private String[] female;
    private String[] press;
    private String[] picture;

    public String[] getMale() {
        return male;
    }

    public void setMale(String[] male) {
        this.male = male;
    }

    public String[] getFemale() {
        return female;
    }

    public void setFemale(String[] female) {
        this.female = female;
    }

    public String[] getPress() {
        return press;
    }

    public void setPress(String[] press) {
        this.press = press;
    }

    public String[] getPicture() {
        return picture;
    }

    public void setPicture(String[] picture) {
        this.picture = picture;
    }

}
