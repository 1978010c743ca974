package com.velnolor.idvroom.data.remote.tripsearch.models;

import com.velnolor.idvroom.data.models.AbstractTrip;

import java.util.Date;

/**
 * <p>
 * Les résultats d'une recherche sont modélisés par cette classe ;
 * la date est issue de la recherche.
 */
public class TripResult extends AbstractTrip {

	/**
	 * The date of this occurrence, taken from the search.
	 */
	public Date date;
}
