/*
 * Wraps the trip-offer API in RxJava Singles for listing, reading, creating, editing and
 * cancelling offers, and for route lookup. Route lookup relies on the trip search manager to turn
 * each place into coordinates before calling the API. Creation sends each offer through a TripBody
 * request; group creation starts one create call per offer and gathers the results into one list.
 * Nothing is cached here, and each returned Single calls the API when subscribed.
 */
package com.velnolor.idvroom.data;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import android.support.v4.util.Pair;

import com.velnolor.idvroom.data.models.Place;
import com.velnolor.idvroom.data.remote.tripoffer.TripOfferApi;
import com.velnolor.idvroom.data.remote.tripoffer.models.Itinerary;
import com.velnolor.idvroom.data.remote.tripoffer.models.TripBody;
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer;
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffers;
import com.velnolor.idvroom.utils.ListUtils;
import com.velnolor.idvroom.utils.LogUtils;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Completable;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

public class TripOfferManager {

    private final TripOfferApi tripOfferApi;
    private final TripSearchManager tripSearchManager;

    public TripOfferManager(TripOfferApi tripOfferApi, TripSearchManager tripSearchManager) {
        this.tripOfferApi = tripOfferApi;
        this.tripSearchManager = tripSearchManager;
    }

    public Completable cancelTrip(String tripId) {
        return tripOfferApi.cancelTrip(tripId);
    }

    public Single<Itinerary> getDirections(Place departure, Place arrival) {
        // Both places are resolved independently, and the directions call starts only once both
        // coordinates are known; if either lookup fails, the whole Single fails without calling
        // getDirections.
        return Single.zip(tripSearchManager.getLatLng(departure),
                tripSearchManager.getLatLng(arrival),
                new BiFunction<LatLng, LatLng, Pair<LatLng, LatLng>>() {
                    @Override
                    public Pair<LatLng, LatLng> apply(LatLng latLng, LatLng latLng2) {
                        return new Pair<>(latLng, latLng2);
                    }
                })
                .flatMap(new Function<Pair<LatLng, LatLng>, Single<Itinerary>>() {
                    @Override
                    public Single<Itinerary> apply(Pair<LatLng, LatLng> latLng) {
                        return tripOfferApi.getDirections(
                                latLng.first.latitude, latLng.first.longitude,
                                latLng.second.latitude, latLng.second.longitude);
                    }
                });
    }

    public Single<List<TripOffer>> getTripOffers() {
        return tripOfferApi.getTrips()
                .map(new Function<TripOffers, List<TripOffer>>() {
                    @Override
                    public List<TripOffer> apply(TripOffers models) {
                        // Unwraps the response envelope so callers receive only its items list.
                        return models.items;
                    }
                });
    }

    public Single<TripOffer> getTripOffer(String tripId) {
        return tripOfferApi.getTrip(tripId);
    }

    /**
     * Create a new trip offer
     *
     * @param tripOffer Trip offer to create
     * @return the created trip offer
     */
    public Single<TripOffer> createTrip(final TripOffer tripOffer) {
        // Because the TripBody is built inside Single.create, an exception from its constructor
        // reaches subscribers as an error instead of being thrown at call time.
        return Single.create(new SingleOnSubscribe<TripBody>() {
            @Override
            public void subscribe(SingleEmitter<TripBody> e) {
                e.onSuccess(new TripBody(tripOffer));
            }
        })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // This step sits before flatMap, so it logs only failures in building the
                        // body; errors from the createTrip API call pass through without being
                        // logged here.
                        LogUtils.LOGE("Impossible de créer le trajet " + String.valueOf(tripOffer), throwable);
                    }
                })
                .flatMap(new Function<TripBody, SingleSource<TripOffer>>() {
                    @Override
                    public SingleSource<TripOffer> apply(TripBody body) {
                        return tripOfferApi.createTrip(body);
                    }
                });
    }

    /**
     * Create a new group of multiple trip offers
     *
     * @param tripOffers Group of trip offer to create
     * @return the list of created trip offers
     */
    public Single<List<TripOffer>> createTrips(List<TripOffer> tripOffers) {
        // Null or empty input throws immediately on the calling thread instead of producing an
        // error Single.
        if (ListUtils.isEmptyOrNull(tripOffers)) {
            throw new RuntimeException("No trip offer to create");
        }

        final List<Single<TripOffer>> list = new ArrayList<>(tripOffers.size());

        // Each createTrip Single is cold, so no request is made until the merged Single is
        // subscribed.
        for (TripOffer offer : tripOffers) {
            list.add(createTrip(offer));
        }

        // merge subscribes to every create call at once and emits results as they finish, so the
        // list follows completion order rather than input order. One failed create fails the whole
        // list. With three offers, three requests run concurrently.
        return Single.merge(list).toList();
    }

    public Single<TripOffer> editTrip(TripOffer trip) {
        // The id goes in the request path, separately from the body built from the same trip.
        TripBody body = new TripBody(trip);
        return tripOfferApi.editTrip(trip.id, body);
    }
}
