/*
 * Wraps the app's local Realm storage: sign-in token, user, remote config, IDFlash items, place
 * search history, and car brand and model lists. getRealm lazily sets up the shared default
 * configuration with IdVroomMigration and then opens an instance. The data methods open their own
 * instance through getRealm and close it before returning, or, for the reactive queries, when the
 * stream ends. Read methods turn results into plain or copied objects before the instance is
 * closed.
 */
package com.velnolor.idvroom.data.local.realm;

import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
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

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.realm.Case;
import io.realm.Sort;
import io.realm.DynamicRealm;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Gère toute la couche Realm
 */

public class RealmService {

    /**
     * Built on first use. getRealm needs it to read the stored version and to delete the base
     * after a failed migration.
     */
    private static RealmConfiguration config;
    /**
     * Set before the setup runs, so Realm.init and the configuration happen once per process.
     */
    private static boolean initialized;

    private static void initIfNeeded() {
        if (!initialized) {
            initialized = true;
            Realm.init(IdvroomApplication.getContext());

            // Si un utilisateur a une version trop ancienne, on supprime la base de donnée
            RealmConfiguration configuration = new RealmConfiguration.Builder()
                    .name("idvroom.realm")
                    .schemaVersion(IdVroomMigration.CURRENT_SCHEMA_VERSION)
                    .migration(new IdVroomMigration())
                    .build();

            // As the default configuration, it makes getDefaultInstance open idvroom.realm at the
            // current schema version, running IdVroomMigration when the stored version is older.
            Realm.setDefaultConfiguration(configuration);
            config = configuration;
        }
    }

    /**
     * Retourne une instance de Realm, en supprimant la base si sa version est trop ancienne pour être migrée
     */
    public static Realm getRealm() {
        initIfNeeded();
        Realm realm;

        try {
            realm = Realm.getDefaultInstance();
        } catch (RealmMigrationNeededException exception) {
            LogUtils.LOGW("La migration n'a pas été effectuée ou a été incomplète", exception);
            // A DynamicRealm opens the file without checking it against the model classes, so the
            // stored version can be read even though the typed open failed. It is closed right
            // away.
            DynamicRealm dynamicRealm = DynamicRealm.getInstance(config);

            long schemaVersion = dynamicRealm.getVersion();
            dynamicRealm.close();
            LogUtils.LOGI("La version actuelle  : " + schemaVersion);


            // Only a base at version 4 or lower is deleted. For example, a base at version 3 is
            // wiped and the retry below creates an empty one at the current version, while a
            // higher version is opened again unchanged.
            if ("production".equals("production") && schemaVersion <= 4) {
                LogUtils.LOGI("Suppression de la base");
                Realm.deleteRealm(config);
            }
            realm = Realm.getDefaultInstance();
        }

        return realm;
    }

    private static void close(Realm realm) {
        realm.close();
    }

    public AuthModel getAuthModel() {
        Realm realm = getRealm();


        // Only the first stored token is read. It is converted before the instance closes, and
        // null is returned when none is stored.
        AuthModelRealm token = realm.where(AuthModelRealm.class).findFirst();

        AuthModel result = null;
        if (token != null) {
            result = token.toAuthModel();
        }
        close(realm);
        return result;
    }

    public void saveAuthModel(AuthModel token) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // insertOrUpdate replaces a stored row that has the same primary key, if the class has
        // one, and otherwise adds the row.
        realm.insertOrUpdate(new AuthModelRealm(token));
        realm.commitTransaction();

