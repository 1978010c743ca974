/*
 * Holds a HAL response whose embedded resources are read into a list of alerts, empty by default.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.responses

import ch.halarious.core.HalBaseResource
import ch.halarious.core.HalEmbedded

import com.velnolor.idvroom.data.remote.idvroom.models.Alert

data class AlertResponse(
@HalEmbedded
val alerts: List<Alert> = mutableListOf()
) : HalBaseResource()
