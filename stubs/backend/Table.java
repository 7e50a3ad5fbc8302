// Stands in for the app's backend (the server itself can't be had): one kind of record the stand-in holds.
package backend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The rows of one kind (agents, cities, customers ...), in the order they were added. Each row has an id under
 * {@link #idKey()} (the field name the app uses, e.g. "agentId"); {@link #add} gives a new row the next free number.
 * Callers hold the store's lock (the router does).
 */
public class Table {
    private final String name;
    private String idKey;
    private final List<Row> rows = new ArrayList<Row>();

    Table(String name, String idKey) {
        this.name = name;
        this.idKey = idKey;
    }

    public String name() {
        return name;
    }

    public String idKey() {
        return idKey;
    }

    void setIdKey(String idKey) {
        this.idKey = idKey;
    }

    /** Adds the row; one without an id gets one above every numeric id held. Returns the row. */
    public Row add(Row row) {
        if (row.str(idKey).isEmpty()) {
            long max = 0;
            for (Row r : rows) {
                try {
                    max = Math.max(max, Long.parseLong(r.str(idKey)));
                } catch (NumberFormatException e) {
                    // ids that are not numbers take no part
                }
            }
            row.put(idKey, String.valueOf(max + 1));
        }
        rows.add(row);
        return row;
    }

    /** Adds a seed row as it is. */
    void load(Row row) {
        rows.add(row);
    }

    public Row get(String id) {
        return first(idKey, id);
    }

    public Row first(String key, Object value) {
        for (Row r : rows) {
            if (r.str(key).equals(String.valueOf(value))) {
                return r;
            }
        }
        return null;
    }

    public List<Row> where(String key, Object value) {
        List<Row> out = new ArrayList<Row>();
        for (Row r : rows) {
            if (r.str(key).equals(String.valueOf(value))) {
                out.add(r);
            }
        }
        return out;
    }

    public int count(String key, Object value) {
        return where(key, value).size();
    }

    public List<Row> all() {
        return new ArrayList<Row>(rows);
    }

    public boolean remove(String id) {
        Iterator<Row> it = rows.iterator();
        while (it.hasNext()) {
            if (it.next().str(idKey).equals(id)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    public int size() {
        return rows.size();
    }
}
