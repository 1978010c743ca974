/*
 * Upgrades a stored Realm database schema step by step, from version 3 up to
 * CURRENT_SCHEMA_VERSION, through the dynamic schema API. migrate is a chain of checks on
 * oldVersion. A step runs only when oldVersion equals its number, and it then increments the
 * value, so the next check carries on from there. One call can therefore apply several steps in a
 * row; starting at 6, for example, runs steps 6, 7, 8 and 9.
 */
package com.velnolor.idvroom.data.local.realm;

import com.velnolor.idvroom.data.remote.config.models.Closure;
import com.velnolor.idvroom.data.remote.config.models.Config;
import com.velnolor.idvroom.data.remote.config.models.Features;
import com.velnolor.idvroom.data.remote.config.models.Imeet;
import com.velnolor.idvroom.data.remote.config.models.WebviewsUrls;
import com.velnolor.idvroom.utils.LogUtils;

import io.realm.FieldAttribute;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmResults;
import io.realm.RealmSchema;

/**
 * Gestion des migrations de la base de données
 *
 * À chaque nouvelle migration, le numero de version ({@link #CURRENT_SCHEMA_VERSION}) doit etre incrémenté. On ne peut pas simplement modifier
 * directement le schema car sinon cela provoque une erreur
 */

public class IdVroomMigration implements RealmMigration {

    /**
     * Schema version the app expects. The last step turns 9 into 10, so a new step needs this
     * raised by one and a matching check added at the end of migrate.
     */
    public static final int CURRENT_SCHEMA_VERSION = 10;

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        LogUtils.LOGI("Migration realm de [" + oldVersion + "] à [" + newVersion + "]");

        // Version 3 needs no schema change; it is only bumped so that step 4 runs next.
        if (oldVersion == 3) {
            oldVersion++;
        }
        if (oldVersion == 4) {
            // Replaces the CarBrandRealm and CarModelRealm classes with CarBrand and CarModel,
            // keyed by a String id with indexed names. Rows of the removed classes are not copied
            // over.
            schema.create("CarBrand")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class, FieldAttribute.INDEXED);

            schema.create("CarModel")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("brandId", String.class, FieldAttribute.INDEXED)
                    .addField("name", String.class, FieldAttribute.INDEXED);

            schema.remove("CarBrandRealm");
            schema.remove("CarModelRealm");
            oldVersion++;
        }

        if (oldVersion == 5) {
            // Suppression de l'ancienne configuration, recréée à l'étape suivante
            if (schema.get("Config").hasField("webviewsUrls")) {
                schema.get("Config").removeField("webviewsUrls");
                if (schema.contains("WebviewsUrls")) {
                    schema.remove("WebviewsUrls");
                }
            }
            if (schema.get("Config").hasField("webviews")) {
                schema.get("Config").removeField("webviews");
                if (schema.contains("Webviews")) {
                    schema.remove("Webviews");
                }
            }
            // Config and Uris are dropped outright here, so step 6 finds no Config when it follows
            // this step.
            schema.remove("Uris");
            schema.remove("Config");
            oldVersion++;

        }

        if (oldVersion == 6) {
            // These checks let step 6 also run on a base that starts at version 6, where Config
            // and WebviewsUrls may still exist. Both are then rebuilt from scratch, so stored
            // config data is dropped.
            if (schema.contains("Config")) {
                schema.remove("Config");
            }
            if (schema.contains("WebviewsUrls")) {
                schema.remove("WebviewsUrls");
            }
            // Imeet is created before Features, and Features and WebviewsUrls before Config,
            // because each link field needs the schema of the class it points to.
            RealmObjectSchema imeetSchema = schema.create(Imeet.class.getSimpleName())
                    .addField("endpoint", String.class)
                    .addField("enabled", Boolean.class, FieldAttribute.REQUIRED);

            RealmObjectSchema featuresSchema = schema.create(Features.class.getSimpleName())
                    .addRealmObjectField("imeet", imeetSchema);

            RealmObjectSchema webviewsUrlsSchema = schema.create(WebviewsUrls.class.getSimpleName())
                    .addField("covoiturageQuotidien", String.class)
                    .addField("economies", String.class)
                    .addField("addCommunity", String.class)
                    .addField("addPavLine", String.class)
                    .addField("assuranceRetour", String.class)
                    .addField("transactionHistory", String.class)
                    .addField("confidentialityChart", String.class)
                    .addField("telepeage", String.class);

            schema.create(Config.class.getSimpleName())
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("siteId", String.class)
                    .addField("url3DSRefusedPath", String.class)
                    .addField("geocoderKey", String.class)
                    .addRealmObjectField("webviewsUrls", webviewsUrlsSchema)
                    .addField("url3DSConfirmationPath", String.class)
                    .addField("apiVersion", String.class)
                    .addField("maintenance", Boolean.class)
                    .addField("feedbackVisitCount", Integer.class)
                    .addField("minimalAndroidVersion", String.class)
                    .addField("autoLoginPath", String.class)
                    .addField("webHost", String.class)
                    .addRealmObjectField("features", featuresSchema);
            oldVersion++;
        }


        if (oldVersion == 7) {
            // The atmb URL is added only when it is absent, so this step does not fail on a schema
            // that already has it.
            if (!schema.get(WebviewsUrls.class.getSimpleName()).hasField("atmb")) {
                schema.get(WebviewsUrls.class.getSimpleName())
                        .addField("atmb", String.class);
            }
            oldVersion++;

        }

        if (oldVersion == 8) {
            // Ne conserve qu'un seul élément avant l'ajout de la clé primaire

            RealmResults<DynamicRealmObject> featuresList = realm.where(Features.class.getSimpleName()).findAll();
            // Deleting index 0 size minus one times keeps one row, because the live results shift
            // after each delete. With 3 rows, two deletions leave one; with 0 or 1 row the loop
            // does nothing.
            int size = featuresList.size();
            for (int i = 1; i < size; i++) {
                featuresList.get(0).deleteFromRealm();
            }

            RealmResults<DynamicRealmObject> imeetList = realm.where(Imeet.class.getSimpleName()).findAll();
            size = imeetList.size();
            for (int i = 1; i < size; i++) {
                imeetList.get(0).deleteFromRealm();
            }

            // The new int primary key gives every existing row the same default id, which is why
            // at most one row per class may remain at this point.
            schema.get(Features.class.getSimpleName())
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY);


            schema.get(Imeet.class.getSimpleName())
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("accessKey", String.class)
                    .addField("secretKey", String.class);

            oldVersion++;
        }

        if (oldVersion == 9) {
            // Closure gets the same int primary key and a required enabled flag, and Features
            // gains a link to it; oldVersion is not raised since this is the last step.
            RealmObjectSchema closureSchema = schema.create(Closure.class.getSimpleName())
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("enabled", Boolean.class, FieldAttribute.REQUIRED)
                    .addField("url", String.class);

            schema.get(Features.class.getSimpleName())
                    .addRealmObjectField("closure", closureSchema);
        }
    }
}
