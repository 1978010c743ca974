/*
 * Resolves places to coordinates and runs trip searches, combining a geocoder API, a trip search
 * API and two local stores. Autocomplete and reverse geocoding map geocoder sections into
 * PlaceResultSection lists. getLatLng turns a place into a LatLng using its own coordinates, an
 * in-memory cache or a geocoder details call, and caches the network answers. searchTrip uses
 * getLatLng for both ends, records the search history, builds a Query and sends it to the
 * community or general search endpoint, then stamps the query coordinates onto the results. Place
 * history lives in the Realm service and search history in the local database service.
 */
package com.velnolor.idvroom.data;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.velnolor.idvroom.data.local.LocalDatabaseService;
import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.models.Place;
import com.velnolor.idvroom.data.models.PlaceResultItem;
import com.velnolor.idvroom.data.models.PlaceResultSection;
import com.velnolor.idvroom.data.remote.geocoder.GeocoderApiInterface;
import com.velnolor.idvroom.data.remote.geocoder.models.GeocoderAutocompleteRequest;
import com.velnolor.idvroom.data.remote.geocoder.models.GeocoderDetails;
import com.velnolor.idvroom.data.remote.geocoder.models.GeocoderDetailsRequest;
import com.velnolor.idvroom.data.remote.geocoder.models.GeocoderResponse;
import com.velnolor.idvroom.data.remote.geocoder.models.GeocoderReverseRequest;
import com.velnolor.idvroom.data.remote.geocoder.models.GeocoderSection;
import com.velnolor.idvroom.data.remote.tripsearch.TripSearchApi;
import com.velnolor.idvroom.data.remote.tripsearch.models.Query;
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance;
import com.velnolor.idvroom.data.remote.tripsearch.models.TripResults;
import com.velnolor.idvroom.utils.DateUtils;
import com.velnolor.idvroom.utils.ListUtils;
import com.velnolor.idvroom.utils.LogUtils;
import com.velnolor.idvroom.utils.StringUtils;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.Pair;

/**
 * This is a convenience manager to manage trip search.
 * <li/> Maps {@link GeocoderResponse} to {@link PlaceResultSection}
 */
public class TripSearchManager {

