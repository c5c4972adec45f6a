package com.DravaVio.helper

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.telecom.Call
import android.telecom.InCallService
import com.Dorvoto.Dorvoto
import com.Dorvoto.Constant.AdFormat
import com.DravaVio.activity.CallActivity
import com.DravaVio.activity.CallDialogScreen
import com.DravaVio.activity.CallIntents
import com.DravaVio.activity.LaunchScreen
import com.DravaVio.extensions.applyAppLocale
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.getCallIdentifier
import com.DravaVio.extensions.getCallState
import com.DravaVio.extensions.getCallType
import com.DravaVio.service.CallService
import model.CallInfo
import call.notification.CallNotifier
import resources.R

class CallManager(val context: Context) {

    companion object {
        /**
         * Set whenever a call is added and cleared once the last call is removed, so it is
         * non-null only while calls are tracked.
         */
        @JvmStatic
        var inCallService: InCallService? = null

        // Multiple call management
        @JvmStatic
        val callMap: MutableMap<String, Pair<Call, CallInfo?>> = mutableMapOf()
        var isPhoneUpright: Boolean = false
        var proximityWakeLock: PowerManager.WakeLock? = null

        /**
         * Returns null both for an unknown call and for a tracked call whose contact lookup has
         * not filled in its info yet.
         */
        fun getCallInfo(call: Call): CallInfo? = callMap[call.getCallIdentifier()]?.second

        fun containsCall(call: Call): Boolean = callMap.containsKey(call.getCallIdentifier())

        fun removeCall(call: Call) {
            callMap.remove(call.getCallIdentifier())
        }

        // Prefers the active call, falls back to the first known call
        fun getPrimaryCall(): Call? =
            callMap.values.firstOrNull { it.first.getCallState() == Call.STATE_ACTIVE }?.first
                ?: callMap.values.firstOrNull()?.first

        // Releases the proximity wake lock once no call is left; while calls exist, CallUtils'
        // rule (speaker, ringing, call screen, upright) decides
        fun Context.updateWakeLock() {
            if (callMap.isEmpty()) {
                // Released only if held, because releasing an unheld reference-counted wake lock
                // throws.
                proximityWakeLock?.takeIf { it.isHeld }?.release()
                // Dropped so that the next call creates a fresh lock.
                proximityWakeLock = null
                return
            }
            CallUtils.updateWakeLock(this)
        }
    }

    private val notificationHandler = CallNotifier(context)
    private val callListener = CallStateListener(this)

