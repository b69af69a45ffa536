// Stand-in for the SecureStorage library, which no package registry serves: only the members this
// app calls, written from its callers.
package com.byt.securestorage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Keeps named entries, each holding named items, in memory and in the plain file
 * {@code securestorage.properties} under the context's files directory, so they survive a restart.
 * Nothing is encrypted: the key strings callers hand in are accepted and ignored, never decoded.
 *
 * <p>Every call returns a String array whose element 0 is a status ("0" = done, "1" = nothing
 * found) and element 1 the result: the entry id for {@link #CreateEntry}, the stored value for
 * {@link #GetItem} (null when there is none). Entry ids start at 1, so 0 never names an entry.
 */
public final class SecureStorage {

    private static final String FILE_NAME = "securestorage.properties";
    private static final String LAST_ID = "last.id";
    private static final String ENTRY_PREFIX = "entry.";
    private static final String ITEM_PREFIX = "item.";

    private static final String STATUS_OK = "0";
    private static final String STATUS_NOT_FOUND = "1";

    private static Properties store = new Properties();
    private static File file;

    private SecureStorage() {
    }

    /**
     * Binds the storage to {@code <filesDir>/securestorage.properties} and loads what an earlier run
     * left there. Calling it again with the same files directory changes nothing; anything stored
     * before the first call is kept and written to the file.
     */
    public static synchronized void InitializeEnv(Context context) {
        File target = new File(context.getFilesDir(), FILE_NAME);
        if (target.equals(file)) {
            return;
        }
        file = target;
        Properties loaded = new Properties();
        if (target.isFile()) {
            try {
                InputStream in = new FileInputStream(target);
                try {
                    loaded.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                loaded.clear();
            }
        }
        if (!store.isEmpty()) {
            loaded.putAll(store);
            store = loaded;
            save();
        } else {
            store = loaded;
        }
    }

    /** Nothing to set up beyond {@link #InitializeEnv(Context)}. */
    public static synchronized void Init(int mode) {
    }

    /**
     * Returns the id of the entry called {@code name}, creating it when it does not exist yet.
     *
     * @param key accepted and ignored.
     * @param owner accepted and ignored.
     */
    public static synchronized String[] CreateEntry(String key, String name, String owner) {
        String entryKey = ENTRY_PREFIX + (name == null ? "" : name);
        String id = store.getProperty(entryKey);
        if (id == null) {
            long last = 0;
            try {
                last = Long.parseLong(store.getProperty(LAST_ID, "0"));
            } catch (NumberFormatException e) {
                last = 0;
            }
            id = String.valueOf(last + 1);
            store.setProperty(LAST_ID, id);
            store.setProperty(entryKey, id);
            save();
        }
        return new String[] {STATUS_OK, id};
    }

    /**
     * Stores {@code value} as the item {@code name} of entry {@code entryId}; a null value removes
     * the item.
     *
     * @param key accepted and ignored.
     * @param flags accepted and ignored.
     * @param options accepted and ignored.
     */
    public static synchronized String[] SetItem(long entryId, String key, int flags, String name,
            String value, int options) {
        String itemKey = itemKey(entryId, name);
        if (value == null) {
            store.remove(itemKey);
        } else {
            store.setProperty(itemKey, value);
        }
        save();
        return new String[] {STATUS_OK, value};
    }

    /**
     * Returns the item {@code name} of entry {@code entryId}.
     *
     * @param key accepted and ignored.
     */
    public static synchronized String[] GetItem(long entryId, String key, String name) {
        String value = store.getProperty(itemKey(entryId, name));
        return new String[] {value == null ? STATUS_NOT_FOUND : STATUS_OK, value};
    }

    private static String itemKey(long entryId, String name) {
        return ITEM_PREFIX + entryId + "." + (name == null ? "" : name);
    }

    /** Writes the whole store; without a files directory the data stays in memory only. */
    private static void save() {
        if (file == null) {
            return;
        }
        File temp = new File(file.getPath() + ".tmp");
        try {
            OutputStream out = new FileOutputStream(temp);
            try {
                store.store(out, null);
            } finally {
                out.close();
            }
            if (!temp.renameTo(file)) {
                file.delete();
                temp.renameTo(file);
            }
        } catch (IOException e) {
            temp.delete();
        }
    }
}
