/*
 * Keeps an in-memory list of the user's favorite places next to the server's copy, which it
 * reaches through ApiInterface. getMyFavoritePlaces replaces the list with the server result.
 * saveFavoritePlace and deleteFavoritePlace edit the list in place, and only after a successful
 * call. The list therefore reflects the last fetch plus any local edits since then, and
 * clearLocalData empties it.
 */
package com.velnolor.idvroom.data;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.velnolor.idvroom.IdvroomApplication;
import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;
import com.velnolor.idvroom.data.remote.idvroom.models.FavoritePlace;
import com.velnolor.idvroom.data.remote.idvroom.models.post.FavoritePlacePost;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.FavoritePlaceResponse;
import com.velnolor.idvroom.utils.ListUtils;
import com.velnolor.idvroom.utils.LogUtils;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class FavoritePlaceManager {

    /**
     * Each successful fetch replaces this with a new list object rather than refilling it, so a
     * reference taken earlier keeps pointing at the old list.
     */
    private List<FavoritePlace> mFavoritePlaceList = new ArrayList<>();

    private ApiInterface mApiInterface;

    public FavoritePlaceManager(ApiInterface apiInterface) {
        mApiInterface = apiInterface;
    }

    /**
     * @return the instance of this manager
     */
    public static FavoritePlaceManager getInstance() {
        // Looks the manager up from the application component instead of receiving it by
        // injection.
        return IdvroomApplication.getApplicationComponent().getFavoritePlaceManager();
    }

    /**
     * The cached list is captured when this method is called, not when the Flowable is subscribed.
     */
    public Flowable<List<FavoritePlace>> getMyFavoritePlaces() {
        // Emits the cached list first, if it is non-empty, and then the server list.
        return mApiInterface.getMyFavoritePlaces()
                .map(new Function<FavoritePlaceResponse, List<FavoritePlace>>() {
                    @Override
                    public List<FavoritePlace> apply(FavoritePlaceResponse response) {
                        // A null response maps to a new empty list.
                        return response == null ? new ArrayList<FavoritePlace>() : response.getFavoritePlaceList();
                    }
                })
                .doOnSuccess(new Consumer<List<FavoritePlace>>() {
                    @Override
                    public void accept(List<FavoritePlace> favoritePlaceList) {
                        // Assigns the list rather than copying it, so the cache and the emitted
                        // value are the same list object.
                        mFavoritePlaceList = favoritePlaceList;
                    }
                }).toFlowable()
                .startWith(Flowable.just(mFavoritePlaceList)
                        .filter(new Predicate<List<FavoritePlace>>() {
                            @Override
                            public boolean test(List<FavoritePlace> favoritePlaces) {
                                return !ListUtils.isEmptyOrNull(favoritePlaces);
                            }
                        }));
    }

    /**
     * A place with an id is updated on the server and a place without one is created. Both paths
     * log failures and change the local list only on success.
     */
    public Single<FavoritePlace> saveFavoritePlace(final FavoritePlace favoritePlace) {
        if (favoritePlace.id != null) {
            return mApiInterface.updateFavoritePlace(new FavoritePlacePost(favoritePlace), favoritePlace.id)
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LogUtils.LOGE("Impossible de modifier l'adresse favorite", throwable);
                        }
                    })
                    .doOnSuccess(new Consumer<FavoritePlace>() {
                        @Override
                        public void accept(FavoritePlace favoritePlace) {
                            // Matches on the id of the place the server returned. The loop does
                            // not break, so every local entry with that id is replaced, and
                            // nothing is added when none matches.
                            for (int i = 0; i < mFavoritePlaceList.size(); i++) {
                                final FavoritePlace item = mFavoritePlaceList.get(i);
                                if (favoritePlace.id.equals(item.id)) {
                                    mFavoritePlaceList.set(i, favoritePlace);
                                }
                            }
                        }
                    });
        }
        return mApiInterface.createFavoritePlace(new FavoritePlacePost(favoritePlace))
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.LOGE("Impossible d'ajouter l'adresse favorite", throwable);
                    }
                })
                .doOnSuccess(new Consumer<FavoritePlace>() {
                    @Override
                    public void accept(FavoritePlace favoritePlace) {
                        // Appends the place the server returned, with whatever id it carries; the
                        // argument passed in is not added.
                        mFavoritePlaceList.add(favoritePlace);
                    }
                });
    }

    /**
     * Emits the cached list once the server deletion completes. The list object given to
     * toSingleDefault is fixed when this method is called.
     */
    public Single<List<FavoritePlace>> deleteFavoritePlace(final String favoritePlaceId) {
        return mApiInterface.deleteFavoritePlace(favoritePlaceId)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.LOGE("Impossible de supprimer l'adresse favorite", throwable);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        // Removes only the first matching entry. The break ends the loop right
                        // after the removal, so the for-each iterator never advances over the
                        // modified list.
                        for (FavoritePlace favoritePlace : mFavoritePlaceList) {
                            if (favoritePlaceId.equals(favoritePlace.id)) {
                                mFavoritePlaceList.remove(favoritePlace);
                                break;
                            }
                        }
                    }
                })
                .toSingleDefault(mFavoritePlaceList);
    }

    void clearLocalData() {
        // Package-private, so only classes in this package can wipe the cache. The list is emptied
        // in place, and anyone holding the same list object sees it emptied too.
        mFavoritePlaceList.clear();
    }
}
