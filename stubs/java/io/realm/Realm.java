/*
 * Stand-in for Realm's typed instance (io.realm.Realm; its native core does not load on the JVM),
 * with the members that RealmService calls. See BaseRealm for how data is kept.
 */
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmMigrationNeededException;

import java.util.Collection;

public class Realm extends BaseRealm {

    private static RealmConfiguration defaultConfiguration;

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static synchronized void init(Context context) {
        // Only the context is kept and no default configuration is set, unlike Realm.init, which
        // also sets one, so setDefaultConfiguration must be called before getDefaultInstance.
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Opens the default database; one stored at an older schema version is first migrated by the
     * configuration's migration, or refused when there is none.
     */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Realm realm = new Realm(configuration);
        synchronized (realm.database) {
            // A stored version above the configured one passes here, where Realm throws
            // IllegalArgumentException for it.
            if (realm.database.version < configuration.getSchemaVersion()) {
                if (configuration.getMigration() == null) {
                    throw new RealmMigrationNeededException(configuration.getRealmFileName(),
                            "Migration is required due to a different schema version.");
                }
                DynamicRealm dynamicRealm = DynamicRealm.getInstance(configuration);
                dynamicRealm.beginTransaction();
                configuration.getMigration().migrate(dynamicRealm, realm.database.version,
                        configuration.getSchemaVersion());
                dynamicRealm.commitTransaction();
                realm.database.version = configuration.getSchemaVersion();
            }
        }
        return realm;
    }

    public static boolean deleteRealm(RealmConfiguration configuration) {
        return deleteDatabase(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(database, clazz.getSimpleName(), false);
    }

    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        database.insertOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        for (RealmModel object : objects) {
            database.insertOrUpdate(object);
        }
    }

    /** An unmanaged copy, still usable once the Realm is closed. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        // Any object is copied here, including one that was never stored, while Realm throws
        // IllegalArgumentException for an unmanaged object.
        E copy = copy(realmObject);
        ((RealmObject) copy).manage(null, null);
        return copy;
    }
}
