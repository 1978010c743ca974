/*
 * Saved-place model carrying a HAL self link, an id, a name, a wrapped PlaceIdvroom, a category
 * code and a geocoder id. FavoritePlace$$Parcelable copies each of these plus the base selfRef.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import ch.halarious.core.HalBaseResource;
import ch.halarious.core.HalLink;

import com.velnolor.idvroom.utils.PlaceUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.parceler.Parcel;

/**
 * Favorite place that can be put in a Parcel, built on the halarious base type HalBaseResource.
 */
@Parcel
public class FavoritePlace extends HalBaseResource {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type{}

    public static final int FAV_PLACE_TYPE_DEFAULT = 10;
    public static final int FAV_PLACE_TYPE_HOME = 20;
    public static final int FAV_PLACE_TYPE_WORK = 30;
    public static final int FAV_PLACE_TYPE_ENTERTAINMENT = 40;
    public static final int FAV_PLACE_TYPE_SCHOOL = 50;
    public static final int FAV_PLACE_TYPE_LOVE = 60;

    @HalLink
    public String self;
    public String id;
    public String name;
    public PlaceIdvroom place;
    /**
     * Category codes run in steps of 10 from FAV_PLACE_TYPE_DEFAULT (10) to FAV_PLACE_TYPE_LOVE
     * (60); new instances start at the default.
     */
    public int type = FAV_PLACE_TYPE_DEFAULT;
    public String geocoderId;

    /**
     * Both deprecated helpers only forward place or type to PlaceUtils.
     */
    @Deprecated
    public String getFavoritePlaceToString() {
        return PlaceUtils.getPlaceName(place);
    }

    @Deprecated
    public int getFavAddressIconResId() {
        return PlaceUtils.getFavoritePlaceIconResId(this.type);
    }

}
