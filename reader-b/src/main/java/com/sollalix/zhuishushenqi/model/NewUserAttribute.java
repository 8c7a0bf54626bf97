/*
 * Holds a new user's sex and liked categories, plus two flags that record whether the gender and
 * the categories have been posted. needSettingSex and needSettingLikeCate report which of the two
 * settings is still missing.
 */
package com.sollalix.zhuishushenqi.model;

import android.text.TextUtils;

import java.io.Serializable;

public class NewUserAttribute implements Serializable {
	private String sex;
	private LikeCate likeCate;
	private boolean postLikeCate;
	private boolean postGender;

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public LikeCate getLikeCate() {
		return likeCate;
	}

	public void setLikeCate(LikeCate likeCate) {
		this.likeCate = likeCate;
	}

	/**
	 * Sex counts as unset when it is either null or the empty string.
	 */
	public boolean needSettingSex() {
		return TextUtils.isEmpty(sex);
	}

	public boolean needSettingLikeCate() {
		if (this.likeCate != null) {
			String[] female = this.likeCate.getFemale();
			String[] male = this.likeCate.getMale();
			String[] picture = this.likeCate.getPicture();
			String[] press = this.likeCate.getPress();
			// Any one non-empty array is enough to return false. A null likeCate, or all four
			// arrays being empty, returns true. The arrays are read without null checks, so a null
			// array throws NullPointerException.
			if (female.length > 0 || male.length > 0 || picture.length > 0
					|| press.length > 0) {
				return false;
			}
		}
		return true;
	}

	public boolean isPostGender() {
		return postGender;
	}

	public void setPostGender(boolean postGender) {
		this.postGender = postGender;
	}

	public boolean isPostLikeCate() {
		return postLikeCate;
	}

	public void setPostLikeCate(boolean postLikeCate) {
		this.postLikeCate = postLikeCate;
	}
}
