/*
 * Shared helpers over CallManager.callMap, which maps a call identifier to a pair of the Call and
 * its optional CallInfo, plus the InCallService audio state and the proximity wake lock. Lookups
 * by Call scan the map's entries, while lookups by identifier use the key directly. updateWakeLock
 * decides whether the proximity lock should be held, and acquireWakeLock and releaseWakeLock
 * manage that single lock stored on CallManager.
 */
package com.DravaVio.helper

import android.content.Context
import android.media.AudioManager
import android.os.PowerManager
import android.telecom.Call
import android.telecom.CallAudioState
import com.DravaVio.activity.CallActivity
import com.DravaVio.extensions.getCallState
import model.CallInfo

object CallUtils {
    fun hangUpCall(callId: String) {
        val call = getCallById(callId)
        if (call != null) {
            // A ringing call is rejected instead of disconnected.
            val callState = call.getCallState()
            // Calls already disconnecting or disconnected are left alone, and an unknown callId
            // does nothing.
            if (callState == Call.STATE_RINGING) {
                call.reject(false, null)
            } else if (callState == Call.STATE_DISCONNECTING || callState == Call.STATE_DISCONNECTED) {
                return
            } else {
                call.disconnect()
            }
        }
    }

    @JvmStatic
    fun isMicrophoneMuted(context: Context): Boolean {
        val audioManager: AudioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.isMicrophoneMute
    }

    fun isSpeakerOn(): Boolean {
        // Returns false when no InCallService or audio state is available, because a null route
        // never equals the speaker route.
        return getAudioRoute() == CallAudioState.ROUTE_SPEAKER
    }

    fun getAudioRoute(): Int? {
        return CallManager.inCallService?.callAudioState?.route
    }

    fun getSupportedAudioRoutes(): IntArray {
        CallManager.inCallService?.let { inCallService ->
            inCallService.callAudioState?.let { callAudioState ->
                val supportedRoutes = mutableListOf<Int>()
                val mask = callAudioState.supportedRouteMask

                val possibleList = listOf(
                    CallAudioState.ROUTE_SPEAKER,
                    CallAudioState.ROUTE_EARPIECE,
                    CallAudioState.ROUTE_BLUETOOTH,
                    CallAudioState.ROUTE_WIRED_HEADSET,
                    CallAudioState.ROUTE_WIRED_OR_EARPIECE
                )
                possibleList.forEach {
                    // A route counts as supported only when all its bits are set in the mask. So
                    // the combined ROUTE_WIRED_OR_EARPIECE is listed only when both the wired
                    // headset and earpiece bits are present.
                    if ((mask and it) == it) {
                        supportedRoutes.add(it)
                    }
                }

                return supportedRoutes.toIntArray()
            }
        }
        // Empty when no InCallService or audio state exists.
        return IntArray(size = 0)
    }

    fun getCallInfo(call: Call): CallInfo? {
        return CallManager.callMap.entries.find { it.value.first == call }?.value?.second
    }

    fun updateCallInfo(callId: String, callInfo: CallInfo?) {
        val existingCall = CallManager.callMap[callId]
        if (existingCall != null) {
            // An unknown callId is ignored rather than inserted, since there is no Call to pair
            // the info with.
            CallManager.callMap[callId] = Pair(existingCall.first, callInfo)
        }
    }

    /**
     * Order sets precedence: speaker or any ringing call releases the lock before the call-screen
     * or upright checks can take it. Holding the phone upright takes it only while a call exists.
     */
    fun updateWakeLock(context: Context) {
        if (isSpeakerOn()) {
            releaseWakeLock()
            return
        }
        if (CallManager.callMap.values.any { it.first.state == Call.STATE_RINGING }) {
            releaseWakeLock()
            return
        }
        if (CallActivity.isCallScreenVisible()) {
            acquireWakeLock(context)
            return
        }
        if (CallManager.isPhoneUpright && CallManager.callMap.isNotEmpty()) {
            acquireWakeLock(context)
            return
        }
        releaseWakeLock()
    }

    fun acquireWakeLock(context: Context) {
        val powerManager =
            context.getSystemService(Context.POWER_SERVICE) as PowerManager

        // A lock that is still held is kept, so repeated calls from updateWakeLock do not stack
        // locks.
        if (CallManager.proximityWakeLock != null && CallManager.proximityWakeLock!!.isHeld) {
            return
        } else {
            CallManager.proximityWakeLock =
                powerManager.newWakeLock(
                    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    "${context.packageName}:wake_lock"
                )
            // The timeout limits how long the screen can stay off by proximity if release is never
            // reached.
            CallManager.proximityWakeLock?.acquire(5 * 60 * 60 * 1000L /*5 hours*/)
        }
    }

    fun releaseWakeLock() {
        if (CallManager.proximityWakeLock?.isHeld == true) {
            CallManager.proximityWakeLock!!.release()
        }
    }

    fun getPrimaryCall(): Call? {
        // Ringing, dialing or connecting calls come first. An active call is returned only when
        // none of those exists, and null when neither is found.
        val normalCall = CallManager.callMap.values.find {
            it.first.getCallState() in listOf(
                Call.STATE_RINGING,
                Call.STATE_DIALING,
                Call.STATE_CONNECTING
            )
        }?.first

        return normalCall
            ?: CallManager.callMap.values.find { it.first.getCallState() == Call.STATE_ACTIVE }?.first
    }

    @JvmStatic
    fun getCallById(callId: String): Call? {
        return CallManager.callMap[callId]?.first
    }

    fun containsCall(call: Call): Boolean {
        if (CallManager.callMap.values.isEmpty()) return false

        return CallManager.callMap.values.find { it.first == call } != null
    }

    fun removeCall(call: Call) {
        // When the same Call sits under more than one key, only the first entry found is removed.
        val entry = CallManager.callMap.entries.find { it.value.first == call }
        entry?.key?.let { CallManager.callMap.remove(it) }
    }
}
