/*
 * Collects trip-search criteria and turns them into request parameters. The nested Builder fills
 * one Query field by field, and its build method rejects a departure or arrival that has only one
 * of its two coordinates set. toMap then sends only the criteria that are set and formats dates
 * with one static formatter shared by every instance. In both places, 0 marks an unset coordinate.
 */
package com.velnolor.idvroom.data.remote.tripsearch.models;

import com.velnolor.idvroom.utils.StringUtils;
import com.google.android.gms.maps.model.LatLng;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * <p>
 * Classe modèle pour la requêtes aux WS.
 */
public class Query {

	private double departureLatitude;
	private double departureLongitude;
	private double arrivalLatitude;
	private double arrivalLongitude;
	/**
	 * hasCommunityId and toMap both use StringUtils.isEmpty, so they agree on when this value
	 * counts as present.
	 */
	private String communityId;

	private Date startDate;
	private Date endDate;
	private int page;
	private int pageSize;
	private String sortType;
	private String sortDirection;

	private int minimumAvailableSeats;

	public double getDepartureLatitude() {
		return departureLatitude;
	}

	public double getDepartureLongitude() {
		return departureLongitude;
	}

	public double getArrivalLatitude() {
		return arrivalLatitude;
	}

	public double getArrivalLongitude() {
		return arrivalLongitude;
	}

	public boolean hasCommunityId() {
		return !StringUtils.isEmpty(communityId);
	}

	public Query() {
	}

	/**
	 * Formats with ASCII digits (US locale) in the device's default time zone, with an ISO-8601
	 * offset such as +02:00.
	 * SimpleDateFormat is not thread-safe, and this one instance is shared by every Query.
	 */
	private static DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US) {
		{
			// The time zone is read once, when Query is first loaded. Example: a time of 14:30 on
			// a device two hours ahead of UTC formats as ...T14:30:00+02:00.
			setTimeZone(TimeZone.getDefault());
		}
	};

	/**
	 * Only values that are set get sent: zero, null or empty fields, and negative counts, are left
	 * out of the map.
	 */
	public Map<String, Object> toMap() {
		// A new HashMap on each call, so callers can change the result without touching the query.
		// Its key order is not fixed.
		Map<String, Object> queryMap = new HashMap<>();

		if (page > 0) {
			queryMap.put("page", page);
		}

		if (pageSize > 0) {
			queryMap.put("page_size", pageSize);
		}

		if (startDate != null) {
			// Both dates use the shared formatter described above.
			queryMap.put("start_date", df.format(startDate));
		}

		if (endDate != null) {
			queryMap.put("end_date", df.format(endDate));
		}

		if (sortType != null && !sortType.isEmpty()) {
			queryMap.put("sort_type", sortType);
		}

		if (sortDirection != null && !sortDirection.isEmpty()) {
			queryMap.put("sort_direction", sortDirection);
		}

		if (minimumAvailableSeats > 0) {
			queryMap.put("minimum_available_seats", minimumAvailableSeats);
		}


		// A latitude of zero counts as unset; the longitude is sent along with it.
		if (departureLatitude != 0) {
			queryMap.put("departure_latitude", departureLatitude);
			queryMap.put("departure_longitude", departureLongitude);
		}

		// The arrival pair follows the same rule as the departure pair.
		if (arrivalLatitude != 0) {
			queryMap.put("arrival_latitude", arrivalLatitude);
			queryMap.put("arrival_longitude", arrivalLongitude);
		}

		if (!StringUtils.isEmpty(communityId)) {
			queryMap.put("community_id", communityId);
		}

		return queryMap;
	}

	/**
	 * Each setter writes straight into the one Query held here and returns the builder for
	 * chaining. build returns that same object rather than a copy, so setters called after build
	 * still change the returned query.
	 */
	public static class Builder {

		private Query query = new Query();

		/**
		 * Takes the coordinates from the LatLng fields latitude and longitude.
		 */
		public Builder departure(LatLng latLng) {
			return departureLatitude(latLng.latitude)
					.departureLongitude(latLng.longitude);
		}

		/**
		 * Like departure, this reads the latitude and longitude fields of the LatLng.
		 */
		public Builder arrival(LatLng latLng) {
			return arrivalLatitude(latLng.latitude)
					.arrivalLongitude(latLng.longitude);
		}

		public Builder departureLatitude(double departureLatitude) {
			query.departureLatitude = departureLatitude;
			return this;
		}

		public Builder departureLongitude(double departureLongitude) {
			query.departureLongitude = departureLongitude;
			return this;
		}

		public Builder arrivalLatitude(double arrivalLatitude) {
			query.arrivalLatitude = arrivalLatitude;
			return this;
		}

		public Builder arrivalLongitude(double arrivalLongitude) {
			query.arrivalLongitude = arrivalLongitude;
			return this;
		}

		public Builder communityId(String communityId) {
			query.communityId = communityId;
			return this;
		}

		public Builder pageSize(int pageSize) {
			query.pageSize = pageSize;
			return this;
		}

		public Builder page(int page) {
			query.page = page;
			return this;
		}

		public Builder sortType(String sortType) {
			query.sortType = sortType;
			return this;
		}

		public Builder sortDirection(String sortDirection) {
			query.sortDirection = sortDirection;
			return this;
		}

		public Builder startDate(Date startDate) {
			query.startDate = startDate;
			return this;
		}

		public Builder endDate(Date endDate) {
			query.endDate = endDate;
			return this;
		}

		public Builder minimumAvailableSeats(int minimumAvailableSeats) {
			query.minimumAvailableSeats = minimumAvailableSeats;
			return this;
		}

		public Query build() {
			// Rejects a half-set pair. Example: latitude 45.0 with longitude 0 throws, while both
			// at 0 passes and means no departure.
			if (query.departureLatitude != 0 && query.departureLongitude == 0)
				throw new IllegalStateException("Departure longitude is required because latitude is valued.");
			else if (query.departureLatitude == 0 && query.departureLongitude != 0)
				throw new IllegalStateException("Departure latitude is required because longitude is valued.");

			// The same check for the arrival coordinates.
			if (query.arrivalLatitude != 0 && query.arrivalLongitude == 0)
				throw new IllegalStateException("Arrival longitude is required because latitude is valued.");
			else if (query.arrivalLatitude == 0 && query.arrivalLongitude != 0)
				throw new IllegalStateException("Arrival latitude is required because longitude is valued.");

			return query;
		}

	}
}
