/*
 * Receives Firebase push messages and turns each into a system notification whose tap target
 * depends on a type code in the JSON extra payload. onMessageReceived starts with a main screen
 * intent and the plain title, then overwrites them from the extra. The chosen pending intent and a
 * fresh id from the process-wide counter go to PushNotificationUtils.push. Token refreshes are
 * handed to the device manager taken from the application component.
 */
package com.velnolor.idvroom.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.support.v4.app.TaskStackBuilder
import com.velnolor.idvroom.IdvroomApplication
import com.velnolor.idvroom.data.DeviceManager
import com.velnolor.idvroom.ui.home.MainActivity
import com.velnolor.idvroom.ui.message.ThreadsActivity
import com.velnolor.idvroom.ui.webviews.WebViewAutoLoginActivity
import com.velnolor.idvroom.utils.LogUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

class FcmListenerService : FirebaseMessagingService() {

    private val notificationManager: NotificationManager by lazy {
        this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onMessageReceived(message: RemoteMessage) {

        message?.let { rm ->

            val data = rm.data

            var title: String? = data["title"]
            var description = ""
            // The id is also the request code of its intent, so that each opens its own page.
            val notificationId = NotificationId.id

            // This is the fallback target. Every notification that keeps it shares request code 0,
            // and FLAG_UPDATE_CURRENT makes them reuse one pending intent.
            var pendingIntent = PendingIntent.getActivities(this, 0, arrayOf(newMainActivityIntent()), PendingIntent.FLAG_UPDATE_CURRENT)

            // Fields are read in order, so a failure midway keeps whatever was set before it; for
            // example, a missing type still shows the extra title and description with the main
            // screen intent.
            try {
                val extra = JSONObject(data["extra"])

                title = extra.getString("title")
                description = extra.getString("description")

                // Any type other than 1, 2 or 3 keeps the main screen fallback.
                when(extra.getInt("type")) {
                    // message threads
                    1 -> {
                        pendingIntent = getPendingIntentWithParent(ThreadsActivity.getStartIntent(this), notificationId)
                    }
                    // deep link
                    2 -> {
                        val uri = extra.getString("uri")
                        val deepLinkIntent = Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse(uri))
                        pendingIntent = getPendingIntentWithParent(deepLinkIntent, notificationId)
                    }
                    // auto-login web page
                    3 -> {
                        val uri = extra.getString("landingPageUrl")
                        pendingIntent = getPendingIntentWithParent(WebViewAutoLoginActivity.getStartIntent(this, uri), notificationId)
                    }
                }

            } catch (e : Exception) {
                // Parse errors are only logged, and the notification is still posted.
                LogUtils.LOGE(TAG, "Impossible de parser la clé extra de la notification", e)
            }

            PushNotificationUtils.push(this, title, description, pendingIntent, notificationId)

        }

    }

    /**
     * Builds a back stack from the target's declared parent activities, so Back leads into the
     * app; the double bang throws if no pending intent is returned.
     */
    private fun getPendingIntentWithParent(intent: Intent, requestCode: Int) : PendingIntent {
        return TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(intent)
                .getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT)!!
    }

    private fun newMainActivityIntent(): Intent {
        return MainActivity.getStartIntent(this)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    // A new token is registered with the app's server, for the current user if one is logged in.
    override fun onNewToken(token: String) {
        getDeviceManager().refreshFcmToken()
    }

    private fun getDeviceManager(): DeviceManager {
        return IdvroomApplication.getApplicationComponent().deviceManager
    }

    private fun addClearTask(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    private object NotificationId {
        private val atomic = AtomicInteger(0)

        /**
         * Each read increments first, so ids run 1, 2, 3 within one process.
         */
        val id: Int
            get() = atomic.incrementAndGet()
    }

    companion object {

        val TAG = FcmListenerService::class.java.simpleName
    }

}
