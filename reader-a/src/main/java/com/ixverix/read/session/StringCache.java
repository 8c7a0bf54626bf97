/*
 * Offers one public static, mutable string-to-string map shared across the process.
 */
package com.ixverix.read.session;

import java.util.HashMap;
import java.util.Map;

public class StringCache {

	public static Map<String, String> sortNames = new HashMap<String, String>();

}
