/*
 * Serializable category entry holding an id, a name, superSortName and a count that is kept as a
 * string.
 */
package com.ixverix.read.model;

import java.io.Serializable;

public class SortModel implements Serializable{
	public String	sortId;
	public String	sortName;
	public String	superSortName;
	public String	sortCount;

	public SortModel(){
		
	}
}
