/*
 * Holds a table-of-contents record's _id and a book string, with plain getters and setters.
 */
package com.sollalix.zhuishushenqi.model;

public class MysteryToc {

	private String _id;
	private String book;

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getBook() {
		return book;
	}

	public void setBook(String book) {
		this.book = book;
	}
}
