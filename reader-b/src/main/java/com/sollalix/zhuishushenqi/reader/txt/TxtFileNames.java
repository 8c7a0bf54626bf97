/*
 * Strips the directory and extension from a path.
 */
package com.sollalix.zhuishushenqi.reader.txt;

import java.io.FileNotFoundException;

public final class TxtFileNames {
	// Chapter title patterns, currently unused
	static {
		String[] patterns = {"\b*(第.+章)", "(\\d{3})\\s"};
	}


	public static String getFileNameWithoutExtension(String filePath) throws FileNotFoundException {
    	// Takes the text after the last '/' and cuts at its last '.', so "a/b.c.txt" gives "b.c";
    	// a name with no dot throws FileNotFoundException.
    	String fileName = filePath.trim().substring(filePath.lastIndexOf("/") + 1);
    	int ind = fileName.lastIndexOf(".");
    	if(ind==-1) {
    		throw new FileNotFoundException();
    	}
    	return fileName.substring(0, ind);
    }
}
