package com.velnolor.idvroom.data.remote.tripsearch.models;

import com.velnolor.idvroom.data.remote.tripoffer.models.Itinerary;

import org.parceler.Parcel;

/**
 * <p>
 * Model réprésentant une instance de trajet, résultat d'une recherche.
 * <p>
 * Capture une occurrence d'un trajet.
 */
@Parcel
public class TripInstance extends TripResult {

	/**
	 * These fields add to what TripResult carries; the parcel adapter writes them first.
	 */
	public Itinerary itinerary;
	/**
	 * Message du conducteur
	 */
	public String driverMessage;
	public String tripId;
}