        close(realm);
    }

    public void deleteAuthModel() {
        Realm realm = getRealm();
        AuthModelRealm token = realm.where(AuthModelRealm.class).findFirst();
        if (token != null) {
            realm.beginTransaction();
            token.deleteFromRealm();
            realm.commitTransaction();
        }
        close(realm);
    }

    public User getUser() {
        Realm realm = getRealm();
        UserRealm user = realm.where(UserRealm.class).findFirst();
        User result = null;
        if (user != null) {
            result = user.toUser();
        }
        close(realm);
        return result;
    }

    public void saveUser(User currentUser) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.insertOrUpdate(new UserRealm(currentUser));
        realm.commitTransaction();
        close(realm);
    }

    /**
     * Clears place history and IDFlash items in one transaction. The user and token are kept;
     * deleteUser and deleteAuthModel remove those.
     */
    public void clearAllUserData() {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.where(PlacePrefRealm.class).findAll().deleteAllFromRealm();
        realm.where(IDFlashRealm.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        close(realm);
    }

    public void deleteUser() {
        Realm realm = getRealm();
        UserRealm user = realm.where(UserRealm.class).findFirst();
        if (user != null) {
            realm.beginTransaction();
            user.deleteFromRealm();
            realm.commitTransaction();
        }
        close(realm);
    }

    public Config getConfig() {
        Realm realm = getRealm();
        Config config = realm.where(Config.class).findFirst();
        if (config != null) {
            // copyFromRealm detaches the config and its linked objects, which keeps them usable
            // after the close below.
            config = realm.copyFromRealm(config);
        }
        close(realm);
        return config;
    }

    public void saveConfig(Config config) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // WebviewsUrls rows are deleted along with the Config rows because deleting a Config does
        // not delete the object it links to. After the insert, this leaves a single config and no
        // orphaned URL sets.
        realm.where(WebviewsUrls.class).findAll().deleteAllFromRealm();
        realm.where(Config.class).findAll().deleteAllFromRealm();
        realm.insertOrUpdate(config);
        realm.commitTransaction();
        close(realm);
    }


    public void saveOrUdpateIDFlash(IDFlash idFlash) {

        // A flash stored as both inactive and deleted is not written again, so saving it again
        // cannot bring it back.
        if (!isDeletedIDFlash(idFlash.id)) {
            Realm realm = getRealm();
            realm.beginTransaction();
            realm.insertOrUpdate(new IDFlashRealm(idFlash));
            realm.commitTransaction();
            close(realm);
        }
    }

    public IDFlash getIDFlash(String id) {
        Realm realm = getRealm();
        IDFlashRealm idFlash = realm.where(IDFlashRealm.class)
                .equalTo("id", id)
                .findFirst();
        IDFlash result = null;
        if (idFlash != null) {
            result = idFlash.mapToIDFlash();
        }
        close(realm);
        return result;
    }

    public boolean isDeletedIDFlash(String id) {
        IDFlash idFlash = getIDFlash(id);
        // True only when all three conditions hold; an unknown id returns false.
        return (idFlash != null && idFlash.statusMobile == IDFlash.STATUS_INACTIVE && idFlash.deleted);
    }

    public void saveSearchPlaceResultToHistory(PlaceResultItem searchPlace) {
        Realm realm = getRealm();
        realm.beginTransaction();

        PlacePrefRealm searchPlacePrefRealm = new PlacePrefRealm(searchPlace);
        // The creation date orders the history, newest first, in getSearchPlaceHistory.
        searchPlacePrefRealm.setCreatedAt(new Date());
        realm.insertOrUpdate(searchPlacePrefRealm);
        realm.commitTransaction();
        close(realm);
    }

    public Single<List<PlaceResultItem>> getSearchPlaceHistory() {
        final Realm realm = getRealm();
        // Only the first emission of the results is taken, so callers get a snapshot rather than
        // live updates. toSingle gives an empty list if the stream ends without emitting, and
        // doFinally closes the instance when the Single ends or is disposed.
        Single<List<PlaceResultItem>> result = realm.where(PlacePrefRealm.class)
                .sort("createdAt", Sort.DESCENDING)
                .findAll()
                .asFlowable()
                .firstElement()
                .map(new Function<RealmResults<PlacePrefRealm>, List<PlaceResultItem>>() {
                    @Override
                    public List<PlaceResultItem> apply(RealmResults<PlacePrefRealm> list) {
                        List<PlaceResultItem> placeResultItemList = new ArrayList<>(list.size());
                        for (int i = 0; i < list.size(); i++) {
                            PlacePrefRealm historicResult = list.get(i);
                            if (historicResult != null) {
                                placeResultItemList.add(new PlaceResultItem(historicResult));
                            }
                        }
                        return placeResultItemList;
                    }
                })
                .toSingle(new ArrayList<>())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        close(realm);
                    }
                });
        return result;
    }

    /**
     * Enregistre une liste de marques dans la base
     */
    public void saveCarBrands(List<CarBrand> carBrands) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // All brands are written in one transaction, and brands whose id is already stored are
        // replaced.
        realm.insertOrUpdate(carBrands);
        realm.commitTransaction();
        close(realm);
    }

    /**
     * Enregistre une liste de modèles dans la base
     */
    public void saveCarModels(List<CarModel> carModels) {
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.insertOrUpdate(carModels);
        realm.commitTransaction();
        close(realm);
    }

    /**
     * @return Retourne un observable contenant la liste des marques même vide
     */
    public Flowable<List<CarBrand>> getFilteredCarBrands(String carBrandName) {
        // The instance must stay open while the returned Flowable is subscribed, since the results
        // emit again whenever stored brands change.
        final Realm realm = getRealm();
        RealmQuery<CarBrand> carBrandQuery = realm.where(CarBrand.class).sort("name");
        // An empty or null name keeps the full list sorted by name. Otherwise only names
        // containing the text, in any case, are kept; for example, "ab" matches "Cab".
        if (!TextUtils.isEmpty(carBrandName)) {
            carBrandQuery = carBrandQuery.contains("name", carBrandName, Case.INSENSITIVE);
        }

        Flowable<List<CarBrand>> result = carBrandQuery.findAll()
                .asFlowable()
                .map(new Function<RealmResults<CarBrand>, List<CarBrand>>() {
                    @Override
                    public List<CarBrand> apply(RealmResults<CarBrand> carBrands) {
                        List<CarBrand> carBrandResult = new ArrayList<>(carBrands.size());
                        for (int i = 0; i < carBrands.size(); i++) {
                            CarBrand carBrand = carBrands.get(i);
                            if (carBrand != null) {
                                // Each brand is copied into a new plain CarBrand, so the emitted
                                // list stays readable after the instance closes.
                                carBrandResult.add(new CarBrand(carBrand.getId(), carBrand.getName()));
                            }
                        }
                        return carBrandResult;
                    }
                })
                // The instance is closed when the stream terminates or is cancelled.
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        close(realm);
                    }
                });
        return result;
    }

    public Flowable<List<CarModel>> getFilteredCarModels(String brandId, String carModelName) {
        final Realm realm = getRealm();
        // Models are first limited to the given brand, then filtered by name the same way as
        // brands.
        RealmQuery<CarModel> carModelQuery = realm.where(CarModel.class).equalTo("brandId", brandId).sort("name");
        if (!TextUtils.isEmpty(carModelName)) {
            carModelQuery = carModelQuery.contains("name", carModelName, Case.INSENSITIVE);
        }

        Flowable<List<CarModel>> result = carModelQuery.findAll()
                .asFlowable()
                .map(new Function<RealmResults<CarModel>, List<CarModel>>() {
                    @Override
                    public List<CarModel> apply(RealmResults<CarModel> carModels) {
                        List<CarModel> carModelResult = new ArrayList<>(carModels.size());
                        for (int i = 0; i < carModels.size(); i++) {
                            CarModel carModel = carModels.get(i);
                            if (carModel != null) {
                                // As with brands, each model is copied into a plain object;
                                // brandId is not passed to the copy.
                                carModelResult.add(new CarModel(carModel.getId(), carModel.getName()));
                            }
                        }
                        return carModelResult;
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        close(realm);
                    }
                });
        return result;
    }

    /**
     * Supprime un lieu de tous les historiques
     */
    public void deletePlaceFromAllHistory(String placeId) {
        // A null or empty id deletes nothing.
        if (!StringUtils.isEmpty(placeId)) {
            deletePlaceFromPlaceHistory(placeId);
        }
    }

    private void deletePlaceFromPlaceHistory(String placeId) {
        Realm realm = getRealm();

        RealmResults<PlacePrefRealm> placeElements = realm.where(PlacePrefRealm.class).equalTo("id", placeId).findAll();
        // The results are read before the transaction starts and stay live during deletion, so
        // they are walked from the end: deleting a row never moves the rows still to visit.
        realm.beginTransaction();
        for (int i = placeElements.size() - 1; i >= 0; i--) {
            PlacePrefRealm placePrefRealm = placeElements.get(i);
            if (placePrefRealm != null) {
                placePrefRealm.deleteFromRealm();
            }

        }
        realm.commitTransaction();
        realm.close();
    }
}
