/*
 * Parses a string of the form action:value and hands both parts to InsideLinkFactory to build the
 * InsideLink.
 */
package com.sollalix.zhuishushenqi.util.link;

import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.InsideLinkFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InsideLinkParser {
	/**
	 * The lazy first group stops at the first colon, so "a:b:c" gives action "a" and value "b:c".
	 */
	private static final String PATTERN_INSIDE_LINK = "(.+?):(.+)";

	public static InsideLink parseInsideLink(String insideLink) {
		Matcher m = Pattern.compile(PATTERN_INSIDE_LINK).matcher(insideLink);
		if (!m.find() || m.groupCount() != 2) {
			throw new IllegalStateException("Type not found exception");
		}
		String action = m.group(1);
		String value = m.group(2);
		return InsideLinkFactory.create(action, value);
	}

}
