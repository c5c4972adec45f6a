/*
 * Posts one ongoing call notification under a fixed id, so each post replaces the last.
 * showCallNotification stores its arguments, creates both channels, then picks channel, status
 * text and buttons from the type before notifying. updateActionIcons replays the stored arguments
 * to refresh the mute and speaker icons. cancelNotification clears them, so updates do nothing
 * until the next show.
 */
package call.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.telecom.Call
import androidx.core.app.NotificationCompat
import app.resources.DrawableRes
import app.resources.StringRes
import com.DravaVio.activity.CallIntents
import com.DravaVio.extensions.getCallIdentifier
import com.DravaVio.helper.AppConstants
import com.DravaVio.helper.CallUtils
import com.DravaVio.helper.loadCircularBitmap
import com.DravaVio.ntf.NotificationHandler
import model.CallInfo

/**
 * The notification of the call CallManager shows. Its buttons are broadcasts to
 * NotificationHandler.NotificationActionReceiver with the call's id in "extra_callID"; tapping it
 * opens the call screen. type is the call type of getCallType (0 incoming ... 5 unknown).
 */
class CallNotifier(private val context: Context) {

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // The last call shown, kept so that updateActionIcons can redraw it with the new audio state.
    private var call: Call? = null
    private var callInfo: CallInfo? = null
    /**
     * type starts at NOTIFICATION_UNKNOWN but is never read before a show sets it, because
     * updateActionIcons returns while call is still null.
     */
    private var type = AppConstants.NOTIFICATION_UNKNOWN
    private var isHeadsUp = false

    /**
     * isHeadsUp is true when the notification alone handles a ringing call (the call screen is
     * not started), so it is posted without a full-screen intent.
     */
    fun showCallNotification(call: Call, callInfo: CallInfo, type: Int, isHeadsUp: Boolean) {
        this.call = call
        this.callInfo = callInfo
        this.type = type
        this.isHeadsUp = isHeadsUp
        // Channels are created on every show so they exist before notify. Creating an existing
        // channel again keeps the importance it already has.
        createChannels()

        val callId = getCallIdentifier(call)
        // Only the incoming type counts as incoming. Every other type, such as dialing, holding or
        // conference, uses the outgoing channel and gets mute, speaker and end buttons.
        val isIncoming = type == AppConstants.NOTIFICATION_INCOMING
        val channelId = context.getString(
            if (isIncoming) StringRes.channel_id_incoming else StringRes.channel_id_outgoing
        )
        // Any type without its own case shows the ongoing-call text.
        val status = context.getString(
            when (type) {
                AppConstants.NOTIFICATION_INCOMING -> StringRes.str_incoming_call
                AppConstants.NOTIFICATION_DIALING -> StringRes.call_dialing
                AppConstants.NOTIFICATION_HOLDING -> StringRes.call_hold
                AppConstants.NOTIFICATION_CONFORANCE -> StringRes.call_conference
                else -> StringRes.ongoing_call
            }
        )
        // Request code 0 with FLAG_UPDATE_CURRENT means each show rewrites the same PendingIntent,
        // so a tap opens the screen for the latest call id.
        val contentIntent = PendingIntent.getActivity(
            context, 0, CallIntents.createIntent(context, callId),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // setOnlyAlertOnce(!isIncoming) keeps reposts from outgoing or ongoing calls, such as icon
        // refreshes, from alerting again. An incoming call may alert on each post.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(DrawableRes.ic_icon_notification)
            .setContentTitle(callInfo.name)
            .setContentText(status)
            .setLargeIcon(loadCircularBitmap(context, callInfo.thumb))
            .setContentIntent(contentIntent)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)
            .setOnlyAlertOnce(!isIncoming)
            .setPriority(if (isIncoming) NotificationCompat.PRIORITY_MAX else NotificationCompat.PRIORITY_DEFAULT)

        // Incoming calls get only decline and answer. The full-screen intent is added only when
        // isHeadsUp is false.
        if (isIncoming) {
            if (!isHeadsUp) {
                builder.setFullScreenIntent(contentIntent, true)
            }
            builder.addAction(DrawableRes.ic_call_end, context.getString(StringRes.decline), actionIntent("com.DravaVio.decline_call", callId, 1))
            builder.addAction(DrawableRes.ic_accept, context.getString(StringRes.answer), actionIntent("com.DravaVio.accept_call", callId, 2))
        } else {
            // Both icons come from the audio state read at post time, which is why
            // updateActionIcons has to repost to show a change.
            val muteIcon = if (CallUtils.isMicrophoneMuted(context)) DrawableRes.ic_microphone_off else DrawableRes.ic_microphone_on
            val speakerIcon = if (CallUtils.isSpeakerOn()) DrawableRes.ic_speaker_on else DrawableRes.ic_speaker_off
            builder.addAction(muteIcon, context.getString(StringRes.mute), actionIntent("com.DravaVio.mute_click", callId, 3))
            builder.addAction(speakerIcon, context.getString(StringRes.speaker), actionIntent("com.DravaVio.speaker_click", callId, 4))
            // The end button reuses the decline action and request code 1, so it matches the
            // incoming decline intent.
            builder.addAction(DrawableRes.ic_call_end, context.getString(StringRes.decline), actionIntent("com.DravaVio.decline_call", callId, 1))
        }

        // The fixed id makes a second call's notification replace the first.
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    /**
     * Redraws the last notification, so the mute and speaker buttons follow the audio state.
     */
    fun updateActionIcons() {
        // Returns without posting until a call has been shown, and again after cancelNotification.
        val call = call ?: return
        val callInfo = callInfo ?: return
        showCallNotification(call, callInfo, type, isHeadsUp)
    }

    fun cancelNotification() {
        // Clearing these stops a later updateActionIcons from reposting a cancelled notification.
        call = null
        callInfo = null
        notificationManager.cancel(NOTIFICATION_ID)
    }

    /**
     * FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent, so every button
     * carries the current callId. The request codes are 1 decline, 2 accept, 3 mute and 4 speaker.
     */
    private fun actionIntent(action: String, callId: String, requestCode: Int): PendingIntent {
        val intent = Intent(context, NotificationHandler.NotificationActionReceiver::class.java).apply {
            this.action = action
            putExtra("extra_callID", callId)
        }
        return PendingIntent.getBroadcast(
            context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createChannels() {
        // Incoming uses IMPORTANCE_HIGH so a ringing call can pop up. Outgoing uses
        // IMPORTANCE_LOW.
        val incoming = NotificationChannel(
            context.getString(StringRes.channel_id_incoming),
            context.getString(StringRes.channel_incoming),
            NotificationManager.IMPORTANCE_HIGH
        )
        val outgoing = NotificationChannel(
            context.getString(StringRes.channel_id_outgoing),
            context.getString(StringRes.channel_outgoing),
            NotificationManager.IMPORTANCE_LOW
        )
        // Telecom plays the ringtone itself, so the channels stay silent.
        incoming.setSound(null, null)
        outgoing.setSound(null, null)
        notificationManager.createNotificationChannel(incoming)
        notificationManager.createNotificationChannel(outgoing)
    }

    companion object {
        /**
         * With this single id, at most one call notification is on screen at a time.
         */
        const val NOTIFICATION_ID = 1
    }
}
