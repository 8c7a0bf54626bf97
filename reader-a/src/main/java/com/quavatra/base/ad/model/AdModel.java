/*
 * Serializable holder for one ad entry: numeric id, app package name, description, picture, link,
 * start and end values, a time value and a target value. Each field is exposed through a plain
 * getter and setter with no checks.
 */
package com.quavatra.base.ad.model;

import java.io.Serializable;

public class AdModel implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable as long as the field set is
	 * unchanged.
	 */
	private static final long serialVersionUID = 2656453826273503956L;

	private int id;
	private String apkname;
	private String des;
	private String picture;
	private String url;
	private long starttime;
	private long endtime;
	private int time;
	private int target;

	public String getApkname() {
		return apkname;
	}
	
	public String getDes() {
		return des;
	}

	public long getEndtime() {
		return endtime;
	}

	public int getId() {
		return id;
	}

	public String getPicture() {
		return picture;
	}

	public long getStarttime() {
		return starttime;
	}

	public int getTarget() {
		return target;
	}

	public int getTime() {
		return time;
	}

	public String getUrl() {
		return url;
	}

	public void setApkname(String apkname) {
		this.apkname = apkname;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}

	public void setTarget(int target) {
		this.target = target;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
