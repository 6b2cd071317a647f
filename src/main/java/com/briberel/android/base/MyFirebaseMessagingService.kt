/*
 * Receives Firebase Cloud Messaging tokens and messages, and passes them on to the app and to the
 * CleverTap SDK. A refreshed token is rebroadcast inside the process. Each incoming message is
 * first handed to CleverTap's FCM handler. Its "value" field is then broadcast as an order-status
 * update. When the message has a notification payload, a local notification is also built from its
 * data fields; tapping it opens MainActivity with the deep link and all data as extras. Finally
 * the data map is copied into a Bundle and given to CleverTap again if CleverTap recognizes the
 * push as its own.
 */
package com.briberel.android.base

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.briberel.android.MainActivity
import com.briberel.android.R
import com.briberel.android.utils.logException
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("FCM-refresh", "Token refreshed")
        // Receivers must register for this exact action and read the token from the
        // "release-prod-token" extra.
        val registrationComplete = Intent("com.briberel.android.fcm.token")
        registrationComplete.putExtra("release-prod-token", token)
        // LocalBroadcastManager delivers only to receivers in this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete)
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @SuppressLint("LongLogTag")
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(
            TAG, "Push_Notification: " + remoteMessage.from + " " + remoteMessage
        )

        // Runs for every message, before any of the app's own handling.
        CTFcmMessageHandler().createNotification(applicationContext, remoteMessage)


        // The value is null when the key is absent; the broadcast is still sent, so receivers can
        // get a null extra.
        val value: String? = remoteMessage.data["value"]
        val intent = Intent("com.briberel.android.order.status.updated")
        intent.putExtra("order_status_data", value)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            // Title and body come from the data map, not from the notification object, which only
            // decides whether this branch runs.
            val payload = remoteMessage.data
            val title: String? = payload["title"]
            val messageBody = payload["message"]

            // Both spellings are accepted, e.g. data {"deeplink": "x"} with no "deepLink" key
            // gives "x".
            var deepLink: String? = payload["deepLink"]
            if (deepLink == null) {
                deepLink = payload["deeplink"]
            }
            Log.d("DeepLink", deepLink.toString())

            try {
                // A failure is logged, and handling continues with the CleverTap step below.
                sendNotification(deepLink, title, messageBody, payload)
            } catch (e: Exception) {
                logException("Error", e)
            }

        }

        remoteMessage.data
        Log.d(
            TAG,
            "Message data payload: " + remoteMessage.data
        )
        val data = remoteMessage.data
        Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.data)

        try {
            // An empty data map skips the CleverTap check entirely.
            if (data.size > 0) {
                val pushData = Bundle()
                for ((key, value1) in data) {
                    pushData.putString(key, value1)
                }
                // fromCleverTap decides whether CleverTap renders this push. Any error here,
                // including a null result, is caught by the Throwable handler and logged.
                val pushBundleParser = CleverTapAPI.getNotificationInfo(pushData)!!
                if (pushBundleParser.fromCleverTap) {
                    CleverTapAPI.createNotification(applicationContext, pushData)
                }
            }
        } catch (thb: Throwable) {
            Log.d("MYFCMLIST", "Error parsing FCM message", thb)
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param title FCM title received.
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(
        deepLink: String?,
        title: String?,
        messageBody: String?,
        data: Map<String, String>
    ) {
        Log.d("deepLinkServiceNot", deepLink.toString())

        try {

            // With a deep link the intent carries ACTION_VIEW; otherwise it is a plain launch.
            // Both go to MainActivity.
            val intent = if (deepLink != null) {
                val shareInt = Intent(
                    this,
                    MainActivity::class.java
                )
                shareInt.action = Intent.ACTION_VIEW
                shareInt
            } else {
                Intent(
                    this,
                    MainActivity::class.java
                )
            }

            // Required to start an activity from a service context, which has no task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // The deepLink extra is set even when null. The data extras are merged after it, so a
            // data key named deepLink replaces it with the payload's value.
            val bundle: Bundle = bundleOf(Pair("deepLink", deepLink))
            intent.putExtras(bundle)
            val bundleData = Bundle()
            for (key in data.keys.iterator()) {
                bundleData.putString(key, data[key])
            }
            intent.putExtras(bundleData)
            // With request code 0 and FLAG_UPDATE_CURRENT, each new notification rewrites the
            // extras of the previous PendingIntent. FLAG_IMMUTABLE is required on recent Android
            // versions but only exists from API 23.
            val pendingIntent = PendingIntent.getActivity(
                this, 0 /* Request code */, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )

            val channelId = getString(R.string.default_notification_channel_id)

            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationBuilder = NotificationCompat.Builder(this, channelId)
            notificationBuilder.setSmallIcon(R.drawable.ic_notification_kpn)
            notificationBuilder.setColor(ContextCompat.getColor(this, R.color.primary))
            notificationBuilder.setContentTitle(title)
            notificationBuilder.setContentText(messageBody)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setSound(defaultSoundUri)
            notificationBuilder.setContentIntent(pendingIntent)
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists does not reset it, so this runs on each
                // notification to make sure the channel exists before notify.
                notificationManager.createNotificationChannel(
                    NotificationChannel(channelId, "Local Test Channel", NotificationManager.IMPORTANCE_HIGH)
                )
            }

            // With a fixed ID of 0, each new notification replaces the one shown before it.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
        } catch (e: Exception) {
            logException("Error", e)
        }
    }

    companion object {

        private const val TAG = "MyFirebaseMsgService"
    }
}
