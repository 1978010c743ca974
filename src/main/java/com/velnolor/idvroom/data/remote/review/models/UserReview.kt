package com.velnolor.idvroom.data.remote.review.models

import com.velnolor.idvroom.data.models.User
import java.util.Date

/**
 * Model for Review done of a user. A review is related to a trip.
 */
data class UserReview(
		/**
		 * Review id
		 */
		val id: String,
		/**
		 * Overall score of the review
		 */
		val score: Double,
		/**
		 * Comment of the review
		 */
		val comment: String,
		/**
		 * When the review was done.
		 */
		val publicationDate: Date,
		/**
		 * Kindness, punctuality, driving
		 */
		val detailedScores: List<PartScore>,
		/**
		 * The reviewer
		 */
		val reviewer: User,
		/**
		 * Reviewed trip
		 */
		val trip: Trip) {

	/**
	 * Trip of the review.
	 */
	data class Trip(
			/**
			 * Trip id
			 */
			val id: String,
			/**
			 * Departure of the trip
			 */
			val departure: String,
			/**
			 * Arrival of the trip
			 */
			val arrival: String,

			val date: Date)
}
