/*
 * Turns a fired alarm broadcast into a visible notification. It reads a Parceler-wrapped
 * ScheduledNotification from the intent and pushes its title and message with an intent that opens
 * MainActivity.
 */
package com.velnolor.idvroom.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.velnolor.idvroom.data.local.scheduling.models.ScheduledNotification
import com.velnolor.idvroom.push.PushNotificationUtils.push
import com.velnolor.idvroom.ui.home.MainActivity
import com.velnolor.idvroom.utils.LogUtils

import org.parceler.Parcels

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        if (context == null || intent == null) return

        LogUtils.LOGD("Alarm received")

        // The extra is looked up under the class's simple name, so the scheduler must store it
        // under that key. If the extra unwraps to null, the let block is skipped and nothing is
        // shown.
        val scheduledNotification = Parcels.unwrap(intent.getParcelableExtra(ScheduledNotification::class.java
                .simpleName)) as ScheduledNotification?

        scheduledNotification?.let {
            // Display notification here
            val notificationIntents = arrayOf(MainActivity.getStartIntent(context))
            push(context, it.title, it.message, notificationIntents)
        }
    }
}
