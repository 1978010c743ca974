/*
 * Stand-in for Realm (io.realm): the library is served, but its core is native code for Android
 * devices that does not load on the JVM. This is the part that Realm and DynamicRealm share. Each
 * configuration name is one database held in memory for the life of the process: objects are
 * stored as copies, found by the queries of RealmQuery, and a primary key (@PrimaryKey) makes an
 * insert replace the stored object that has the same key.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

abstract class BaseRealm implements Closeable {

    static Context applicationContext;

    private static final Map<String, Database> DATABASES = new HashMap<>();

    final RealmConfiguration configuration;
    final Database database;
    private boolean inTransaction;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (DATABASES) {
            Database found = DATABASES.get(configuration.getRealmFileName());
            if (found == null) {
                found = new Database(configuration.getSchemaVersion());
                DATABASES.put(configuration.getRealmFileName(), found);
            }
            this.database = found;
        }
    }

    static boolean deleteDatabase(RealmConfiguration configuration) {
        synchronized (DATABASES) {
            // The database is dropped even while instances of it are open, where Realm.deleteRealm
            // throws IllegalStateException until all of them are closed.
            return DATABASES.remove(configuration.getRealmFileName()) != null;
        }
    }

    public long getVersion() {
        return database.version;
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    /**
     * Nothing is written at commit: inserts and deletes reach the shared database at once, so
     * other instances see them before this call, while Realm shows them to others only after the
     * commit.
     */
    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException(
                    "Changing Realm data can only be done from inside a transaction.");
        }
    }

    @Override
    public void close() {
        inTransaction = false;
    }

    /** One in-memory database: its schema version, its schema and a list of objects per class. */
    static final class Database {

        long version;
        final RealmSchema schema = new RealmSchema(this);
        private final Map<String, List<Object>> tables = new HashMap<>();

        Database(long version) {
            this.version = version;
        }

        synchronized List<Object> rows(String table) {
            List<Object> rows = tables.get(table);
            return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
        }

        synchronized void insertOrUpdate(Object object) {
            String table = object.getClass().getSimpleName();
            List<Object> rows = tables.get(table);
            if (rows == null) {
                rows = new ArrayList<>();
                tables.put(table, rows);
            }
            Object copy = copy(object);
            ((RealmObject) copy).manage(this, table);
            Field key = primaryKey(object.getClass());
            if (key != null) {
                Object value = read(key, object);
                for (int i = 0; i < rows.size(); i++) {
                    if (Objects.equals(value, read(key, rows.get(i)))) {
                        ((RealmObject) rows.get(i)).manage(null, null);
                        rows.set(i, copy);
                        return;
                    }
                }
            }
            rows.add(copy);
        }

        synchronized void delete(String table, Object row) {
            List<Object> rows = tables.get(table);
            if (rows != null) {
                rows.remove(row);
            }
        }

        synchronized void dropTable(String table) {
            tables.remove(table);
        }
    }

    /** A copy of a stored object: its fields, with linked Realm objects copied too. */
    @SuppressWarnings("unchecked")
    static <E> E copy(E object) {
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = object.getClass(); c != RealmObject.class && c != Object.class;
                    c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(object);
                    field.set(copy, value instanceof RealmModel ? copy(value) : value);
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName(), e);
        }
    }

    static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + type.getSimpleName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }
}
