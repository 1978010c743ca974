package com.velnolor.idvroom.data;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;
import com.velnolor.idvroom.data.remote.idvroom.models.Car;
import com.velnolor.idvroom.data.remote.idvroom.models.CarBrand;
import com.velnolor.idvroom.data.remote.idvroom.models.CarModel;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.data.remote.idvroom.models.post.CarPost;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.CarBrandsResponse;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.CarModelsResponse;
import com.velnolor.idvroom.utils.Optional;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import static com.velnolor.idvroom.utils.LogUtils.LOGD;
import static com.velnolor.idvroom.utils.LogUtils.LOGE;

/**
 * @brief Gère la voiture de l'utilisateur connecté.
 */
public class CarManager {
    /**
     * Colours are matched by index: COLORS[i], COLOR_NAMES[i] and OLD_COLORS[i] describe the same
     * colour, so all three arrays must keep the same length and order.
     */
    private static final String TAG = CarManager.class.getSimpleName();
    public static int[] COLORS = {R.color.carColorBlack, R.color.carColorWhite, R.color.carColorGrey, R.color.carColorYellow, R.color.carColorOrange, R.color.carColorRed, R.color.carColorRose, R.color.carColorBlue, R.color.carColorBlueMarina, R.color.carColorGreen, R.color.carColorPurple, R.color.carColorBrown};
    public static int[] COLOR_NAMES = {R.string.user_car_edit_color_black, R.string.user_car_edit_color_white, R.string.user_car_edit_color_grey, R.string.user_car_edit_color_yellow, R.string.user_car_edit_color_orange, R.string.user_car_edit_color_red, R.string.user_car_edit_color_rose, R.string.user_car_edit_color_blue, R.string.user_car_edit_color_navyBlue, R.string.user_car_edit_color_green, R.string.user_car_edit_color_purple, R.string.user_car_edit_color_brown};
    private static int[] OLD_COLORS = {R.color.carColorBlackOld, R.color.carColorWhiteOld, R.color.carColorGreyOld, R.color.carColorYellowOld, R.color.carColorOrangeOld, R.color.carColorRedOld, R.color.carColorRoseOld, R.color.carColorBlueOld, R.color.carColorBlueMarinaOld, R.color.carColorGreenOld, R.color.carColorPurpleOld, R.color.carColorBrownOld};
    /**
     * Brand ids whose models were saved to Realm in this instance; ids are added only after a
     * successful save, so a failed sync is retried on the next query.
     */
    private List<String> synchronizedModelsBrandIds = new ArrayList<>();

    private ApiInterface apiService;
    private UserManager userManager;
    private RealmService realmService;

    public CarManager(ApiInterface apiService, final UserManager userManager, RealmService realmService) {
        this.apiService = apiService;
        this.userManager = userManager;
        this.realmService = realmService;
        // The brand list is fetched as soon as the manager is built; a failure is only logged and
        // is not retried by this class.
        syncCarBrands();
    }

    @Deprecated
    public static CarManager getInstance() {
        return IdvroomApplication.getApplicationComponent().getCarManager();
    }

    /**
     * @param car Voiture de l'utilisateur connecté.
     * @brief Enregistre la voiture de l'utilisateur connecté.
     */
    public void setCar(Car car) {
        // The colour is normalised before it is stored, so the cached user never keeps a colour
        // from the old palette.
        updateCarColor(car);
        userManager.setCar(car);
    }

    /**
     * @return null si l'utilisateur n'a pas de voiture. Sinon, retourne la voiture de l'utilisateur.
     * @brief Retourne la voiture de l'utilisateur connecté.
     */
    public Car getCar() {
        // Throws if there is no current user; returns null when the user has no car.
        Car car = userManager.getCurrentUser().getCar();
        updateCarColor(car);

        return car;
    }

    /**
     * @brief Récupère la voiture de l'utilisateur connecté (cache + data).
     */
    public Flowable<Optional<Car>> loadCar() {
        // The cached user comes first, only when it holds a car, so an empty cache emits nothing
        // instead of an empty value; the remote user follows.
        return userManager.getCurrentUserFromRemote()
                        .toFlowable()
                .startWith(
                        userManager.getCurrentUserFromCache()
                                .filter(new Predicate<Optional<User>>() {
                                    @Override
                                    public boolean test(Optional<User> user) {
                                        // Keeps the cached value only when a user is present and
                                        // that user has a car.
                                        return user.isPresent() && user.get().car != null;
                                    }
                                }).toFlowable()
                ).map(new Function<Optional<User>, Optional<Car>>() {
                    @Override
                    public Optional<Car> apply(Optional<User> user) {
                        // An absent user maps to an empty Optional rather than an error.
                        if (!user.isPresent()) {
                            return Optional.empty();
                        }

                        updateCarColor(user.get().car);
                        return Optional.ofNullable(user.get().car);
                    }
                }).distinctUntilChanged();
    }

    /**
     * @brief Enregistre la voiture de l'utilisateur (remote + cache)
     */
    public Single<Car> saveCar(Car car) {
        // The colour is normalised before the payload is built, so the server receives the
        // new-palette code.
        updateCarColor(car);
        CarPost carPost = new CarPost(car);

        // Appel de création/edition de voiture
        Single<Car> saveCar = (getCar() == null)
                ? apiService.addCar(carPost)
                : apiService.editCar(getCar().id, carPost);

        // The car returned by the server replaces the local one, so ids assigned on creation are
        // kept.
        return saveCar.doOnSuccess(new Consumer<Car>() {
            @Override
            public void accept(Car car) {
                setCar(car);
            }
        });
    }

