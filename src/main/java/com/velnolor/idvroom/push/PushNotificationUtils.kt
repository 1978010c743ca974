package com.velnolor.idvroom.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.velnolor.idvroom.R

object PushNotificationUtils {

    /**
     * Build a new notification
     *
     * @param context the context
     * @param title the Notification title
     * @param description the notification description
     * @param pendingIntent the pending intent
     * @return the built notification
     */
    @JvmStatic
    fun build(context: Context, title: String?, description: String?, pendingIntent: PendingIntent) : Notification {

        // Sound is set explicitly for versions before channels; from Android O the channel
        // settings govern sound instead.
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The channel id must match the one registered in push, otherwise the notification is not
        // shown on Android O and later.
        return NotificationCompat.Builder(context, context.getString(R.string.push_notification_main_channel_id))
                .setSmallIcon(R.drawable.ic_notif_id)
                .setContentTitle(title)
                .setContentText(description)
                .setStyle(NotificationCompat.BigTextStyle().bigText(description))
                .setAutoCancel(true)
                .setGroup(context.getString(R.string.push_notification_main_group_name))
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .build()
    }

    /**
     * Request code 0 is shared, so with FLAG_UPDATE_CURRENT a later push with the same intents
     * updates the extras of earlier pending intents.
     */
    private fun build(context: Context, title: String?, description: String?, intents: Array<Intent>, flags: Int) : Notification {
        val pendingIntent = PendingIntent.getActivities(context, 0, intents, flags)
        return build(context, title, description, pendingIntent)
    }

    /**
     * Show a notification
     *
     * @param context the context
     * @param title the notification title
     * @param description the notification description
     * @param pendingIntent the pending intent
     * @param id the notification id
     */
    @JvmStatic
    @JvmOverloads
    fun push(context: Context, title: String?, description: String?, pendingIntent: PendingIntent, id: Int = 0) {

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = build(context, title, description, pendingIntent)

        // Notification channels exist only from Android O; creating the same id again is harmless
        // and keeps it registered before notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(context.getString(R.string.push_notification_main_channel_id),
                    "iDVROOM", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(mChannel)
        }


        // Reusing an id replaces an existing notification; the default 0 means each call
        // overwrites the previous one.
        notificationManager.notify(id, notification)
    }


    /**
     * Show a notification
     *
     * @param context the context
     * @param title the notification title
     * @param description the notification description
     * @param intents the intents to launch
     * @param id the notification id
     * @param flags the pending intent flags
     */
    @JvmStatic
    @JvmOverloads
    fun push(context: Context, title: String?, description: String?, intents: Array<Intent>, id: Int = 0, flags: Int = PendingIntent.FLAG_UPDATE_CURRENT) {

    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val notification = build(context, title, description, intents, flags)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(context.getString(R.string.push_notification_main_channel_id),
                    "iDVROOM", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(mChannel)
        }

        notificationManager.notify(id, notification)
    }

    /**
     * Does not create the channel, so on Android O and later it relies on an earlier call having
     * registered it.
     */
    @JvmStatic
    @JvmOverloads
    fun push(context: Context, notification: NotificationCompat.Builder, id: Int = 0) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.notify(id, notification.build())
    }
}
