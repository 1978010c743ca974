package com.velnolor.idvroom.data.local.realm;

import android.support.v4.tj;
import android.text.TextUtils;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.data.local.realm.models.AuthModelRealm;
import com.velnolor.idvroom.data.local.realm.models.IDFlashRealm;
import com.velnolor.idvroom.data.local.realm.models.PlacePrefRealm;
import com.velnolor.idvroom.data.local.realm.models.UserRealm;
import com.velnolor.idvroom.data.models.PlaceResultItem;
import com.velnolor.idvroom.data.remote.config.models.Config;
import com.velnolor.idvroom.data.remote.config.models.WebviewsUrls;
import com.velnolor.idvroom.data.remote.idvroom.models.AuthModel;
import com.velnolor.idvroom.data.remote.idvroom.models.CarBrand;
import com.velnolor.idvroom.data.remote.idvroom.models.CarModel;
import com.velnolor.idvroom.data.remote.idvroom.models.IDFlash;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.utils.LogUtils;
import com.velnolor.idvroom.utils.StringUtils;

import io.reactivex.g;
import io.reactivex.x;
import io.realm.Case;
import io.realm.Sort;
import io.realm.b;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.m;
import io.realm.o;
import io.realm.v;
import io.realm.w;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Gère toute la couche Realm
 */

public class RealmService {

    /**
     * Built once in initIfNeeded and reused by getRealm when the database has to be reopened or
     * deleted.
     */
    private static o config;
    private static boolean initialized;

    /**
     * Not synchronized, so the first call is assumed to happen before any concurrent use.
     */
    private static void initIfNeeded() {
        if (!initialized) {
            initialized = true;
            // Realm must be initialised with the application context before any configuration is
            // built.
            m.a(IdvroomApplication.getContext());

            // Si un utilisateur a une version trop ancienne, on supprime la base de donnée
            o configuration = new o.a()
                    .a("idvroom.realm")
                    .a(IdVroomMigration.CURRENT_SCHEMA_VERSION)
                    .a(new IdVroomMigration())
                    .a();

            m.c(configuration);
            config = configuration;
        }
    }

    /**
     * Retourne une instance de Realm, en supprimant la base si sa version est trop ancienne pour être migrée
     */
    public static m getRealm() {
        // Each call returns a new instance, which the caller must close. Every method in this
        // class closes the instance it opens.
        initIfNeeded();
        m realm;

        try {
            realm = m.n();
        } catch (RealmMigrationNeededException exception) {
            LogUtils.LOGW("La migration n'a pas été effectuée ou a été incomplète", exception);
            // A dynamic instance can open the file without the typed schema, which lets the stored
            // version be read without triggering the exception again.
            b dynamicRealm = b.b(config);

            long schemaVersion = dynamicRealm.i();
            dynamicRealm.close();
            LogUtils.LOGI("La version actuelle  : " + schemaVersion);


            // The first condition is always true, so the deciding check is schemaVersion <= 4.
            // Files at those versions are deleted and recreated empty. Newer files are reopened as
            // they are and can fail again.
            if ("production".equals("production") && schemaVersion <= 4) {
                LogUtils.LOGI("Suppression de la base");
                m.d(config);
            }
            realm = m.n();
        }

        return realm;
    }

    private static void close(m realm) {
        realm.close();
    }

    public AuthModel getAuthModel() {
        m realm = getRealm();


        // Reads the first stored token, or null when none exists.
        AuthModelRealm token = realm.a(AuthModelRealm.class).b();

        AuthModel result = null;
        if (token != null) {
            result = token.toAuthModel();
        }
        close(realm);
        return result;
    }

    public void saveAuthModel(AuthModel token) {
        m realm = getRealm();
        realm.b();
        // Writes the token as an insert or update. Whether this replaces a previous token depends
        // on AuthModelRealm having a primary key.
        realm.b(new AuthModelRealm(token));
        realm.c();

        close(realm);
    }

    public void deleteAuthModel() {
        m realm = getRealm();
        AuthModelRealm token = realm.a(AuthModelRealm.class).b();
        if (token != null) {
            realm.b();
            token.deleteFromRealm();
            realm.c();
        }
        close(realm);
    }

