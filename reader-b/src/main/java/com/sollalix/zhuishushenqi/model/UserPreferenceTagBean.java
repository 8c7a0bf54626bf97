/*
 * An immutable grid cell that can be set only through its constructors. The two-argument form
 * delegates to the four-argument one.
 */
package com.sollalix.zhuishushenqi.model;

/**
 * One cell of the preference grid: type 0 is a gender header (its name is the gender), type 1 a
 * category of that gender with its major category.
 */
public class UserPreferenceTagBean {
    private int type;
    private String gender;
    private String name;
    private String majorCate;

    /**
     * Builds a header cell: name repeats the gender and majorCate is null. For example, (0,
     * "male") gives the name "male".
     */
    public UserPreferenceTagBean(int type, String gender) {
        this(type, gender, gender, null);
    }

    /**
     * Nothing ties type to the other fields, so callers must pass values that match each other.
     */
    public UserPreferenceTagBean(int type, String gender, String name, String majorCate) {
        this.type = type;
        this.gender = gender;
        this.name = name;
        this.majorCate = majorCate;
    }

    public int getType() {
        return type;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getMajorCate() {
        return majorCate;
    }
}