    /**
     * Displays call information for the given call and launches the call screen activity
     * if appropriate based on lock/interactive state and user preferences.
     *
     * @param call the call whose information should be shown
     * @param callInfo contact-related information collected for the call
     * @param isConference the call type as given by [getCallType]
     */
    fun showCall(call: Call, callInfo: CallInfo, isConference: Int) {
        //Full screen call implementation
        val isSecure = (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
        val isScreenOn = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive
        val alwaysShowCallScreen = context.getAppPreferences().alwaysShowCallScreen
        // The special notification UI is used only when the device is unlocked, the screen is on,
        // the preference is off, the call screen is hidden and the call type is 0.
        val shouldShowUiSpecial = !isSecure && isScreenOn && !alwaysShowCallScreen &&
                !CallActivity.isCallScreenVisible() && isConference == 0
        notificationHandler.showCallNotification(call, callInfo, isConference, shouldShowUiSpecial)

        // Launch call screen if appropriate
        if (isScreenOn && !isSecure && !alwaysShowCallScreen && !CallActivity.isCallScreenVisible() && isConference != 1) {
            // Here the notification alone handles the call, so no activity is started and the wake
            // lock is not touched.
            return
        }

        // Start the CallActivity when the call cannot be handled by the notification alone
        val callId = call.getCallIdentifier()
        context.startActivity(CallIntents.createIntent(context, callId))

        // The wake lock is only updated on the path that starts the activity.
        context.updateWakeLock()
    }

    /**
     * Processes an incoming call by showing it if contact info is available,
     * or initiating a lookup if info is missing.
     *
     * @param call The raw call object to process.
     * @param isConference the call type as given by [getCallType]
     */

    fun processIncomingCall(call: Call, isConference: Int) {
        val key = call.getCallIdentifier()

        // Info is null right after onCallAdded, which stores the call with no info until the
        // lookup fills it in.
        val callInfo = CallManager.Companion.getCallInfo(call)
        if (callInfo != null) { // Contact info found, show the call
            showCall(call, callInfo, isConference)
            return
        }

        // The callback carries the key, the manager, the call and its type so the call can be
        // shown once the info is found.
        val callback = CallInfoFetchCallback(
            key,
            this@CallManager,
            call,
            isConference
        )

        ContactLookupHelper(context).getIncomeCallContact(call, callback)
    }

    fun releaseService(callService: CallService) {
        notificationHandler.updateActionIcons()
        callService.updateWakeLock()
    }

    fun onCallAdded(call: Call, service: CallService) {
        // Only returns early when the call is not ringing, connecting or dialing and its
        // capabilities include disconnect-from-conference; a missing details object counts as no
        // capabilities.
        val state = call.getCallState()
        // Calls that are not dialing, ringing or connecting and can be disconnected from a conference are not handled here
        if (state != Call.STATE_RINGING
            && state != Call.STATE_CONNECTING
            && state != Call.STATE_DIALING
            && ((call.details?.callCapabilities ?: 0) and Call.Details.CAPABILITY_DISCONNECT_FROM_CONFERENCE) != 0
        ) return


        // Remove any existing call dialog screen when new call comes
        val intent = Intent("com.DravaVio.ACTION_REMOVE_CALL_DIALOG").apply {
            // Limits the broadcast to this app's own receivers.
            setPackage(context.packageName)
        }
        context.sendBroadcast(intent)


        inCallService = service
        val key = call.getCallIdentifier()
        // Stored with null info first, so containsCall is true before the contact lookup finishes.
        callMap[key] = call to null
        // Registered before processing, so state changes during the lookup still reach the
        // listener.
        call.registerCallback(callListener)

        processIncomingCall(call, call.getCallType())
        // Runs only for the first concurrent call, and only when the app's own screen is not open.
        if (CallManager.callMap.size == 1) {
            if (!com.DravaVio.activity.LaunchScreen.isAppOpen()) {
                // Global ads call
                Dorvoto.resetDorvoto()
                // Ads are not initialised when no app id is stored.
                if (!context.getAppPreferences().adAppId.isNullOrEmpty()) {
                    context.getAppPreferences().adAppId?.let { adAppId ->
                        Dorvoto.initialize(context.applicationContext, adAppId, listOf(AdFormat.Native)) {}
                    }
                }
            }
        }
    }

    fun onCallRemoved(call: Call) {
        // Remove call from the in-memory map if it exists
        if (!CallManager.containsCall(call)) {
            // Untracked calls are ignored, so removing the same call twice does nothing.
            return  // If the call is not in the map, exit
        }
        // Read before removeCall, which discards the stored info.
        val callInfo = CallManager.getCallInfo(call)
        CallManager.removeCall(call)
        call.unregisterCallback(callListener)

        // Display call info or finish UI based on state
        if (CallManager.callMap.isEmpty()) {
            CallManager.inCallService = null
            // With no call left, the proximity wake lock is released.
            context.updateWakeLock()
            // Null info means the lookup never finished, so there is nothing to show after the
            // call.
            if (callInfo == null) { // All calls have been removed
                finishCallScreen(null)
                return
            }

            var callReason = ""
            // Collecting call Information
            val calldisconnectedCause = applyAppLocale(context = context)
            val callCause = call.details.disconnectCause

            try {
                val causeJson = callCause.toString()

                // Extract ImsReasonInfo code
                val regex = Regex("""ImsReasonInfo :: \{\s*(\d+)\s*:""")
                val match = regex.find(causeJson)
                val code: Int? = match?.groups?.get(1)?.value?.toInt()

                val jsonString = callCause.reason.orEmpty()
                // Every case other than missed or rejected produces the same call_ended text.
                callReason = when {
                    jsonString.contains("INCOMING_MISSED") -> {
                        calldisconnectedCause.getString(R.string.str_missed_call)
                    }

                    jsonString.contains("INCOMING_REJECTED") -> {
                        calldisconnectedCause.getString(R.string.str_call_rejected)
                    }

                    jsonString.contains("LOCAL") && (code == 501 || code == 2) -> {
                        // Local reason
                        calldisconnectedCause.getString(R.string.call_ended)
                    }

                    jsonString.contains("NORMAL") && (code == 510 || code == 3) -> {
                        // Other's reason
                        calldisconnectedCause.getString(R.string.call_ended)
                    }

                    else -> {
                        // Others reason
                        calldisconnectedCause.getString(R.string.call_ended)
                    }
                }
            } catch (e: Exception) {
            }


            callInfo.disconnectReason = callReason

            // Falls back to the current time when the call has no details.
            callInfo.connectTime = call.details?.connectTimeMillis ?: System.currentTimeMillis()
            // If the call screen is open, hand the call info to it, else show the call dialog screen

            val isCallScreenVisible = CallActivity.isCallScreenOpen()
            if (isCallScreenVisible) {
                // Call Screen
                finishCallScreen(callInfo)
            } else {

                // Still sent with null so the notification is cancelled and any open call screen
                // is closed.
                finishCallScreen(null)
                if (context.getAppPreferences().showCallEndDialog) {
                    // Call Dialog Screen
                    Intent(context, CallDialogScreen::class.java).apply {

                        putExtra("call_info_model", callInfo)
                        // Required to start an activity from a non-activity context.
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(this)
                    }
                }

            }


        } else if (CallManager.callMap.size == 1) {
            // If only one call left, show its info
            CallManager.callMap.entries.first().value.first.let {
                // The one remaining call is shown again with its own info and type.
                processIncomingCall(it, it.getCallType())
            }
        } else if (CallManager.callMap.size == 2) {
            // With two calls left, the active one is preferred; with three or more, nothing is
            // shown again.
            val primaryCall = CallManager.getPrimaryCall()
            primaryCall?.let {
                processIncomingCall(it, it.getCallType())
            }
        }
    }

    fun finishCallScreen(callInfo: CallInfo?) {
        // The notification is cancelled on every finish, with or without info.
        notificationHandler.cancelNotification()

        val intent = Intent("com.DravaVio.ACTION_FINISH_CALL_SCREEN").apply {
            setPackage(context.packageName)
        }
        // When info is null, receivers get no call_info_model extra at all.
        if (callInfo != null) {
            intent.putExtra("call_info_model", callInfo)
        }


        context.sendBroadcast(intent)
    }


}