    public User getUser() {
        m realm = getRealm();
        UserRealm user = realm.a(UserRealm.class).b();
        User result = null;
        if (user != null) {
            result = user.toUser();
        }
        close(realm);
        return result;
    }

    public void saveUser(User currentUser) {
        m realm = getRealm();
        realm.b();
        realm.b(new UserRealm(currentUser));
        realm.c();
        close(realm);
    }

    /**
     * Clears only place history and IDFlash rows. The user and the token are kept.
     */
    public void clearAllUserData() {
        m realm = getRealm();
        realm.b();
        realm.a(PlacePrefRealm.class).a().a();
        realm.a(IDFlashRealm.class).a().a();
        realm.c();
        close(realm);
    }

    public void deleteUser() {
        m realm = getRealm();
        UserRealm user = realm.a(UserRealm.class).b();
        if (user != null) {
            realm.b();
            user.deleteFromRealm();
            realm.c();
        }
        close(realm);
    }

    public Config getConfig() {
        m realm = getRealm();
        Config config = realm.a(Config.class).b();
        if (config != null) {
            // The object is copied out of Realm so the Config returned stays usable after the
            // instance is closed below.
            config = realm.c(config);
        }
        close(realm);
        return config;
    }

    public void saveConfig(Config config) {
        m realm = getRealm();
        realm.b();
        // WebviewsUrls rows are cleared together with Config, so orphaned rows are not left behind
        // by each save.
        realm.a(WebviewsUrls.class).a().a();
        realm.a(Config.class).a().a();
        realm.b(config);
        realm.c();
        close(realm);
    }


    public void saveOrUdpateIDFlash(IDFlash idFlash) {

        // An IDFlash recorded as deleted is never overwritten by incoming data.
        if (!isDeletedIDFlash(idFlash.id)) {
            m realm = getRealm();
            realm.b();
            realm.b(new IDFlashRealm(idFlash));
            realm.c();
            close(realm);
        }
    }

    public IDFlash getIDFlash(String id) {
        m realm = getRealm();
        IDFlashRealm idFlash = realm.a(IDFlashRealm.class)
                .b("id", id)
                .b();
        IDFlash result = null;
        if (idFlash != null) {
            result = idFlash.mapToIDFlash();
        }
        close(realm);
        return result;
    }

    /**
     * Returns true only for a stored record whose statusMobile is 0 and whose deleted flag is set.
     * It returns false when the id is unknown.
     */
    public boolean isDeletedIDFlash(String id) {
        IDFlash idFlash = getIDFlash(id);
        return (idFlash != null && idFlash.statusMobile == 0 && idFlash.deleted);
    }

    public void saveSearchPlaceResultToHistory(PlaceResultItem searchPlace) {
        m realm = getRealm();
        realm.b();

        PlacePrefRealm searchPlacePrefRealm = new PlacePrefRealm(searchPlace);
        searchPlacePrefRealm.setCreatedAt(new Date());
        realm.b(searchPlacePrefRealm);
        realm.c();
        close(realm);
    }

    public x<List<PlaceResultItem>> getSearchPlaceHistory() {
        m realm = getRealm();
        // The list is sorted newest first. Loading is asynchronous, so the chain waits for a
        // loaded result before mapping it.
        x<List<PlaceResultItem>> result = realm.a(PlacePrefRealm.class)
                .a("createdAt", Sort.DESCENDING)
                .a()
                .d()
                .d()
                .a(new tj<w<PlacePrefRealm>, List<PlaceResultItem>>() {
                    @Override
                    public List<PlaceResultItem> apply(w<PlacePrefRealm> list) {
                        List<PlaceResultItem> placeResultItemList = new ArrayList<>(list.size());
                        for (int i = 0; i < list.size(); i++) {
                            PlacePrefRealm historicResult = list.get(i);
                            if (historicResult != null) {
                                // Each row is mapped to a plain item so the list is not tied to
                                // the Realm instance.
                                placeResultItemList.add(new PlaceResultItem(historicResult));
                            }
                        }
                        return placeResultItemList;
                    }
                })
                .b(new ArrayList<>());
        close(realm);
        return result;
    }

