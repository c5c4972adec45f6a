package com.DravaVio.ntf

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.VideoProfile
import com.DravaVio.helper.CallManager
import com.DravaVio.helper.CallUtils

/**
 * Handles notification button actions (Accept, Decline, Mute, Speaker)
 */
class NotificationHandler {

    /**
     * BroadcastReceiver that listens for actions from call notification buttons.
     */
    class NotificationActionReceiver : BroadcastReceiver() {

        /**
         * A null intent matches no branch, so the broadcast is ignored.
         */
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                //region Accept Call
                "com.DravaVio.accept_call" -> {
                    // A missing extra or an id unknown to CallManager leaves the call untouched.
                    val callID = intent.getStringExtra("extra_callID")
                    callID?.let {
                        val call: Call? = CallUtils.getCallById(it)
                        call?.let {
                            it.answer(VideoProfile.STATE_AUDIO_ONLY) // ANSWER CALL
                        }
                    }
                }
                //endregion

                //region Decline Call
                "com.DravaVio.decline_call" -> {
                    val callID = intent.getStringExtra("extra_callID")
                    callID?.let {
                        CallUtils.hangUpCall(it) // DECLINE CALL
                    }
                }
                //endregion

                //region Mute/Unmute Microphone
                "com.DravaVio.mute_click" -> {
                    // Mute is a toggle: it flips whatever the microphone state is now.
                    val isMuted = CallUtils.isMicrophoneMuted(context) // CHECK MIC STATUS
                    CallManager.inCallService?.setMuted(!isMuted) // TOGGLE MUTE
                }
                //endregion

                //region Enable/Disable Speaker
                "com.DravaVio.speaker_click" -> {
                    // Also a toggle, from the current route. Leaving the speaker always goes to
                    // wired-or-earpiece, never to any other route.
                    val isSpeakerOn = CallUtils.isSpeakerOn()
                    val route = if (isSpeakerOn) {
                        CallAudioState.ROUTE_WIRED_OR_EARPIECE // SWITCH TO EARPIECE OR WIRED HEADSET
                    } else {
                        CallAudioState.ROUTE_SPEAKER // SWITCH TO SPEAKER
                    }
                    // With no in-call service bound, the safe call makes this a no-op.
                    CallManager.inCallService?.setAudioRoute(route)
                }
                    //endregion
                }
            }
        }
    }
