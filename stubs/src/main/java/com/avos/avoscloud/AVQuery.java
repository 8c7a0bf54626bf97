// Part of the replacement for the LeanCloud SDK (com.avos.avoscloud.AVQuery): answers queries from
// the objects saved in the store on this machine: conditions, order, skip/limit (100 by default,
// as the SDK), count. Pointed-to objects are always readable, so include() needs no work.
package com.avos.avoscloud;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AVQuery<T extends AVObject> {
    private interface Condition {
        boolean test(AVObject object) throws AVException;
    }

    private final String className;
    private final List<Condition> conditions = new ArrayList<Condition>();
    private final List<String> orderKeys = new ArrayList<String>();
    private final List<Boolean> orderAscending = new ArrayList<Boolean>();
    private int limit = 100;
    private int skip;

    public AVQuery(String className) {
        this.className = className;
    }

    public AVQuery<T> whereEqualTo(final String key, final Object value) {
        conditions.add(new Condition() {
            @Override
            public boolean test(AVObject object) {
                // Matching compares the stored value as a whole, so an array field matches only
                // when its text equals the value's. LeanCloud also matches an array field that
                // contains the value, as in whereEqualTo("tags", "work").
                return compare(object.get(key), value) == 0;
            }
        });
        return this;
    }

    public AVQuery<T> whereNotEqualTo(final String key, final Object value) {
        conditions.add(new Condition() {
            @Override
            public boolean test(AVObject object) {
                return compare(object.get(key), value) != 0;
            }
        });
        return this;
    }

    public AVQuery<T> whereGreaterThan(final String key, final Object value) {
        conditions.add(new Condition() {
            @Override
            public boolean test(AVObject object) {
                Object v = object.get(key);
                return v != null && compare(v, value) > 0;
            }
        });
        return this;
    }

    public AVQuery<T> whereLessThan(final String key, final Object value) {
        conditions.add(new Condition() {
            @Override
            public boolean test(AVObject object) {
                Object v = object.get(key);
                return v != null && compare(v, value) < 0;
            }
        });
        return this;
    }

    /** The field must point to one of the objects the other query finds. */
    public AVQuery<T> whereMatchesQuery(final String key, final AVQuery<?> query) {
        conditions.add(new Condition() {
            @Override
            public boolean test(AVObject object) throws AVException {
                Object v = object.get(key);
                if (!(v instanceof AVObject)) {
                    return false;
                }
                for (AVObject match : query.matches()) {
                    if (compare(v, match) == 0) {
                        return true;
                    }
                }
                return false;
            }
        });
        return this;
    }

    public AVQuery<T> orderByAscending(String key) {
        orderKeys.clear();
        orderAscending.clear();
        return addOrder(key, true);
    }

    public AVQuery<T> orderByDescending(String key) {
        orderKeys.clear();
        orderAscending.clear();
        return addOrder(key, false);
    }

    private AVQuery<T> addOrder(String key, boolean ascending) {
        orderKeys.add(key);
        orderAscending.add(ascending);
        return this;
    }

    public AVQuery<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public AVQuery<T> skip(int skip) {
        this.skip = skip;
        return this;
    }

    public AVQuery<T> include(String key) {
        return this;
    }

    /** All objects that meet the conditions, in the query's order (no skip/limit). */
    private List<AVObject> matches() throws AVException {
        List<AVObject> found = new ArrayList<AVObject>();
        for (JSONObject row : AVStore.all(className)) {
            AVObject object = AVObject.fromRow(className, row);
            boolean ok = true;
            for (Condition c : conditions) {
                if (!c.test(object)) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                found.add(object);
            }
        }
        Collections.sort(found, new Comparator<AVObject>() {
            @Override
            public int compare(AVObject a, AVObject b) {
                for (int i = 0; i < orderKeys.size(); i++) {
                    int c = AVQuery.compare(a.get(orderKeys.get(i)), b.get(orderKeys.get(i)));
                    if (c != 0) {
                        return orderAscending.get(i) ? c : -c;
                    }
                }
                return 0;
            }
        });
        return found;
    }

    @SuppressWarnings("unchecked")
    public List<T> find() throws AVException {
        List<AVObject> all = matches();
        List<T> page = new ArrayList<T>();
        for (int i = Math.max(skip, 0); i < all.size() && page.size() < limit; i++) {
            page.add((T) all.get(i));
        }
        return page;
    }

    public void findInBackground(final FindCallback<T> callback) {
        AVOSCloud.background(new Runnable() {
            @Override
            public void run() {
                List<T> list = null;
                AVException error = null;
                try {
                    list = find();
                } catch (AVException e) {
                    error = e;
                }
                final List<T> result = list;
                final AVException failure = error;
                AVOSCloud.onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.done(result, failure);
                    }
                });
            }
        });
    }

    public int count() throws AVException {
        return matches().size();
    }

    public void countInBackground(final CountCallback callback) {
        AVOSCloud.background(new Runnable() {
            @Override
            public void run() {
                int n = 0;
                AVException error = null;
                try {
                    n = count();
                } catch (AVException e) {
                    error = e;
                }
                final int count = n;
                final AVException failure = error;
                AVOSCloud.onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.done(count, failure);
                    }
                });
            }
        });
    }

    /** Orders values: null first, then numbers/dates/booleans by value, objects by id, text. */
    static int compare(Object a, Object b) {
        a = key(a);
        b = key(b);
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        if (a instanceof Double && b instanceof Double) {
            return ((Double) a).compareTo((Double) b);
        }
        return a.toString().compareTo(b.toString());
    }

    private static Object key(Object v) {
        if (v instanceof AVObject) {
            AVObject o = (AVObject) v;
            return o.getClassName() + "/" + o.getObjectId();
        }
        if (v instanceof Date) {
            return (double) ((Date) v).getTime();
        }
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 1d : 0d;
        }
        return v;
    }
}
