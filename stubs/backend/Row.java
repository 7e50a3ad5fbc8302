// Stands in for the app's backend (the server itself can't be had): one record the stand-in holds.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** A record of a {@link Table}: field name to value (String, Number, Boolean, List or Map), written out as JSON as it is. */
public class Row extends LinkedHashMap<String, Object> {

    public Row() {
    }

    public Row(Map<String, ?> fields) {
        super(fields);
    }

    /** The field as text; "" when absent or null. Whole numbers print without ".0". */
    public String str(String key) {
        Object v = get(key);
        if (v == null) {
            return "";
        }
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    /** The field as a whole number; 0 when absent or not a number. */
    public int num(String key) {
        Object v = get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return (int) Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean flag(String key) {
        Object v = get(key);
        return Boolean.TRUE.equals(v) || "1".equals(str(key)) || "true".equals(str(key));
    }

    /** put that returns the row, to build replies in one expression. */
    public Row with(String key, Object value) {
        put(key, value);
        return this;
    }
}
