package cn.peldetor.quantera.common.type.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Typed reads over a string map. The numeric getters return 0 when a key is missing or its text
 * does not parse.
 */
public class DataMap {
    private final Map<String, String> map;

    public DataMap(Map<String, String> map) {
        this.map = map;
    }

    /**
     * Catching Exception covers both a null from a missing key and malformed text.
     */
    public int getInt(String name) {
        try {
            return Integer.parseInt(map.get(name));
        } catch (Exception e) {
            return 0;
        }
    }

    public double getDouble(String name) {
        try {
            return Double.parseDouble(map.get(name));
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * The long is parsed, then returned as a double, so values above 2^53 lose precision.
     */
    public double getLong(String name) {
        try {
            return Long.parseLong(map.get(name));
        } catch (Exception e) {
            return 0.0;
        }
    }

    public String getString(String name) {
        try {
            return map.get(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A new formatter is made on each call because SimpleDateFormat is not thread-safe. A missing
     * key or text that fails to parse gives null.
     */
    public Date getDateTime(String formatString, String name) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatString);
            return sdf.parse(map.get(name));
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Only the yyyy-MM-dd pattern is used here; a missing key or text that fails to parse gives
     * null.
     */
    public Date getDate(String name) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return sdf.parse(map.get(name));
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
