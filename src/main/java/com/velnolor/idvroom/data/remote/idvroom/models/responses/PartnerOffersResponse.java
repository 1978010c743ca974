package com.velnolor.idvroom.data.remote.idvroom.models.responses;

import android.support.v4.ow;

import ch.halarious.core.c;
import ch.halarious.core.i;

import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer;

import java.util.ArrayList;
import java.util.List;

public class PartnerOffersResponse implements i {

    /**
     * Read from "total_items"; stays 0 if absent.
     */
    @ow(a = "total_items")
    public int total;

    /**
     * Offers are read from "offers"; empty by default.
     */
    @c(a = "offers")
    public List<PartnerOffer> items = new ArrayList<>();

}
