/*
 * Models one row in the place search list. A row can be built from a geocoder hit, a history
 * entry, a favorite, a stored place or a plain Place, and each constructor copies ids, display
 * texts and coordinates from its source. nameInResults is what the row shows and nameInSearchField
 * is what goes into the field when the row is picked; the two can differ, as for favorites. Only
 * the geocoder, history and favorite constructors set type.
 */
package com.velnolor.idvroom.data.models;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.local.realm.models.PlacePrefRealm;
import com.velnolor.idvroom.data.remote.geocoder.models.GeocoderResult;
import com.velnolor.idvroom.data.remote.idvroom.models.FavoritePlace;
import com.velnolor.idvroom.data.remote.idvroom.models.PlaceIdvroom;
import com.velnolor.idvroom.utils.PlaceUtils;
import com.google.android.gms.maps.model.LatLng;

import org.parceler.Parcel;

@Parcel
public class PlaceResultItem {
    public enum Type {
        POSITION,
        GEOCODER,
        HISTORY,
        FAVORITE
    }

    public String geocoderId;
    public int iconResId;
    /**
     * The text to display in the result row.
     */
    public String nameInResults;
    /**
     * The text to display in the search field when the row is selected.
     */
    public String nameInSearchField;

    public String placeId;
    public String iconUrl;

    public Type type;

    public double latitude;

    public double longitude;

    public PlaceResultItem() {
    }

    public PlaceResultItem(String geocoderId, String nameInSearchField) {
        this.geocoderId = geocoderId;
        this.nameInSearchField = nameInSearchField;
    }

    public PlaceResultItem(GeocoderResult result) {
        // The icon URL is built only when the result has additional data with an icon URI;
        // otherwise iconUrl stays null.
        if (result.getAdditionalData() != null && result.getAdditionalData().getIconUri() != null) {
            iconUrl = "https://www.rideshare.example/" + result.getAdditionalData().getIconUri();
        }

        geocoderId = result.getGeocoderId();
        nameInResults = result.getName();
        nameInSearchField = result.getName();
        type = Type.GEOCODER;
    }

    public PlaceResultItem(PlacePrefRealm placePref) {
        this.geocoderId = placePref.getPlaceId();
        this.nameInResults = placePref.getName();
        this.nameInSearchField = placePref.getName();
        // History rows get a fixed clock icon resource rather than an icon URL.
        this.iconResId = R.drawable.ic_clock_grey;
        this.type = Type.HISTORY;
    }

    public PlaceResultItem(FavoritePlace favoritePlace) {
        // Chains to the Place constructor for the ids, search text and coordinates. It then
        // replaces nameInResults with the favorite's own name, while the search field keeps the
        // place name.
        this(favoritePlace.place);

        this.placeId = favoritePlace.place.placeId;

        this.nameInResults = favoritePlace.name;
        this.iconResId = PlaceUtils.getFavoritePlaceIconResId(favoritePlace.type);
        this.type = Type.FAVORITE;
    }

    public PlaceResultItem(PlaceIdvroom place) {
        this.placeId = place.placeId;
        this.geocoderId = place.geocoderId;
        this.nameInResults = PlaceUtils.getPlaceName(place);
        this.nameInSearchField = PlaceUtils.getPlaceName(place);
        this.latitude = place.latitude.floatValue();
        this.longitude = place.longitude.floatValue();
    }

    public PlaceResultItem(Place place) {
        this.placeId = place.placeId;
        this.geocoderId = place.geocoderId;
        this.nameInResults = PlaceUtils.getPlaceName(place);
        this.nameInSearchField = PlaceUtils.getPlaceName(place);

        // Without a point, latitude and longitude keep their default value of 0.
        if (place.point != null) {
            latitude = place.point.getLatitude();
            longitude = place.point.getLongitude();
        }
    }

    /**
     * Copies both values from the map LatLng, replacing any earlier coordinates.
     */
    public void setLatLng(LatLng latLng) {
        latitude = latLng.latitude;
        longitude = latLng.longitude;
    }
}
