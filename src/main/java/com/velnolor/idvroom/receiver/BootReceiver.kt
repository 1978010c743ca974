package com.velnolor.idvroom.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.velnolor.idvroom.IdvroomApplication

/**
 * Synchronizes the driver bookings after the device reboot.
 * The synchronization is only done when the user is logged in.
 */
class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        // Receive only boot completed intent
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            synchronizeDriverBookingsIfLogged()
        }
    }

    private fun synchronizeDriverBookingsIfLogged() {

        // When nobody is logged in after reboot, no synchronization is attempted.
        if (IdvroomApplication.getApplicationComponent().userManager.isUserLogged()) {
            IdvroomApplication.getApplicationComponent().bookingManager.synchronizeDriverBookings()
        }
    }
}
