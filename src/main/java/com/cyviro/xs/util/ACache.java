/*
 * get returns one shared instance per absolute folder path from a static map. Each key maps to a
 * file named by the key's String.hashCode. put writes UTF-8 bytes, getAsString reads them back
 * whole, and clear deletes the folder's files. Methods lock per instance, and IO errors are
 * printed and swallowed.
 */
package com.cyviro.xs.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A small text cache kept as one file per key in a folder of the app's cache directory
 * ("ACache" unless named), so it outlives the process until cleared.
 */
public class ACache {
    /**
     * Keyed by absolute path, so callers passing the same name share one instance, and therefore
     * one lock, for the same folder.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<String, ACache>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return get(context, "ACache");
    }

    /**
     * The whole lookup is synchronized on the class, so two threads cannot create two instances
     * for the same folder.
     */
    public static synchronized ACache get(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName);
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public synchronized void put(String key, String value) {
        // Recreates the folder before every write, since the cache directory can be emptied while
        // this instance still exists.
        dir.mkdirs();
        OutputStream out = null;
        try {
            // Opening the stream truncates the existing file, so a new value fully replaces the
            // old one.
            out = new FileOutputStream(file(key));
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /** Null when nothing is stored under the key. */
    public synchronized String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length, and the loop keeps reading because a
            // single read may return fewer bytes. The string uses only the bytes actually read,
            // stopping early at end of file.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /** Removes every stored entry. */
    public synchronized void clear() {
        // listFiles returns null when the folder is missing, in which case there is nothing to
        // delete.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File file(String key) {
        // Example: the key "abc" hashes to 96354, so its file is "96354". A negative hash gives a
        // name like "-5". Keys with equal hash codes share one file.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    private static void close(java.io.Closeable closeable) {
        // Accepts null, so the finally blocks can call it even when opening the stream failed.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
