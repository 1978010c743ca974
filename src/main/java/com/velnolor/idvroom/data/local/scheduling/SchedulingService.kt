package com.velnolor.idvroom.data.local.scheduling

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.annotation.StringRes

import com.velnolor.idvroom.data.local.scheduling.job.SendImeetNotificationJobService
import com.velnolor.idvroom.data.local.scheduling.models.ScheduledNotification
import com.velnolor.idvroom.receiver.AlarmReceiver
import com.velnolor.idvroom.utils.AllOpen
import com.velnolor.idvroom.utils.LogUtils

import java.util.Date

import org.parceler.Parcels

@AllOpen
class SchedulingService(private val context: Context) {

    /**
     * Scheduling again for the same minute replaces the earlier notification, because the request
     * code is derived from the minute alone.
     */
    fun scheduleNotification(date: Date, @StringRes titleResId: Int, @StringRes messageResId: Int) {
        val requestCode = getRequestCode(date)

        val notification = ScheduledNotification().apply {
            this.title = context.getString(titleResId)
            this.message = context.getString(messageResId)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // Cancelling first keeps a single pending job per request code.
            scheduler.cancel(requestCode)
            // The minimum latency and the override deadline are both the delay until the requested
            // date, so the job runs at that date.
            val delay = date.time - System.currentTimeMillis()
            scheduler.schedule(
                    JobInfo.Builder(requestCode, ComponentName(context, SendImeetNotificationJobService::class.java))
                            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                            .setMinimumLatency(delay)
                            .setOverrideDeadline(delay)
                            .setRequiresDeviceIdle(false)
                            .setRequiresCharging(false)
                            .setPersisted(true)
                            .setExtras(notification.toPersistableBundle())
                            .build())
        } else {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val alarmIntent = Intent(context, AlarmReceiver::class.java)
            // The extra key is the class simple name; the receiver must read the extra under the
            // same key.
            alarmIntent.putExtra(ScheduledNotification::class.java.simpleName, Parcels.wrap(notification))
            // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with this request code and
            // replaces its extras, so a later call for the same minute overrides the earlier one.
            val pendingIntent = PendingIntent.getBroadcast(context,
                    requestCode,
                    alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
            // RTC_WAKEUP takes wall-clock milliseconds and wakes the device when the alarm fires.
            alarmManager.set(AlarmManager.RTC_WAKEUP, date.time, pendingIntent)
        }
        LogUtils.LOGD("Notification with id $requestCode will be displayed at $date")
    }

    /**
     * Divide by 60000 because there is 60 000 ms in 1 minute,
     * so the seconds and ms are truncated and the request code
     * is the number of minutes, shifted by a fixed offset.
     */
    private fun getRequestCode(date: Date): Int {
        // Example: a date of 1,514,764,800,000 ms is 25,246,080 minutes, which gives a code of 60.
        // Two dates in the same minute share a code.
        return Math.round((date.time / 60000 - REQUEST_CODE_MINUTE_OFFSET).toFloat())
    }

}
// Fixed offset subtracted from the minute count when building request codes
private const val REQUEST_CODE_MINUTE_OFFSET = 25246020
