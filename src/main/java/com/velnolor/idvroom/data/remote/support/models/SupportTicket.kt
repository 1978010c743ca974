package com.velnolor.idvroom.data.remote.support.models

/**
 * A support request; the server gives it its id and status.
 */
data class SupportTicket(
        val subject: String,
        val description: String,
        val requesterName: String?,
        val requesterEmail: String?,
        val id: String? = null,
        val status: String? = null)
