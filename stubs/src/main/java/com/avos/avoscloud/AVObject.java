// Part of the replacement for the LeanCloud SDK (com.avos.avoscloud.AVObject): an object of a
// class with fields, saved to and read from the object store on this machine (AVStore).
// Field values: String, Number, Boolean, Date, or another AVObject (kept as a pointer).
package com.avos.avoscloud;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AVObject implements Parcelable {
    String className;
    String objectId;
    Date createdAt;
    Date updatedAt;
    final Map<String, Object> data = new LinkedHashMap<String, Object>();
    /** Fields set since the last save/fetch. */
    private final Map<String, Object> changed = new LinkedHashMap<String, Object>();
    private final Map<String, Number> increments = new HashMap<String, Number>();

    public AVObject() {
        this("AVObject");
    }

    public AVObject(String className) {
        this.className = className;
    }

    /** A reference to an object already saved under this id (its fields are not read). */
    public static AVObject createWithoutData(String className, String objectId) {
        AVObject object = "_User".equals(className) ? new AVUser() : new AVObject(className);
        object.objectId = objectId;
        return object;
    }

    public String getClassName() {
        return className;
    }

    public String getObjectId() {
        return objectId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void put(String key, Object value) {
        data.put(key, value);
        changed.put(key, value);
        increments.remove(key);
    }

    public Object get(String key) {
        if ("objectId".equals(key)) {
            return objectId;
        }
        if ("createdAt".equals(key)) {
            return createdAt;
        }
        if ("updatedAt".equals(key)) {
            return updatedAt;
        }
        return data.get(key);
    }

    public String getString(String key) {
        Object v = data.get(key);
        return v == null ? null : v.toString();
    }

    public int getInt(String key) {
        Object v = data.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public long getLong(String key) {
        Object v = data.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public boolean getBoolean(String key) {
        Object v = data.get(key);
        return v instanceof Boolean && (Boolean) v;
    }

    /** The object this field points to, with its saved fields read from the store. */
    public AVObject getAVObject(String key) {
        Object v = data.get(key);
        if (!(v instanceof AVObject)) {
            return null;
        }
        AVObject pointer = (AVObject) v;
        if (pointer.data.isEmpty() && pointer.objectId != null) {
            JSONObject row = AVStore.get(pointer.className, pointer.objectId);
            if (row != null) {
                pointer.load(row);
            }
        }
        return pointer;
    }

    public AVUser getAVUser(String key) {
        AVObject object = getAVObject(key);
        if (object == null || object instanceof AVUser) {
            return (AVUser) object;
        }
        AVUser user = new AVUser();
        user.objectId = object.objectId;
        user.createdAt = object.createdAt;
        user.updatedAt = object.updatedAt;
        user.data.putAll(object.data);
        return user;
    }

    public void increment(String key) {
        increment(key, 1);
    }

    public void increment(String key, Number amount) {
        Number old = increments.get(key);
        increments.put(key, (old == null ? 0 : old.doubleValue()) + amount.doubleValue());
        Object cur = data.get(key);
        double sum = (cur instanceof Number ? ((Number) cur).doubleValue() : 0) + amount.doubleValue();
        data.put(key, sum == Math.rint(sum) ? (Object) (long) sum : (Object) sum);
    }

    /** The store always gives back the saved fields, so this is only kept as a setting. */
    public void setFetchWhenSave(boolean fetchWhenSave) {
    }

    public void save() throws AVException {
        JSONObject fields = new JSONObject();
        try {
            for (Map.Entry<String, Object> e : changed.entrySet()) {
                fields.put(e.getKey(), toJson(e.getValue()));
            }
        } catch (JSONException e) {
            throw new AVException(AVException.OTHER_CAUSE, e.toString());
        }
        JSONObject row = AVStore.save(className, objectId, fields, increments);
        changed.clear();
        increments.clear();
        load(row);
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    public void saveInBackground(final SaveCallback callback) {
        AVOSCloud.background(new Runnable() {
            @Override
            public void run() {
                AVException error = null;
                try {
                    save();
                } catch (AVException e) {
                    error = e;
                }
                deliver(callback, error);
            }
        });
    }

    public static void saveAll(List<? extends AVObject> objects) throws AVException {
        for (AVObject object : objects) {
            object.save();
        }
    }

    public static void saveAllInBackground(final List<? extends AVObject> objects, final SaveCallback callback) {
        AVOSCloud.background(new Runnable() {
            @Override
            public void run() {
                AVException error = null;
                try {
                    saveAll(objects);
                } catch (AVException e) {
                    error = e;
                }
                deliver(callback, error);
            }
        });
    }

    public void delete() throws AVException {
        AVStore.delete(className, objectId);
    }

    public void deleteInBackground() {
        deleteInBackground(null);
    }

    public void deleteInBackground(final DeleteCallback callback) {
        AVOSCloud.background(new Runnable() {
            @Override
            public void run() {
                AVException error = null;
                try {
                    delete();
                } catch (AVException e) {
                    error = e;
                }
                final AVException result = error;
                if (callback != null) {
                    AVOSCloud.onMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.done(result);
                        }
                    });
                }
            }
        });
    }

    private static void deliver(final SaveCallback callback, final AVException error) {
        if (callback != null) {
            AVOSCloud.onMain(new Runnable() {
                @Override
                public void run() {
                    callback.done(error);
                }
            });
        }
    }

    /** Reads the fields of a stored row into this object. */
    void load(JSONObject row) {
        data.clear();
        Iterator<String> keys = row.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object v = row.opt(key);
            if ("objectId".equals(key)) {
                objectId = (String) v;
            } else if ("createdAt".equals(key)) {
                createdAt = new Date(((Number) v).longValue());
            } else if ("updatedAt".equals(key)) {
                updatedAt = new Date(((Number) v).longValue());
            } else {
                data.put(key, fromJson(v));
            }
        }
    }

    static AVObject fromRow(String className, JSONObject row) {
        AVObject object = createWithoutData(className, null);
        object.load(row);
        return object;
    }

    static Object toJson(Object value) throws JSONException {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof AVObject) {
            AVObject o = (AVObject) value;
            return new JSONObject().put("__type", "Pointer").put("className", o.className)
                    .put("objectId", o.objectId == null ? JSONObject.NULL : o.objectId);
        }
        if (value instanceof Date) {
            return new JSONObject().put("__type", "Date").put("iso", ((Date) value).getTime());
        }
        return value;
    }

    static Object fromJson(Object value) {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            if ("Pointer".equals(o.optString("__type"))) {
                return createWithoutData(o.optString("className"),
                        o.isNull("objectId") ? null : o.optString("objectId"));
            }
            if ("Date".equals(o.optString("__type"))) {
                return new Date(o.optLong("iso"));
            }
        }
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(className);
        out.writeString(objectId);
        JSONObject fields = new JSONObject();
        try {
            for (Map.Entry<String, Object> e : data.entrySet()) {
                fields.put(e.getKey(), toJson(e.getValue()));
            }
        } catch (JSONException ignored) {
        }
        out.writeString(fields.toString());
    }

    void readFrom(Parcel in) {
        className = in.readString();
        objectId = in.readString();
        try {
            JSONObject fields = new JSONObject(in.readString());
            Iterator<String> keys = fields.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                data.put(key, fromJson(fields.get(key)));
            }
        } catch (JSONException ignored) {
        }
    }

    public static final Creator<AVObject> CREATOR = new Creator<AVObject>() {
        @Override
        public AVObject createFromParcel(Parcel in) {
            AVObject object = new AVObject();
            object.readFrom(in);
            return object;
        }

        @Override
        public AVObject[] newArray(int size) {
            return new AVObject[size];
        }
    };
}
