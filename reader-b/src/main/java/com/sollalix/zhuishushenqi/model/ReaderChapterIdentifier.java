/*
 * Identifies a chapter source by book id and toc host, and stamps each instance with its creation
 * time in milliseconds. equals needs both fields to match, while hashCode uses only the book id.
 * compareTo orders by creation time, so sorting puts the oldest first.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.Calendar;

/**
 * 章节对象的标识
 * 
 */
public class ReaderChapterIdentifier implements
		Comparable<ReaderChapterIdentifier> {

	private String bookId;
	private String tocHost;
	private long createTime;

	public ReaderChapterIdentifier(String bookId, String tocHost) {
		this.bookId = bookId;
		this.tocHost = tocHost;
		this.createTime = Calendar.getInstance().getTimeInMillis();
	}

	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public String getTocHost() {
		return tocHost;
	}

	public void setTocHost(String tocHost) {
		this.tocHost = tocHost;
	}

	@Override
	public int hashCode() {
		// If either field is null, the identity hash is used, so such an instance only hashes
		// consistently with itself.
		if (bookId == null || tocHost == null) {
			return super.hashCode();
		}
		return bookId.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		// A wrong type, or a null field on the other object, throws inside the try. The exception
		// is caught, its stack trace is printed and false is returned.
		try {
			ReaderChapterIdentifier objectIdentifier = (ReaderChapterIdentifier) o;
			if (objectIdentifier.bookId.equals(bookId)
					&& objectIdentifier.tocHost.equals(tocHost)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public int compareTo(ReaderChapterIdentifier another) {
		if (another == null) {
			return 1;
		}
		// For example, if this was created at 1000 and another at 2500, the result is -1500, so
		// this sorts first.
		return (int) (this.createTime - another.getCreateTime());// 升序
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
