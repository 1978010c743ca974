/*
 * Tags code with web path patterns, readable by reflection because retention is RUNTIME. The
 * companion constants are those paths. Some contain a braced name such as {tripId}, and one has a
 * * after trajet.
 */
package com.velnolor.idvroom.utils

@Retention(AnnotationRetention.RUNTIME)
annotation class WebDeepLink(val value: Array<String>) {
    companion object {

        const val WEBLINK_PAIEMENTS = "/paiements"
        const val WEBLINK_COVOITURAGES = "/covoiturages"

        const val WEBLINK_TRAJET_TRIPID = "/trajet/{tripInstanceId}"
        const val WEBLINK_TRAJET_EXT_TRIPID = "/trajet*/{tripInstanceId}"
        const val WEBLINK_DETAILS_TRAJET_TRIPID = "/details-trajet-regulier/{tripInstanceId}"
        const val WEBLINK_REJOINDRE_TRAJET_TRIPID = "/rejoindre-trajet-regulier/{tripInstanceId}"

        const val WEBLINK_MES_TRAJET_TRIPID = "/mes-trajets/{tripId}"
        const val WEBLINK_VALIDER_RESERVATION = "/valider-reservation/{bookingId}"

        const val WEBLINK_VOIR_FIL_THREADID = "/voir-fil/{threadId}"

    }
}
