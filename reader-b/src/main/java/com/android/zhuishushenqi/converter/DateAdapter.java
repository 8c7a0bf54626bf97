/*
 * Converts java.util.Date to and from JSON for Gson. read accepts a JSON null, a JSON number taken
 * as epoch milliseconds, or a string. A string is tried against each pattern in PATTERNS in turn,
 * then as a plain millisecond count. write always emits the first, millisecond pattern in UTC.
 * Every call builds its own SimpleDateFormat through format, so no formatter object is ever shared
 * between calls.
 */
package com.android.zhuishushenqi.converter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the server's dates: ISO-8601 text in UTC ("2018-05-04T08:30:00.000Z", with or without the
 * milliseconds) or a number of milliseconds since 1970. Writes ISO-8601 text in UTC.
 */
public final class DateAdapter extends TypeAdapter<Date> {
    /**
     * Order matters because SimpleDateFormat.parse(String) may stop before the end of the text.
     * Tried first, "yyyy-MM-dd" would accept "2018-05-04T08:30:00Z" and drop the time, so the
     * longest form comes first. The last two forms carry no 'Z' and are still read as UTC.
     */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    /**
     * Locale.US keeps field text and digits fixed whatever the device locale is. UTC makes the
     * literal 'Z' true of the output. Non-lenient parsing rejects out-of-range fields such as
     * month 13 instead of rolling them over.
     */
    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        return format;
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // For example, the Date at epoch 0 is written as "1970-01-01T00:00:00.000Z".
            out.value(format(PATTERNS[0]).format(value));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        // peek does not consume, so a JSON null must still be taken with nextNull, or the reader
        // stays on that token.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (in.peek() == JsonToken.NUMBER) {
            // A JSON number such as 1525422600000 becomes that many milliseconds after 1970 UTC.
            return new Date(in.nextLong());
        }
        String text = in.nextString();
        // An empty string reads as a null Date, not as an error.
        if (text.isEmpty()) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                // The first pattern that parses wins; a ParseException just moves on to the next
                // pattern.
                return format(pattern).parse(text);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        // Only reached when no pattern parses. A digit string such as "1525422600000", with an
        // optional leading minus, is taken as milliseconds; Long.parseLong throws
        // NumberFormatException if the value overflows long.
        if (text.matches("-?\\d+")) {
            return new Date(Long.parseLong(text));
        }
        // Any other text fails the whole Gson read with the offending text in the message.
        throw new IOException("Unreadable date: " + text);
    }
}
