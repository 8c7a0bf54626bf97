/*
 * Holds a list result made of an ok flag and an array of entries, each pairing a MysteryBook with
 * its MysteryToc.
 */
package com.sollalix.zhuishushenqi.model;

public class MysteryBookList {

	private boolean ok;

	private MysteryBookRoot[] books;

	public boolean isOk() {
		return ok;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}

	public MysteryBookRoot[] getBooks() {
		return books;
	}

	public void setBooks(MysteryBookRoot[] books) {
		this.books = books;
	}

	/**
	 * This is a non-static inner class, so creating one directly needs an enclosing
	 * MysteryBookList instance.
	 */
	public class MysteryBookRoot {

		private MysteryBook book;
		private MysteryToc toc;

		public MysteryBook getBook() {
			return book;
		}

		public void setBook(MysteryBook book) {
			this.book = book;
		}

		public MysteryToc getToc() {
			return toc;
		}

		public void setToc(MysteryToc toc) {
			this.toc = toc;
		}

	}
}
