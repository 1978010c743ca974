package com.velnolor.idvroom.data.local.realm;

import com.velnolor.idvroom.data.remote.config.models.Closure;
import com.velnolor.idvroom.data.remote.config.models.Config;
import com.velnolor.idvroom.data.remote.config.models.Features;
import com.velnolor.idvroom.data.remote.config.models.Imeet;
import com.velnolor.idvroom.data.remote.config.models.WebviewsUrls;
import com.velnolor.idvroom.utils.LogUtils;

import io.realm.FieldAttribute;
import io.realm.b;
import io.realm.c;
import io.realm.q;
import io.realm.u;
import io.realm.w;
import io.realm.x;

/**
 * Gestion des migrations de la base de données
 *
 * À chaque nouvelle migration, le numero de version ({@link #CURRENT_SCHEMA_VERSION}) doit etre incrémenté. On ne peut pas simplement modifier
 * directement le schema car sinon cela provoque une erreur
 */

public class IdVroomMigration implements q {

    /**
     * Must be raised together with each new step in migrate. A database stored at an older version
     * runs every step from its own version up to this value.
     */
    public static final int CURRENT_SCHEMA_VERSION = 10;

    @Override
    public void migrate(b realm, long oldVersion, long newVersion) {
        x schema = realm.l();

        LogUtils.LOGI("Migration realm de [" + oldVersion + "] à [" + newVersion + "]");

        // Version 3 needs no schema change. It is only bumped so the chain carries on from the
        // version 4 step.
        if (oldVersion == 3) {
            oldVersion++;
        }
        // Each step checks the running oldVersion and then increments it, so one call applies
        // every step in order. Changing that order or skipping an increment would leave later
        // steps unapplied.
        if (oldVersion == 4) {
            schema.b("CarBrand")
                    .a("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .a("name", String.class, FieldAttribute.INDEXED);

            schema.b("CarModel")
                    .a("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .a("brandId", String.class, FieldAttribute.INDEXED)
                    .a("name", String.class, FieldAttribute.INDEXED);

            // The old CarBrandRealm and CarModelRealm classes are removed only after their
            // replacements exist.
            schema.c("CarBrandRealm");
            schema.c("CarModelRealm");
            oldVersion++;
        }

        // This step deletes the stored configuration without recreating it. The next step rebuilds
        // Config, so the two steps must stay consecutive.
        if (oldVersion == 5) {
            // Suppression de l'ancienne configuration, recréée à l'étape suivante
            if (schema.a("Config").d("webviewsUrls")) {
                schema.a("Config").a("webviewsUrls");
                if (schema.d("WebviewsUrls")) {
                    schema.c("WebviewsUrls");
                }
            }
            if (schema.a("Config").d("webviews")) {
                schema.a("Config").a("webviews");
                if (schema.d("Webviews")) {
                    schema.c("Webviews");
                }
            }
            schema.c("Uris");
            schema.c("Config");
            oldVersion++;

        }

        // Each remove is guarded because a database reaching this step through step 5 no longer
        // has Config or WebviewsUrls.
        if (oldVersion == 6) {
            if (schema.d("Config")) {
                schema.c("Config");
            }
            if (schema.d("WebviewsUrls")) {
                schema.c("WebviewsUrls");
            }
            // Imeet and WebviewsUrls are created before Features and Config, since those classes
            // link to them.
            u imeetSchema = schema.b(Imeet.class.getSimpleName())
                    .a("endpoint", String.class)
                    .a("enabled", Boolean.class, FieldAttribute.REQUIRED);

            u featuresSchema = schema.b(Features.class.getSimpleName())
                    .a("imeet", imeetSchema);

            u webviewsUrlsSchema = schema.b(WebviewsUrls.class.getSimpleName())
                    .a("covoiturageQuotidien", String.class)
                    .a("economies", String.class)
                    .a("addCommunity", String.class)
                    .a("addPavLine", String.class)
                    .a("assuranceRetour", String.class)
                    .a("transactionHistory", String.class)
                    .a("confidentialityChart", String.class)
                    .a("telepeage", String.class);

            schema.b(Config.class.getSimpleName())
                    .a("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .a("siteId", String.class)
                    .a("url3DSRefusedPath", String.class)
                    .a("geocoderKey", String.class)
                    .a("webviewsUrls", webviewsUrlsSchema)
                    .a("url3DSConfirmationPath", String.class)
                    .a("apiVersion", String.class)
                    .a("maintenance", Boolean.class)
                    .a("feedbackVisitCount", Integer.class)
                    .a("minimalAndroidVersion", String.class)
                    .a("autoLoginPath", String.class)
                    .a("webHost", String.class)
                    .a("features", featuresSchema);
            oldVersion++;
        }


        if (oldVersion == 7) {
            // The guard makes this step harmless when the atmb field already exists.
            if (!schema.a(WebviewsUrls.class.getSimpleName()).d("atmb")) {
                schema.a(WebviewsUrls.class.getSimpleName())
                        .a("atmb", String.class);
            }
            oldVersion++;

        }

        // Features and Imeet gain a primary key in this step, which existing duplicate rows would
        // violate. Only one row of each is kept.
        if (oldVersion == 8) {
            // Ne conserve qu'un seul élément avant l'ajout de la clé primaire

            w<c> featuresList = realm.a(Features.class.getSimpleName()).a();
            int size = featuresList.size();
            // For 3 rows this loop runs twice. Each time it deletes whichever row is currently at
            // index 0, which leaves exactly one row.
            for (int i = 1; i < size; i++) {
                featuresList.get(0).deleteFromRealm();
            }

            w<c> imeetList = realm.a(Imeet.class.getSimpleName()).a();
            size = imeetList.size();
            for (int i = 1; i < size; i++) {
                imeetList.get(0).deleteFromRealm();
            }

            schema.a(Features.class.getSimpleName())
                    .a("id", int.class, FieldAttribute.PRIMARY_KEY);


            schema.a(Imeet.class.getSimpleName())
                    .a("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .a("accessKey", String.class)
                    .a("secretKey", String.class);

            oldVersion++;
        }

        // This is the last step, so it does not increment oldVersion. A step added after it must
        // also add that increment.
        if (oldVersion == 9) {
            u closureSchema = schema.b(Closure.class.getSimpleName())
                    .a("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .a("enabled", Boolean.class, FieldAttribute.REQUIRED)
                    .a("url", String.class);

            schema.a(Features.class.getSimpleName())
                    .a("closure", closureSchema);
        }
    }
}
