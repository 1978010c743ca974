/*
 * Stand-in for Realm's untyped instance (io.realm.DynamicRealm; Realm's native core does not load
 * on the JVM), with the members that RealmService and IdVroomMigration call: classes and rows by
 * name, and the schema. See BaseRealm for how data is kept.
 */
package io.realm;

public class DynamicRealm extends BaseRealm {

    private DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(configuration);
    }

    public RealmSchema getSchema() {
        return database.schema;
    }

    /**
     * Any class name is read here, in the schema or not, while DynamicRealm throws
     * IllegalArgumentException for a class its schema lacks.
     */
    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(database, className, true);
    }
}
