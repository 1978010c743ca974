/*
 * HAL response for partner offers: total comes from the total_items key and the embedded offers
 * collection fills items, which starts empty.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.responses;

import com.google.gson.annotations.SerializedName;

import ch.halarious.core.HalEmbedded;
import ch.halarious.core.HalResource;

import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer;

import java.util.ArrayList;
import java.util.List;

public class PartnerOffersResponse implements HalResource {

    @SerializedName(value = "total_items")
    public int total;

    @HalEmbedded(name = "offers")
    public List<PartnerOffer> items = new ArrayList<>();

}
