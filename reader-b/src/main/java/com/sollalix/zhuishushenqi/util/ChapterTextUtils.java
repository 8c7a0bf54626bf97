package com.sollalix.zhuishushenqi.util;

/** Chapter text as the reader lays it out. */
public final class ChapterTextUtils {
	private ChapterTextUtils() {
	}

	/**
	 * One paragraph a line, each opened by two ideographic spaces: the lines of the text with their
	 * own leading and trailing blanks (also ideographic ones) removed and blank lines dropped.
	 */
	public static String format(String text) {
		StringBuilder sb = new StringBuilder(text.length() + 64);
		for (String line : text.split("\r\n|\r|\n")) {
			String paragraph = line.replaceAll("^[\\s\u3000\u00a0]+|[\\s\u3000\u00a0]+$", "");
			if (paragraph.isEmpty()) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('\n');
			}
			sb.append("\u3000\u3000").append(paragraph);
		}
		return sb.toString();
	}
}
