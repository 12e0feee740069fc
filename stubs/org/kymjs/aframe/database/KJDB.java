// Stand-in for the KJFrame library's KJDB (org.kymjs.aframe.database): small working replacement
// written from this app's callers. Stores entities in SQLite, one table per entity class.
package org.kymjs.aframe.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.kymjs.aframe.database.annotate.Id;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Table = the entity's simple class name; columns = its declared non-static, non-transient fields
 * (String, int/Integer, long/Long); key = the field marked {@link Id}. Where and order strings are
 * the SQL the callers pass.
 */
public class KJDB {

    /** Called when a database is opened with a higher version than the file has. */
    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private static final String DEFAULT_NAME = "KJLibrary.db";
    private static final Map<String, Helper> HELPERS = new HashMap<String, Helper>();
    /** The last database opened by name: later create(Context) calls use it. */
    private static String lastName = DEFAULT_NAME;

    private final Helper helper;

    private KJDB(Helper helper) {
        this.helper = helper;
    }

    public static KJDB create(Context context) {
        return create(context, lastName, false, 1, null);
    }

    public static KJDB create(Context context, String dbName) {
        return create(context, dbName, false, 1, null);
    }

    /** debug is accepted for the callers' form; nothing is logged. */
    public static synchronized KJDB create(Context context, String dbName, boolean debug, int version,
            DbUpdateListener listener) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Helper h = HELPERS.get(dbName);
        if (h == null || h.context != app) {
            h = new Helper(app, dbName, version, listener);
            HELPERS.put(dbName, h);
        }
        lastName = dbName;
        return new KJDB(h);
    }

    public void save(Object entity) {
        SQLiteDatabase db = table(entity.getClass());
        Field id = idField(entity.getClass());
        ContentValues values = values(entity, id, true);
        long row = db.insert(entity.getClass().getSimpleName(), null, values);
        try {
            if (row != -1 && id != null && !values.containsKey(id.getName())) {
                Class<?> t = id.getType();
                if (t == int.class || t == Integer.class) id.set(entity, (int) row);
                else if (t == long.class || t == Long.class) id.set(entity, row);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void update(Object entity, String where) {
        table(entity.getClass()).update(entity.getClass().getSimpleName(),
                values(entity, idField(entity.getClass()), false), where, null);
    }

    /** Deletes the entity's row by its key. */
    public void delete(Object entity) {
        Field id = idField(entity.getClass());
        Object key = get(id, entity);
        table(entity.getClass()).delete(entity.getClass().getSimpleName(), id.getName() + "=?",
                new String[]{String.valueOf(key)});
    }

    public void deleteByWhere(Class<?> clazz, String where) {
        table(clazz).delete(clazz.getSimpleName(), where, null);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return query(clazz, null, null);
    }

    public <T> List<T> findAll(Class<T> clazz, String orderBy) {
        return query(clazz, null, orderBy);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
        return query(clazz, where, null);
    }

    private <T> List<T> query(Class<T> clazz, String where, String orderBy) {
        List<T> list = new ArrayList<T>();
        Cursor c = table(clazz).query(clazz.getSimpleName(), null, where, null, null, null, orderBy);
        try {
            Constructor<T> ctor = clazz.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T item = ctor.newInstance();
                for (Field f : fields(clazz)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    f.set(item, t == String.class ? c.getString(i)
                            : t == int.class || t == Integer.class ? (Object) c.getInt(i) : (Object) c.getLong(i));
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return list;
    }

    /** Opens the database and makes the entity's table if it is missing (once per helper). */
    private SQLiteDatabase table(Class<?> clazz) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!helper.made.add(clazz.getSimpleName())) {
            return db;
        }
        Field id = idField(clazz);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                .append(clazz.getSimpleName()).append("\" (");
        String sep = "";
        for (Field f : fields(clazz)) {
            sql.append(sep).append('"').append(f.getName()).append(f.getType() == String.class ? "\" TEXT" : "\" INTEGER");
            if (f.equals(id)) sql.append(" PRIMARY KEY AUTOINCREMENT");
            sep = ", ";
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static ContentValues values(Object entity, Field id, boolean insert) {
        ContentValues cv = new ContentValues();
        for (Field f : fields(entity.getClass())) {
            Object v = get(f, entity);
            if (f.equals(id) && (!insert || v == null || (v instanceof Number && ((Number) v).longValue() == 0))) {
                continue;
            }
            String k = f.getName();
            if (v == null) cv.putNull(k);
            else if (v instanceof String) cv.put(k, (String) v);
            else if (v instanceof Integer) cv.put(k, (Integer) v);
            else cv.put(k, (Long) v);
        }
        return cv;
    }

    private static Object get(Field f, Object entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** The stored fields: declared, non-static, non-transient, of a supported type. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        for (Field f : clazz.getDeclaredFields()) {
            int m = f.getModifiers();
            Class<?> t = f.getType();
            boolean supported = t == String.class || t == int.class || t == Integer.class || t == long.class
                    || t == Long.class;
            if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !supported) continue;
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    private static Field idField(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(Id.class)) return f;
        }
        return null;
    }

    private static final class Helper extends SQLiteOpenHelper {
        final Context context;
        final DbUpdateListener listener;
        /** Tables made since this helper opened the file; an upgrade may drop them. */
        final Set<String> made = ConcurrentHashMap.newKeySet();

        Helper(Context context, String name, int version, DbUpdateListener listener) {
            super(context, name, null, version);
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Tables are made on first use of each entity class.
        }

        /** Only a database opened with a version above 1 upgrades, and its caller gives a listener. */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            listener.onUpgrade(db, oldVersion, newVersion);
            made.clear();
        }
    }
}