    /**
     * Enregistre une liste de marques dans la base
     */
    public void saveCarBrands(List<CarBrand> carBrands) {
        m realm = getRealm();
        realm.b();
        realm.a(carBrands);
        realm.c();
        close(realm);
    }

    /**
     * Enregistre une liste de modèles dans la base
     */
    public void saveCarModels(List<CarModel> carModels) {
        m realm = getRealm();
        realm.b();
        realm.a(carModels);
        realm.c();
        close(realm);
    }

    /**
     * @return Retourne un observable contenant la liste des marques même vide
     */
    public g<List<CarBrand>> getFilteredCarBrands(String carBrandName) {
        m realm = getRealm();
        // Sorted by name, with an optional case-insensitive filter. An empty or null name returns
        // every brand.
        v<CarBrand> carBrandQuery = realm.a(CarBrand.class).a("name");
        if (!TextUtils.isEmpty(carBrandName)) {
            carBrandQuery = carBrandQuery.b("name", carBrandName, Case.INSENSITIVE);
        }

        g<List<CarBrand>> result = carBrandQuery.a()
                .d()
                .c(new tj<w<CarBrand>, List<CarBrand>>() {
                    @Override
                    public List<CarBrand> apply(w<CarBrand> carBrands) {
                        List<CarBrand> carBrandResult = new ArrayList<>(carBrands.size());
                        for (int i = 0; i < carBrands.size(); i++) {
                            CarBrand carBrand = carBrands.get(i);
                            if (carBrand != null) {
                                // Copies each entry into a new CarBrand so the result is detached
                                // from Realm.
                                carBrandResult.add(new CarBrand(carBrand.getId(), carBrand.getName()));
                            }
                        }
                        return carBrandResult;
                    }
                });
        // The instance is closed right after building the stream, before the stream emits
        // anything.
        close(realm);
        return result;
    }

    public g<List<CarModel>> getFilteredCarModels(String brandId, String carModelName) {
        m realm = getRealm();
        // Only models of the given brand are returned, sorted by name.
        v<CarModel> carModelQuery = realm.a(CarModel.class).a("brandId", brandId).a("name");
        if (!TextUtils.isEmpty(carModelName)) {
            carModelQuery = carModelQuery.b("name", carModelName, Case.INSENSITIVE);
        }

        g<List<CarModel>> result = carModelQuery.a()
                .d()
                .c(new tj<w<CarModel>, List<CarModel>>() {
                    @Override
                    public List<CarModel> apply(w<CarModel> carModels) {
                        List<CarModel> carModelResult = new ArrayList<>(carModels.size());
                        for (int i = 0; i < carModels.size(); i++) {
                            CarModel carModel = carModels.get(i);
                            if (carModel != null) {
                                carModelResult.add(new CarModel(carModel.getId(), carModel.getName()));
                            }
                        }
                        return carModelResult;
                    }
                });
        close(realm);
        return result;
    }

    /**
     * Supprime un lieu de tous les historiques
     */
    public void deletePlaceFromAllHistory(String placeId) {
        // An empty or null id is ignored, so no query is run for it.
        if (!StringUtils.isEmpty(placeId)) {
            deletePlaceFromPlaceHistory(placeId);
        }
    }

    private void deletePlaceFromPlaceHistory(String placeId) {
        m realm = getRealm();

        w<PlacePrefRealm> placeElements = realm.a(PlacePrefRealm.class).a("id", placeId).a();
        // The results are read before the transaction starts and stay live during deletion.
        // Because each row is fetched by index, the index keeps moving as rows are deleted.
        realm.b();
        for (int i = 0; i < placeElements.size(); i++) {
            PlacePrefRealm placePrefRealm = placeElements.get(i);
            if (placePrefRealm != null) {
                placePrefRealm.deleteFromRealm();
            }

        }
        realm.c();
        realm.close();
    }
}
