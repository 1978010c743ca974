/*
 * Runs when a scheduled notification job fires. It reads the title and message from the job extras
 * and posts a notification that opens MainActivity. It then ends the job at once.
 */
package com.velnolor.idvroom.data.local.scheduling.job

import android.app.job.JobParameters
import android.app.job.JobService

import com.velnolor.idvroom.data.local.scheduling.models.ScheduledNotification
import com.velnolor.idvroom.push.PushNotificationUtils
import com.velnolor.idvroom.ui.home.MainActivity

class SendImeetNotificationJobService: JobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        val notification = ScheduledNotification.from(params.extras)
        val intent = MainActivity.getStartIntent(applicationContext)
        PushNotificationUtils.push(applicationContext, notification.title, notification.message, arrayOf(intent))
        // Passing false asks the system not to reschedule this job.
        jobFinished(params, false)
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        return false
    }

}
