// Part of the replacement for the LeanCloud SDK (com.avos.avoscloud): the object store on this
// machine. Each class's objects are kept in memory and in a JSON file <dir>/<className>.json
// (dir = files/avoscloud of the app, set by AVOSCloud.initialize; without it, memory only).
package com.avos.avoscloud;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AVStore {
    private static File dir;
    private static final Map<String, LinkedHashMap<String, JSONObject>> classes =
            new HashMap<String, LinkedHashMap<String, JSONObject>>();

    private AVStore() {
    }

    static synchronized void init(File directory) {
        if (directory != null && !directory.equals(dir)) {
            directory.mkdirs();
            dir = directory;
            classes.clear();
        }
    }

    static synchronized File dir() {
        return dir;
    }

    private static LinkedHashMap<String, JSONObject> rows(String className) {
        LinkedHashMap<String, JSONObject> rows = classes.get(className);
        if (rows == null) {
            rows = new LinkedHashMap<String, JSONObject>();
            if (dir != null) {
                File file = new File(dir, className + ".json");
                if (file.exists()) {
                    try {
                        JSONObject all = new JSONObject(read(file));
                        Iterator<String> ids = all.keys();
                        while (ids.hasNext()) {
                            String id = ids.next();
                            rows.put(id, all.getJSONObject(id));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            classes.put(className, rows);
        }
        return rows;
    }

    private static void write(String className) throws AVException {
        if (dir == null) {
            return;
        }
        try {
            JSONObject all = new JSONObject();
            for (Map.Entry<String, JSONObject> e : rows(className).entrySet()) {
                all.put(e.getKey(), e.getValue());
            }
            File tmp = new File(dir, className + ".json.tmp");
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                out.write(all.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            if (!tmp.renameTo(new File(dir, className + ".json"))) {
                throw new IOException("cannot write " + className);
            }
        } catch (IOException | JSONException e) {
            throw new AVException(AVException.OTHER_CAUSE, e.toString());
        }
    }

    static String read(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int n = 0;
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return new String(bytes, 0, n, "UTF-8");
        } finally {
            in.close();
        }
    }

    /** A copy of the stored row, or null. */
    static synchronized JSONObject get(String className, String objectId) {
        JSONObject row = objectId == null ? null : rows(className).get(objectId);
        try {
            return row == null ? null : new JSONObject(row.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /** Copies of all rows of a class, in insertion order. */
    static synchronized List<JSONObject> all(String className) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject row : rows(className).values()) {
            try {
                list.add(new JSONObject(row.toString()));
            } catch (JSONException ignored) {
            }
        }
        return list;
    }

    /**
     * Creates (objectId null) or updates a row: sets the fields, adds the increments, stamps the
     * times. Gives the stored row.
     */
    static synchronized JSONObject save(String className, String objectId, JSONObject fields,
                                        Map<String, Number> increments) throws AVException {
        long now = System.currentTimeMillis();
        JSONObject row;
        try {
            if (objectId == null) {
                // The objectId is made on this machine from a random UUID, cut to 24 hex
                // characters, where LeanCloud's server assigns it when an object is first saved.
                objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
                row = new JSONObject();
                row.put("objectId", objectId);
                row.put("createdAt", now);
            } else {
                row = rows(className).get(objectId);
                if (row == null) {
                    throw new AVException(AVException.OBJECT_NOT_FOUND, "Object not found.");
                }
            }
            Iterator<String> keys = fields.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                row.put(key, fields.get(key));
            }
            for (Map.Entry<String, Number> inc : increments.entrySet()) {
                double old = row.optDouble(inc.getKey(), 0);
                double sum = old + inc.getValue().doubleValue();
                row.put(inc.getKey(), sum == Math.rint(sum) ? (Object) (long) sum : (Object) sum);
            }
            row.put("updatedAt", now);
        } catch (JSONException e) {
            throw new AVException(AVException.OTHER_CAUSE, e.toString());
        }
        rows(className).put(objectId, row);
        write(className);
        return get(className, objectId);
    }

    static synchronized void delete(String className, String objectId) throws AVException {
        if (objectId != null && rows(className).remove(objectId) != null) {
            write(className);
        }
    }
}
