/*
 * Serializable app update description: package, version name and code, and the download file name,
 * size and URL, with isupdate as an int and forceUpdates as a string.
 */
package com.ixverix.read.model;

import java.io.Serializable;

public class VersionModel implements Serializable{
	 public String appname;
     public String pkg;
     public int    isupdate;
     public  String versionName;
     public  int versionCode;
     public String filename;
     public long filesize;
     public String loadUrl;
     public  String forceUpdates;
     public String description;
}
