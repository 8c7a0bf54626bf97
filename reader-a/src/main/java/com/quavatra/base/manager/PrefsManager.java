/*
 * A single wrapper over one SharedPreferences file. getInstance opens a default file when init has
 * not run. Primitive values use the typed calls directly. Everything else goes through putObject
 * and getObject, which store the Java serialization as a one-line Base64 string. put and get
 * choose the path from the runtime type of the value or the default. The methods named save,
 * saveValue, saveObject, putList, getList and readLong only forward to these calls.
 */
package com.quavatra.base.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.quavatra.base.AppContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * The app's one preference store. init is called at start (RhythmApp, YueMinAppSDK) with the file
 * name "<package>_preference"; objects are kept as Base64 of their Java serialization, so a saved
 * List of models is read back with the same element classes.
 */
public class PrefsManager {
    /**
     * Replaced on each call to init, so the last call decides which file every caller uses.
     */
    private static PrefsManager instance;
    private SharedPreferences prefs;

    protected PrefsManager() {
    }

    /**
     * Calling init again swaps in a new file. Callers holding the old instance keep writing to the
     * old file.
     */
    public static void init(Context context, String name, int mode) {
        PrefsManager manager = new PrefsManager();
        manager.prefs = context.getSharedPreferences(name, mode);
        instance = manager;
    }

    /** Before init, the store of the running application under the same file name is opened. */
    public static PrefsManager getInstance() {
        // This lazy open is not synchronized. Two first callers on different threads may each
        // build an instance, but both point to the same file name.
        if (instance == null) {
            Context app = AppContext.getApp();
            init(app, app.getPackageName() + "_preference", Context.MODE_PRIVATE);
        }
        return instance;
    }

    public String getString(String key) {
        // A missing key reads as the empty string, not null.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public long readLong(String key) {
        return getLong(key);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background. A read
        // right after a put sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /** Stores the value under the type it has (String, Boolean, Integer, Long or a Serializable object). */
    public void put(String key, Object value) {
        // The order decides the storage. Float, Double and other types are not matched here, so
        // they are serialized through putObject, and null removes the key.
        if (value instanceof String) {
            putString(key, (String) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else {
            putObject(key, value);
        }
    }

    /** Reads a value of the default's type; the default when nothing is stored. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        // Without this check, an object default would fall through to getObject and return null
        // instead of the default for a missing key.
        if (!prefs.contains(key)) {
            return defValue;
        }
        Object value;
        // The default's runtime type decides which getter is used. A null default takes the object
        // branch.
        if (defValue instanceof String) {
            value = prefs.getString(key, (String) defValue);
        } else if (defValue instanceof Boolean) {
            value = prefs.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = prefs.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = prefs.getLong(key, (Long) defValue);
        } else {
            // Object.class accepts any stored object. The cast to T below is unchecked, so a
            // mismatch only shows as a ClassCastException where the caller uses the value.
            value = getObject(key, Object.class);
        }
        return (T) value;
    }

    public void save(String key, Object value) {
        put(key, value);
    }

    public void saveValue(String key, String value) {
        putString(key, value);
    }

    public void saveObject(String key, Object value) {
        putObject(key, value);
    }

    public void putList(String key, List<?> list) {
        putObject(key, list);
    }

    public <T> T getList(String key, Class<T> type) {
        return getObject(key, type);
    }

    public void putObject(String key, Object value) {
        // Storing null deletes the key, so a later getObject returns null.
        if (value == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The whole object graph must be Serializable. Otherwise the exception is printed and
            // nothing is stored.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // NO_WRAP keeps the text on one line. getObject decodes with the same flag.
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Null when nothing (or something unreadable or of another type) is stored under the key. */
    public <T> T getObject(String key, Class<T> type) {
        String data = prefs.getString(key, "");
        // An absent key and an empty string both mean nothing is stored.
        if (data == null || data.length() == 0) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)));
            Object value = in.readObject();
            in.close();
            // A stored object of another class gives null instead of throwing.
            return type.isInstance(value) ? type.cast(value) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Saves an event's value under its name, where the screens that follow read it back. */
    public void onEvent(String name, String value) {
        putString(name, value);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
