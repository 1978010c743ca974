package com.velnolor.idvroom.data;

import android.support.v4.tf;
import android.support.v4.ti;
import android.support.v4.tj;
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

import io.reactivex.a;
import io.reactivex.aa;
import io.reactivex.ab;
import io.reactivex.x;
import io.reactivex.y;

import java.util.ArrayList;
import java.util.List;

public class TripOfferManager {

    private final TripOfferApi tripOfferApi;
    private final TripSearchManager tripSearchManager;

    public TripOfferManager(TripOfferApi tripOfferApi, TripSearchManager tripSearchManager) {
        this.tripOfferApi = tripOfferApi;
        this.tripSearchManager = tripSearchManager;
    }

    public a cancelTrip(String tripId) {
        return tripOfferApi.cancelTrip(tripId);
    }

    /**
     * Both places are resolved to coordinates first and zipped into a pair, so the directions
     * request starts only after both lookups succeed; either failure fails the whole result.
     */
    public x<Itinerary> getDirections(Place departure, Place arrival) {
        return x.a(tripSearchManager.getLatLng(departure),
                tripSearchManager.getLatLng(arrival),
                new tf<LatLng, LatLng, Pair<LatLng, LatLng>>() {
                    @Override
                    public Pair<LatLng, LatLng> apply(LatLng latLng, LatLng latLng2) {
                        return new Pair<>(latLng, latLng2);
                    }
                })
                .a(new tj<Pair<LatLng, LatLng>, x<Itinerary>>() {
                    @Override
                    public x<Itinerary> apply(Pair<LatLng, LatLng> latLng) {
                        // Passes the two fields of each LatLng in departure-then-arrival order,
                        // four values in all.
                        return tripOfferApi.getDirections(
                                latLng.first.a, latLng.first.b_3,
                                latLng.second.a, latLng.second.b_3);
                    }
                });
    }

    /**
     * Unwraps the items list from the response envelope; the list is returned as the response
     * holds it.
     */
    public x<List<TripOffer>> getTripOffers() {
        return tripOfferApi.getTrips()
                .c(new tj<TripOffers, List<TripOffer>>() {
                    @Override
                    public List<TripOffer> apply(TripOffers models) {
                        return models.items;
                    }
                });
    }

    public x<TripOffer> getTripOffer(String tripId) {
        return tripOfferApi.getTrip(tripId);
    }

    /**
     * Create a new trip offer
     *
     * @param tripOffer Trip offer to create
     * @return the created trip offer
     */
    public x<TripOffer> createTrip(final TripOffer tripOffer) {
        // Building the TripBody inside the emitter means a failure in its constructor reaches
        // subscribers as an error instead of being thrown at call time.
        return x.a(new aa<TripBody>() {
            @Override
            public void subscribe(y<TripBody> e) {
                e.a(new TripBody(tripOffer));
            }
        })
                .c(new ti<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.LOGE("Impossible de créer le trajet " + String.valueOf(tripOffer), throwable);
                    }
                })
                .a(new tj<TripBody, ab<TripOffer>>() {
                    @Override
                    public ab<TripOffer> apply(TripBody body) {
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
    public x<List<TripOffer>> createTrips(List<TripOffer> tripOffers) {
        // An empty or null list is rejected synchronously with an exception, not as an error
        // emission.
        if (ListUtils.isEmptyOrNull(tripOffers)) {
            throw new RuntimeException("No trip offer to create");
        }

        // Each createTrip result is cold, so no request is sent until the combined stream is
        // subscribed.
        final List<x<TripOffer>> list = new ArrayList<>(tripOffers.size());

        for (TripOffer offer : tripOffers) {
            list.add(createTrip(offer));
        }

        // Merges the per-offer streams and collects them into one list; order follows completion,
        // and any single failure fails the whole group.
        return x.a(list).j();
    }

    /**
     * The id is taken from the trip itself; the body is built from the same object.
     */
    public x<TripOffer> editTrip(TripOffer trip) {
        TripBody body = new TripBody(trip);
        return tripOfferApi.editTrip(trip.id, body);
    }
}
