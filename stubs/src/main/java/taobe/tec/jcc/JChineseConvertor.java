// Replacement for the jcc library's JChineseConvertor (taobe.tec.jcc): converts simplified to
// traditional Chinese and back, character by character, for the characters of the table
// ts.tab shipped beside it (one "simplified traditional" pair a line); other characters stay.
package taobe.tec.jcc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads ts.tab from beside the class on the first synchronized getInstance call, keeping each
 * trimmed two-character line not starting with # (a later pair overwrites an earlier one), then
 * swaps each mapped character, leaving other characters and null input as they are.
 */
public class JChineseConvertor {
    private static JChineseConvertor instance;

    private final Map<Character, Character> s2t = new HashMap<Character, Character>();
    private final Map<Character, Character> t2s = new HashMap<Character, Character>();

    private JChineseConvertor() throws IOException {
        InputStream in = JChineseConvertor.class.getResourceAsStream("ts.tab");
        if (in == null) {
            throw new IOException("ts.tab not found");
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() == 2 && !line.startsWith("#")) {
                    s2t.put(line.charAt(0), line.charAt(1));
                    t2s.put(line.charAt(1), line.charAt(0));
                }
            }
        } finally {
            reader.close();
        }
    }

    public static synchronized JChineseConvertor getInstance() throws IOException {
        if (instance == null) {
            instance = new JChineseConvertor();
        }
        return instance;
    }

    public String s2t(String text) {
        return convert(text, s2t);
    }

    public String t2s(String text) {
        return convert(text, t2s);
    }

    private static String convert(String text, Map<Character, Character> table) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            Character c = table.get(chars[i]);
            if (c != null) {
                chars[i] = c;
            }
        }
        return new String(chars);
    }
}
