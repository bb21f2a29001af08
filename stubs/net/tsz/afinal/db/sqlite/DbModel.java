package net.tsz.afinal.db.sqlite;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in for afinal (net.tsz.afinal, not served by any registry): one row read by
 * FinalDb.findDbModelBySQL, column name to value.
 */
public class DbModel {

    private final Map<String, Object> values = new HashMap<String, Object>();

    void set(String column, Object value) {
        values.put(column, value);
    }

    public Object get(String column) {
        return values.get(column);
    }

    boolean has(String column) {
        return values.containsKey(column);
    }

    /** A missing or null column reads as 0. */
    public int getInt(String column) {
        return (int) getLong(column);
    }

    public long getLong(String column) {
        Object value = values.get(column);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value == null) {
            return 0;
        }
        return Long.parseLong(value.toString().trim());
    }
}
