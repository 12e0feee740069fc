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

/**
 * Table = the entity's simple class name; columns = its declared non-static, non-transient fields
 * (String, int/Integer, long/Long, double/Double, float/Float, boolean/Boolean); key = the field
 * marked {@link Id} (or else one named "id"). Where and order strings are the SQL the callers pass.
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
                    Object v;
                    if (t == String.class) v = c.getString(i);
                    else if (t == int.class || t == Integer.class) v = c.getInt(i);
                    else if (t == long.class || t == Long.class) v = c.getLong(i);
                    else if (t == double.class || t == Double.class) v = c.getDouble(i);
                    else if (t == float.class || t == Float.class) v = c.getFloat(i);
                    else v = c.getInt(i) != 0;
                    f.set(item, v);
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

    /** Opens the database and makes the entity's table if it is missing. */
    private SQLiteDatabase table(Class<?> clazz) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Field id = idField(clazz);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                .append(clazz.getSimpleName()).append("\" (");
        String sep = "";
        for (Field f : fields(clazz)) {
            String type = sqlType(f.getType());
            sql.append(sep).append('"').append(f.getName()).append("\" ").append(type);
            if (f.equals(id)) sql.append(" PRIMARY KEY").append("INTEGER".equals(type) ? " AUTOINCREMENT" : "");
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
            else if (v instanceof Long) cv.put(k, (Long) v);
            else if (v instanceof Double) cv.put(k, (Double) v);
            else if (v instanceof Float) cv.put(k, (Float) v);
            else cv.put(k, ((Boolean) v) ? 1 : 0);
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

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        return "INTEGER";
    }

    /** The stored fields: declared, non-static, non-transient, of a supported type. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        for (Field f : clazz.getDeclaredFields()) {
            int m = f.getModifiers();
            Class<?> t = f.getType();
            boolean supported = t == String.class || t == int.class || t == Integer.class || t == long.class
                    || t == Long.class || t == double.class || t == Double.class || t == float.class
                    || t == Float.class || t == boolean.class || t == Boolean.class;
            if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !supported) continue;
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    private static Field idField(Class<?> clazz) {
        Field named = null;
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(Id.class)) return f;
            if ("id".equals(f.getName())) named = f;
        }
        return named;
    }

    private static final class Helper extends SQLiteOpenHelper {
        final Context context;
        final DbUpdateListener listener;

        Helper(Context context, String name, int version, DbUpdateListener listener) {
            super(context, name, null, version);
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Tables are made on first use of each entity class.
        }

        /** Hands the change to the listener; with none, drops every table so they are made anew. */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (listener != null) {
                listener.onUpgrade(db, oldVersion, newVersion);
                return;
            }
            Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%'"
                    + " AND name <> 'android_metadata'", null);
            List<String> names = new ArrayList<String>();
            while (c.moveToNext()) names.add(c.getString(0));
            c.close();
            for (String n : names) db.execSQL("DROP TABLE IF EXISTS \"" + n + "\"");
        }
    }
}
