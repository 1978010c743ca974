package com.velnolor.idvroom.data.remote.review.models

import com.google.gson.annotations.SerializedName

/**
 * Result of the query of Reviews of a user.
 */
data class UserReviewResults(
		val items: List<UserReview>,
		/**
		 * Current page
		 */
		val page: Int = 0,
		/**
		 * Total number of items found
		 */
		@SerializedName(value = "total_items")
		val total: Int = 0,
		/**
		 * Number of items per page
		 */
		@SerializedName(value = "page_size")
		val pageSize: Int = 0,
		/**
		 * Number of existing pages
		 */
		@SerializedName(value = "page_count")
		val pageCount: Int = 0)
