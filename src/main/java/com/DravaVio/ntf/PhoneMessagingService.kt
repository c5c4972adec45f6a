/*
 * Receives push messages and, when a message carries a notification payload, posts it as a
 * high-priority system notification that opens LaunchScreen when tapped. On Android 13 or later
 * nothing is posted unless the notification permission is granted. Each message registers the
 * channel before calling notify. Starting the service marks notifications as enabled in app
 * preferences.
 */
package com.DravaVio.ntf

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.resources.DrawableRes
import com.DravaVio.activity.LaunchScreen
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.helper.AppConstants
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class PhoneMessagingService : FirebaseMessagingService() {

    companion object {
        const val CHANNEL_ID = "clouds_service_channel"
        const val CHANNEL_NAME = "Clouds Notifications"
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Data-only messages have no notification block and are ignored.
        message.notification?.let { notification ->
            val title = notification.title ?: "Phone app update!"
            val body = notification.body ?: "Get new features."

            if (AppConstants.isAndroid13OrLater()) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Permission not granted
                    return
                }
            }

            // The millisecond clock is cut to its low 32 bits, so the id may be negative; two
            // messages in the same millisecond share an id, and the later one replaces the
            // earlier.
            val inboxId = System.currentTimeMillis().toInt()

            val intent = Intent(this, LaunchScreen::class.java).apply {
                putExtra("from_notification", true)
                // Together these flags make an existing LaunchScreen on top of the task receive
                // the intent instead of a new instance starting, and clear any activities above
                // it.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            val pendingIntent = PendingIntent.getActivity(
                this, 0, intent, PendingIntent.FLAG_IMMUTABLE
            )

            // Set default sound from system
            val soundUri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            /** Create the NotificationCompat.Builder */
            var builder = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(DrawableRes.ic_icon_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSound(soundUri)
                .setPriority(NotificationCompat.PRIORITY_HIGH)

            /** Display the notification  */
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )

            // On Android 8 and later a notification is dropped unless its channel exists.
            // Re-creating an existing channel ID does not reset its importance.
            notificationManager.createNotificationChannel(channel)
            notificationManager.notify(inboxId, builder.build())
        }
    }

    override fun onNewToken(token: String) {
        /** Handle token generation/refresh */
    }

    override fun onCreate() {
        super.onCreate()

        // This runs each time the service starts, before any message arrives.
        getAppPreferences(this).setNotificationsEnabled(true)
    }
}