    /**
     * @brief Supprime la voiture de l'utilisateur (remote + cache)
     */
    public Completable deleteCar() {
        Car car = getCar();

        // Throws at call time, before any request is built, when there is no car or the car has no
        // id.
        if (car == null || car.id == null) {
            throw new RuntimeException("Pas de voiture à supprimer");
        }

        return apiService.deleteCar(car.id).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                // The local car is cleared only after the server confirms the deletion.
                setCar(null);
            }
        });
    }

    /**
     * @brief Permet de mettre à jour la couleur de la voiture.
     * La couleur est comparée aux anciennes couleurs, si un match est trouvé, la nouvelle couleur est sauvegardée.
     */
    private static void updateCarColor(Car car) {
        if (car != null && car.color != null) {
            Context context = IdvroomApplication.getInstance();

            String hexColorSave = car.color;

            for (int i = 0; i < COLORS.length; i++) {
                // Alpha is masked off and the value is padded to six uppercase hex digits, so
                // 0xFF112233 becomes "#112233". The stored colour must use this exact form to
                // match.
                String oldHexColor = String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, OLD_COLORS[i]));
                // Compares against the old palette; a match is replaced with the new colour at the
                // same index. Colours that are not found are kept unchanged.
                if (car.color.equals(oldHexColor)) {
                    String newHexColor = String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, COLORS[i]));
                    hexColorSave = newHexColor;
                }
            }
            car.color = hexColorSave;
        }
    }


    /**
     * Returns the name resource for a hex colour in "#RRGGBB" form. The new palette is checked
     * first, then the old one. Throws if colorCode is null.
     */
    public static int getColorName(String colorCode) {
        Context context = IdvroomApplication.getContext();

        for (int i = 0; i < COLORS.length; i++) {
            String newHexColor = String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, COLORS[i]));
            if (colorCode.equals(newHexColor)) {
                return COLOR_NAMES[i];
            }
        }

        for (int i = 0; i < OLD_COLORS.length; i++) {
            String oldHexColor = String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, OLD_COLORS[i]));
            if (colorCode.equals(oldHexColor)) {
                return COLOR_NAMES[i];
            }
        }
        // An unknown colour falls back to the name at index 1.
        return COLOR_NAMES[1];
    }

    /**
     * @brief Synchronise la liste des marques de voiture en la stockant en local avec Realm.
     */
    private void syncCarBrands() {
        apiService
                .getCarBrands()
                .map(new Function<CarBrandsResponse, List<CarBrand>>() {
                    @Override
                    public List<CarBrand> apply(final CarBrandsResponse carBrandsResponse) throws Exception {
                        return carBrandsResponse.getCarBrands();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableSingleObserver<List<CarBrand>>() {
                    @Override
                    public void onSuccess(List<CarBrand> carBrands) {
                        realmService.saveCarBrands(carBrands);
                        LOGD(TAG, "Marques synchronisées");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOGE(TAG, "Impossible de synchroniser les marques de voitures", e);
                    }
                });
    }

    /**
     * @param brandId Identifiant pour synchroniser la liste des modèles.
     * @brief Synchronise la liste des modèles en la stockant en local avec Realm.
     */
    private void syncCarModels(final String brandId) {
        // Each brand's models are requested at most once per successful sync. Calls made while a
        // request is still pending can start duplicate requests.
        if (!synchronizedModelsBrandIds.contains(brandId)) {
            apiService
                    .getCarModels(brandId)
                    .map(new Function<CarModelsResponse, List<CarModel>>() {
                        @Override
                        public List<CarModel> apply(final CarModelsResponse carModelsResponse) throws Exception {
                            final List<CarModel> carModels = carModelsResponse.getCarModels();
                            for (int i = 0; i < carModels.size(); i++) {
                                // The response carries no brand id, so each model is tagged with
                                // it to let Realm filter models by brand.
                                carModels.get(i).realmSet$brandId(brandId);
                            }
                            return carModels;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new DisposableSingleObserver<List<CarModel>>() {
                        @Override
                        public void onSuccess(List<CarModel> carModels) {
                            realmService.saveCarModels(carModels);
                            // The brand is marked as synced only after the models are saved.
                            synchronizedModelsBrandIds.add(brandId);
                            LOGD(TAG, "Modèles de la marque id=[" + brandId + "] synchronisés");
                        }

                        @Override
                        public void onError(Throwable e) {
                            LOGE(TAG, "Impossible de synchroniser les modèles de voitures", e);
                        }
                    });
        }
    }

    /**
     * @param query La requête permettant de filtrer la liste des marques.
     * @return la liste des marques des voiture dont le nom contient la requète {@code query}.
     * @brief Filtre la liste des marques.
     */
    public Flowable<List<CarBrand>> getFilteredCarBrands(String query) {
        return realmService
                .getFilteredCarBrands(query)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LOGE(TAG, "Impossible de rechercher une marque de voiture", throwable);
                    }
                });
    }

    /**
     * @param brandId L'identifiant de la marque dont on souhaite récupérer la liste des modèles.
     * @param query   La requête permettant de filtrer la liste des modèles.
     * @return la liste des modèles des voiture dont le nom contient la requète {@code query}.
     * @brief Filtre la liste des modèles.
     */
    public Flowable<List<CarModel>> getFilteredCarModels(String brandId, String query) {
        // Starts a model sync in the background without waiting. The first query for a brand may
        // see only what Realm already holds, and the Realm stream gives whatever is saved
        // afterwards.
        syncCarModels(brandId);
        return realmService
                .getFilteredCarModels(brandId, query)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LOGE(TAG, "Impossible de rechercher un modèle de voiture", throwable);
                    }
                });
    }
}