    /**
     * Shared static formatter using the US locale and the device time zone; the ZZZZZ pattern gives
     * an offset with a colon, e.g. 2024-05-01T08:30:00+02:00. SimpleDateFormat is not thread-safe, so
     * concurrent calls to getNextTrips share mutable state.
     */
    private static DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US) {{
        setTimeZone(TimeZone.getDefault());
    }};

    private final RealmService realmService;
    private final GeocoderApiInterface geocoderApiService;
    private final TripSearchApi tripSearchApi;
    private final LocalDatabaseService localDatabaseService;

    /**
     * Memory cache from geocoder id to resolved coordinates, filled by getLatLng after a
     * successful details call. The shown code only adds entries and never clears them, so the
     * cache lasts as long as this manager.
     */
    private final Map<String, LatLng> geocoderDetailsMap = new HashMap<>();

    public TripSearchManager(RealmService realmService, GeocoderApiInterface geocoderApiService,
                             TripSearchApi tripSearchApi,
                             LocalDatabaseService localDatabaseService) {
        this.realmService = realmService;
        this.geocoderApiService = geocoderApiService;
        this.tripSearchApi = tripSearchApi;
        this.localDatabaseService = localDatabaseService;
    }

    public Flowable<List<Pair<PlaceResultItem, PlaceResultItem>>> observeLastSearchHistory() {
        return localDatabaseService.observeLastSearchHistory();
    }

    public Single<List<PlaceResultItem>> getSearchPlaceHistory() {
        return realmService.getSearchPlaceHistory();
    }

    public void saveSearchPlaceResultToHistory(PlaceResultItem placeResultItem) {
        realmService.saveSearchPlaceResultToHistory(placeResultItem);
    }

    /**
     * Called only from searchTrip's zip step, after both items have had their coordinates written
     * back.
     */
    private void saveSearchHistory(PlaceResultItem departure, PlaceResultItem arrival) {
        localDatabaseService.saveSearchHistory(departure, arrival);
    }

    /**
     * The geocoder context key is set as the request key only when non-empty; null and "" both
     * leave the key unset.
     */
    public Single<List<PlaceResultSection>> autocomplete(String query, String geocoderContextKey) {

        GeocoderAutocompleteRequest req = new GeocoderAutocompleteRequest(query);
        if (!StringUtils.isEmpty(geocoderContextKey)) {
            req.setKey(geocoderContextKey);
        }

        return geocoderApiService.autocomplete(req)
                .map(placeResultSectionMapping);
    }

    /**
     * Passing null means the request carries no geocoder context key.
     */
    public Single<List<PlaceResultSection>> autocomplete(String query) {
        return autocomplete(query, null);
    }

    public Single<List<PlaceResultSection>> reverse(double latitude, double longitude, String geocoderContextKey) {

        GeocoderReverseRequest req = new GeocoderReverseRequest(latitude, longitude);
        if (!StringUtils.isEmpty(geocoderContextKey)) {
            req.setKey(geocoderContextKey);
        }

        return geocoderApiService.reverse(req)
                .map(placeResultSectionMapping);
    }

    public Single<List<PlaceResultSection>> reverse(double latitude, double longitude) {
        return reverse(latitude, longitude, null);
    }

    /**
     * Shared by autocomplete and reverse, it builds one PlaceResultSection per geocoder section.
     * As an instance field initializer, it is assigned before the constructor body runs, so it is
     * ready for any call on a constructed manager.
     */
    private Function<GeocoderResponse, List<PlaceResultSection>> placeResultSectionMapping = new Function<GeocoderResponse, List<PlaceResultSection>>() {
        @Override
        public List<PlaceResultSection> apply(GeocoderResponse geocoderResponse) throws Exception {
            return ListUtils.map(geocoderResponse.getSections(),
                    new Function<GeocoderSection, PlaceResultSection>() {
                        @Override
                        public PlaceResultSection apply(GeocoderSection s) {
                            return new PlaceResultSection(s);
                        }
                    });
        }
    };

    public Single<TripResults> searchTrip(final PlaceResultItem departure,
                                     final PlaceResultItem arrival,
                                     final Date startDate, final String communityId,
                                     final int page) {
        // Both ends resolve through getLatLng, so a null item yields (0, 0), and a place with
        // known coordinates makes no geocoder call.
        return Single.zip(
                getLatLng(departure),
                getLatLng(arrival),
                new BiFunction<LatLng, LatLng, Query>() {
                    @Override
                    public Query apply(LatLng departureLatLng, LatLng arrivalLatLng) {
                        // History is saved only when both items are present. The resolved
                        // coordinates are written into the caller's items first, so the saved
                        // entries carry them and later lookups on the same objects skip the
                        // geocoder.
                        if (departure != null && arrival != null) {
                            departure.setLatLng(departureLatLng);
                            arrival.setLatLng(arrivalLatLng);
                            saveSearchHistory(departure, arrival);
                        }

                        // The search window runs from startDate to the end of that day as computed
                        // by DateUtils; with no startDate, both bounds stay null.
                        Date endDate = startDate != null ? DateUtils.getEndOfDay(startDate) : null;
                        return new Query.Builder()
                                .departure(departureLatLng)
                                .arrival(arrivalLatLng)
                                .startDate(startDate)
                                .endDate(endDate)
                                .communityId(communityId)
                                .page(page)
                                .build();
                    }
                })
                .flatMap(new Function<Query, Single<? extends TripResults>>() {
                    @Override
                    public Single<? extends TripResults> apply(Query query) {
                        // A query with a community id goes to the community endpoint; otherwise
                        // the general search endpoint is used. Both results get the same
                        // coordinate stamping.
                        if (query.hasCommunityId()) {
                            return tripSearchApi.community(query.toMap())
                                    .map(mapCompleteTripResultsWithLatLng(query));
                        }
                        return tripSearchApi.search(query.toMap())
                                .map(mapCompleteTripResultsWithLatLng(query));
                    }
                });
    }

    /**
     * Mutates and returns the same TripResults, copying the query's departure and arrival
     * coordinates so callers can see which coordinates the search used.
     */
    private static Function<TripResults, TripResults> mapCompleteTripResultsWithLatLng(final Query q) {
        return new Function<TripResults, TripResults>() {
            @Override
            public TripResults apply(TripResults results) {
                results.setDepartureLatitude(q.getDepartureLatitude());
                results.setDepartureLongitude(q.getDepartureLongitude());
                results.setArrivalLatitude(q.getArrivalLatitude());
                results.setArrivalLongitude(q.getArrivalLongitude());
                return results;
            }
        };
    }

    public Single<LatLng> getLatLng(Place place) {
        // A zero in either coordinate counts as unresolved. A place at latitude 0.0 and longitude
        // 2.35 is wrapped in a PlaceResultItem and resolved by the overload below instead of being
        // returned as is.
        if (place.getLatitude() == 0 || place.getLongitude() == 0) {
            return getLatLng(new PlaceResultItem(place));
        }
        return Single.just(new LatLng(place.getLatitude(), place.getLongitude()));
    }

    public Single<LatLng> getLatLng(final PlaceResultItem resultItem) {
        // A null item resolves to (0, 0) rather than an error, so searchTrip still builds a query.
        if (resultItem == null) {
            return Single.just(new LatLng(0, 0));
        }

        // Lookup order is the item's own coordinates, then the memory cache, then the network;
        // both coordinates must be non-zero to skip the lookup.
        if (resultItem.latitude != 0
                && resultItem.longitude != 0) {
            return Single.just(new LatLng(resultItem.latitude, resultItem.longitude));
        }

        // The cache is keyed by geocoderId and read twice: once to test and once to return.
        if (geocoderDetailsMap.get(resultItem.geocoderId) != null) {
            LogUtils.LOGD("Using memory cache");
            return Single.just(geocoderDetailsMap.get(resultItem.geocoderId));
        }

        return geocoderApiService.details(resultItem.geocoderId,
                new GeocoderDetailsRequest(resultItem.geocoderId).toMap())
                .doOnSuccess(new Consumer<GeocoderDetails>() {
                    @Override
                    public void accept(GeocoderDetails details) {
                        // Caching happens in doOnSuccess, before the map step, so the next lookup
                        // for this geocoder id is answered from memory; failed calls cache
                        // nothing.
                        geocoderDetailsMap.put(resultItem.geocoderId, details.toLatLng());
                    }
                })
                .map(new Function<GeocoderDetails, LatLng>() {
                    @Override
                    public LatLng apply(GeocoderDetails details) {
                        return details.toLatLng();
                    }
                });
    }

    public Single<TripInstance> getTripDetails(String id) {
        return tripSearchApi.details(id);
    }

    public void deletePlaceFromAllHistory(String id) {
        realmService.deletePlaceFromAllHistory(id);
    }

    public Single<TripResults> getNextTrips(String tripId, Date start, Date end) {
        // Both dates go through the shared formatter, so they are sent in the device time zone
        // with a colon offset.
        return tripSearchApi.next(tripId, df.format(start), df.format(end));
    }
}
