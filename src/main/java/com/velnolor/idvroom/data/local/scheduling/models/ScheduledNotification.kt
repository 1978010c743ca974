/*
 * Holds the title and message of a notification to show later. It converts to and from a
 * PersistableBundle for job extras. It is also annotated for Parceler, so it can travel wrapped
 * inside an Intent.
 */
package com.velnolor.idvroom.data.local.scheduling.models

import android.os.PersistableBundle

import org.parceler.Parcel

@Parcel
class ScheduledNotification {
    var title: String? = null
    var message: String? = null

    companion object {
        @JvmStatic
        fun from(persistableBundle: PersistableBundle): ScheduledNotification {
            return ScheduledNotification().apply {
                // These keys must match those written in toPersistableBundle, and a missing key
                // leaves the field null.
                title = persistableBundle.getString("TITLE")
                message = persistableBundle.getString("MESSAGE")
            }
        }
    }

    fun toPersistableBundle(): PersistableBundle {
        return PersistableBundle().apply {
            putString("TITLE", title)
            putString("MESSAGE", message)
        }
    }
}
