/*
 * Pairs one named aspect of a review with its numeric score.
 */
package com.velnolor.idvroom.data.remote.review.models

/**
 * Detailed score for User Review.
 */
data class PartScore(
		@Name val name: String,
		val score: Double) {

	/**
	 * Runtime retention keeps this marker visible to reflection.
	 */
	@Retention(AnnotationRetention.RUNTIME)
	annotation class Name

	companion object {

		const val NAME_KINDNESS = "kindness"
		const val NAME_PUNCTUALITY = "punctuality"
		const val NAME_DRIVING = "driving"
	}
}
