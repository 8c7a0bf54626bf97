package com.quavatra.base.util.text;

import com.quavatra.base.AppContext;
import com.quavatra.base.util.GlobalConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Holds the word list in a static field, so it is loaded at most once per process and shared by
 * all callers.
 */
public class SensitiveWordFilter {
	private static ArrayList<String> words = new ArrayList<>();

	/**
	 * Replaces the sensitive words contained in the given input with an equal
	 * number of asterisks and returns the sanitized string.
	 * 
	 * @param input
	 *            the input string to filter
	 * @return the filtered string
	 */
	public static String filter(String input) {
		loadWords();
		StringBuffer tmp = null;
		Iterator<String> itr = words.iterator();
		tmp = new StringBuffer();
		String word;
		while (itr.hasNext()) {
			word = itr.next();
			// A word is masked only when input contains it; if the word contains the whole input,
			// replaceAll then finds nothing to change.
			if (word.contains(input) || input.contains(word)) {
				tmp.delete(0, tmp.length());
				for (int i = 0; i < word.length(); i++)
					tmp.append("*");
				// Each word is quoted before replaceAll, so a listed word with regex characters
				// matches as literal text.
				input = input.replaceAll(Pattern.quote(word), tmp.toString());
			}
		}
		return input;
	}

	private static void loadWords() {
		BufferedReader in = null;
		// An empty list triggers a reload, so a missing or empty word file is read again on every
		// call.
		if (words.isEmpty()) {
			try {
				// A file in the cache directory takes precedence over the bundled asset of the
				// same name.
				File file = new File(GlobalConfig.cacheRoot + "sensitive_words");
				if (file.exists())
					in = new BufferedReader(new FileReader(file));
				else {
					InputStreamReader ir = new InputStreamReader(
							AppContext.getApp().getResources().getAssets()
									.open("sensitive_words"));
					in = new BufferedReader(ir);
				}
				String s;
				while ((s = in.readLine()) != null)
					words.add(s);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
