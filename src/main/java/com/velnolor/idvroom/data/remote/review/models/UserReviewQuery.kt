/*
 * Builds the request parameters for fetching one user's reviews. The Builder creates a query
 * through the private constructor and sets its fields by chaining. build() demands a user id, and
 * toMap() then turns the query into a parameter map, adding paging and sorting entries only when
 * they are set.
 */
package com.velnolor.idvroom.data.remote.review.models

/**
 * To filter queries on Reviews of a user.
 */
class UserReviewQuery private constructor() {

	private var pageSize: Int = 0
	private var page: Int = 0
	private var sortType: String? = null
	private var sortDirection: SortDirection? = null
	private lateinit var userId: String

	fun toMap(): Map<String, Any> {
		val parameters = HashMap<String, Any>()

		// A zero or negative value leaves the key out, so page(0) sends no page entry.
		if (page > 0) {
			parameters["page"] = page
		}
		if (pageSize > 0) {
			parameters["page_size"] = pageSize
		}
		if (sortType != null) {
			parameters["sort_type"] = sortType!!
		}
		if (sortDirection != null) {
			parameters["sort_direction"] = sortDirection!!
		}

		parameters["user_id"] = this.userId

		return parameters
	}

	enum class SortDirection private constructor(private val text: String) {

		DESC("desc"),
		ASC("asc");


		override fun toString(): String {
			return text
		}
	}

	class Builder {

		private val query: UserReviewQuery

		init {
			query = UserReviewQuery()
		}

		fun pageSize(pageSize: Int): Builder {
			query.pageSize = pageSize
			return this
		}

		fun page(page: Int): Builder {
			query.page = page
			return this
		}

		fun sortType(sortType: String): Builder {
			query.sortType = sortType
			return this
		}

		fun sortDirection(sortDirection: SortDirection): Builder {
			query.sortDirection = sortDirection
			return this
		}

		fun userId(userId: String): Builder {
			query.userId = userId
			return this
		}

		fun build(): UserReviewQuery {
			// An empty id fails here, while an id never set fails earlier, because reading the
			// unset lateinit field throws.
			if (query.userId.isEmpty()) {
				throw IllegalStateException("userId required.")
			}

			return query
		}
	}
}
