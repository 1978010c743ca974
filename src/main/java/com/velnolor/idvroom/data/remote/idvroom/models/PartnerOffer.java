/*
 * Holds a partner offer's names, description, links and a nullable order, and travels between
 * screens through Parceler; getOrder exposes the order for ranking.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import org.parceler.Parcel;

/**
 * An offer of a partner; order ranks the offers, those without one last.
 */
@Parcel
public class PartnerOffer {

    public String name;
    public String longName;
    public String description;
    public String descriptionUrl;
    public String iconUrl;
    public Integer order;

    public Integer getOrder() {
        return order;
    }
}
