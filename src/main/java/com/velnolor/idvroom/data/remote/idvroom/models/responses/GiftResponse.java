/*
 * Reads the gifts of a HAL response. getGifts hands back the list itself, not a copy, so changes a
 * caller makes to it show in the response.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.responses;

import ch.halarious.core.HalEmbedded;
import ch.halarious.core.HalResource;

import com.velnolor.idvroom.data.remote.idvroom.models.Gift;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's gifts, read from the embedded "gifts"; empty, never null, when absent.
 */
public class GiftResponse implements HalResource {

    @HalEmbedded(name = "gifts")
    List<Gift> gifts = new ArrayList<>();

    public List<Gift> getGifts() {
        return gifts;
    }
}
