/*
 * Fetches partner offers from the remote API and returns each list sorted by its order value, with
 * offers that have no order placed last. getPartnerOffers keeps the last successful list in memory
 * and replays it before the network result, so a subscriber can get a cached list and then a fresh
 * one. The availability and eligibility queries reuse the sorting step but not the cache. The
 * eligibility query throws on the calling thread when either place lacks an identifier.
 */
package com.velnolor.idvroom.data;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.velnolor.idvroom.data.models.Place;
import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer;
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffersEligibilityQuery;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.PartnerOffersResponse;
import com.velnolor.idvroom.exception.IdVroomException;
import com.velnolor.idvroom.utils.LogUtils;
import com.velnolor.idvroom.utils.StringUtils;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class PartnerOfferManager {

    /**
     * Shared by every request method: sorts the response's items in place and returns that same
     * list object rather than a copy.
     */
    private static Function<PartnerOffersResponse, List<PartnerOffer>> mapList = new Function<PartnerOffersResponse, List<PartnerOffer>>() {

        @Override
        public List<PartnerOffer> apply(final PartnerOffersResponse response) {
            if(response == null) {
                return null;
            }

            // Collections.sort is stable, so offers with equal order keep their server order; for
            // example orders 3, null, 1, 3 come out as 1, 3, 3, null.
            Collections.sort(response.items, new Comparator<PartnerOffer>() {
                public int compare(PartnerOffer o1, PartnerOffer o2) {
                    return getOrder(o1).compareTo(getOrder(o2));
                }
            });

            return response.items;
        }
    };

    /**
     * Treating a missing order as Integer.MAX_VALUE pushes unordered offers to the end instead of
     * comparing against null.
     */
    private static Integer getOrder(PartnerOffer partnerOffer) {
        return partnerOffer.getOrder() != null ? partnerOffer.getOrder() : Integer.MAX_VALUE;
    }

    /**
     * Last list delivered by getPartnerOffers; stays null until a first successful fetch and is
     * never cleared here.
     */
    private List<PartnerOffer> mPartnerOfferList;
    private final ApiInterface mApiInterface;

    public PartnerOfferManager(ApiInterface apiInterface) {
        mApiInterface = apiInterface;
    }

    /**
     * Emits the cached list first if present, then the remote one, so subscribers can receive up
     * to two lists.
     */
    public Flowable<List<PartnerOffer>> getPartnerOffers() {
        // Failures are logged and still passed on, and the cache is written only after a
        // successful mapping.
        return mApiInterface.getPartnerOffers()
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.LOGW("Impossible de récupérer les offres partenaires", throwable);
                    }
                })
                .map(mapList)
                .doOnSuccess(new Consumer<List<PartnerOffer>>() {
                    @Override
                    public void accept(List<PartnerOffer> partnerOffers) {
                        mPartnerOfferList = partnerOffers;
                    }
                })
                .toFlowable()
                .startWith(getLocalPartnerOffer().toFlowable());
    }

    /**
     * Checked when getPartnerOffers builds its chain, not at subscription, so an already built
     * Flowable does not see a list cached later; an empty Maybe makes startWith add nothing.
     */
    private Maybe<List<PartnerOffer>> getLocalPartnerOffer() {
        if(mPartnerOfferList == null) {
            return Maybe.empty();
        }

        return Maybe.just(mPartnerOfferList);
    }

    public Single<List<PartnerOffer>> getPartnerOffersAvailable(String eventId) {
        return mApiInterface.getPartnerOffersAvailable(eventId)
                .map(mapList);
    }

    public Single<List<PartnerOffer>> getPartnerOffersEligibility(Place departurePlace, Place arrivalPlace, Date departurePlaceDatetime) {
        PartnerOffersEligibilityQuery query = new PartnerOffersEligibilityQuery();

        // A place id wins over a geocoder id; with neither, the IdVroomException is thrown
        // directly from this call rather than emitted through the Single.
        if(!StringUtils.isEmpty(departurePlace.placeId)) {
            query.startPlaceId = departurePlace.placeId;
        } else if(!StringUtils.isEmpty(departurePlace.geocoderId)) {
            query.startGeocoderId = departurePlace.geocoderId;
        } else {
            throw new IdVroomException("Départ non renseigné");
        }

        if(!StringUtils.isEmpty(arrivalPlace.placeId)) {
            query.endPlaceId = arrivalPlace.placeId;
        } else if(!StringUtils.isEmpty(arrivalPlace.geocoderId)) {
            query.endGeocoderId = arrivalPlace.geocoderId;
        } else {
            throw new IdVroomException("Arrivée non renseignée");
        }

        if(departurePlaceDatetime != null) {
            query.date = departurePlaceDatetime;
        }

        return mApiInterface.getPartnerOffersEligibility(query.topMap())
                .map(mapList);
    }

}
