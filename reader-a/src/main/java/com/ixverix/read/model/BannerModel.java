/*
 * Serializable banner entry; SDBannerView fills its pager with these and uses novelId to look up
 * the book to open.
 */
package com.ixverix.read.model;

import java.io.Serializable;

public class BannerModel implements Serializable{
	public String	acl;
	public String	desc;
	public String	imgUrl;
	public String	novelId;
	public Boolean	isAvailable;

	public BannerModel(){
		
	}
}
