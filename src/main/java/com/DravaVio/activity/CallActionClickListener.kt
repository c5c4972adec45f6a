/*
 * Maps the action id fixed at construction to one in-call control on CallActivity: ending or
 * answering, DTMF digits, conference joining and listing, the hold keypad, adding a call, and an
 * SMS permission request. Branches that end, answer, merge or list a call read
 * callActivity.currentCallId and resolve it through CallUtils at tap time, so they act on
 * whichever call the activity holds then. Branches whose result arrives later pass a
 * CallActivityCallback whose id picks the follow-up.
 */
package com.DravaVio.activity

import android.telecom.Call
import android.view.View
import com.DravaVio.extensions.hasConferenceProperty
import com.DravaVio.extensions.performHapticIfAttached
import com.DravaVio.helper.AppConstants
import com.DravaVio.helper.CallUtils
import com.DravaVio.helper.ContactLookupHelper

class CallActionClickListener(
    private val callActivity: CallActivity, private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            // Ids 0, 7 and 20 end the call the same way, and updateUserEndCall runs before the
            // hang-up request is sent.
            0 -> {
                callActivity.updateUserEndCall();
                CallUtils.hangUpCall(callActivity.currentCallId)
            }

            1 -> {
                // The check stops the lookup once the activity is going away, because its result
                // (callback id 2) opens a dialog on that activity.
                if (!callActivity.isFinishing && !callActivity.isDestroyed) {
                    // A missing call or a non-conference call becomes an empty list, and the
                    // lookup still runs with it.
                    val call = CallUtils.getCallById(callActivity.currentCallId)
                        ?.takeIf { it.hasConferenceProperty() }
                    val callContacts = call?.children ?: emptyList()
                    ContactLookupHelper(callActivity).getIncomeCallsContact(
                        callContacts, CallActivityCallback(callActivity, 2)
                    )
                }
            }

            2 -> {
                CallActivity.showHoldKeypad(callActivity)
            }

            // Ids 3 to 5 and 8 to 16 send DTMF: 8 through 16 map to '1' through '9', and 3 sends
            // '0'.
            3 -> callActivity.sendDtmfTone('0')
            4 -> callActivity.sendDtmfTone('*')
            5 -> callActivity.sendDtmfTone('#')
            6 -> CallActivity.hideHoldKeypadAnimated(callActivity)
            7 -> {
                callActivity.updateUserEndCall()
                CallUtils.hangUpCall(callActivity.currentCallId)
            }

            8 -> callActivity.sendDtmfTone('1')
            9 -> callActivity.sendDtmfTone('2')
            10 -> callActivity.sendDtmfTone('3')
            11 -> callActivity.sendDtmfTone('4')
            12 -> callActivity.sendDtmfTone('5')
            13 -> callActivity.sendDtmfTone('6')
            14 -> callActivity.sendDtmfTone('7')
            15 -> callActivity.sendDtmfTone('8')
            16 -> callActivity.sendDtmfTone('9')
            17 -> {
                // Join a conferenceable call if there is one, otherwise merge if the call allows it
                val call = CallUtils.getCallById(callActivity.currentCallId)
                // A call id that CallUtils no longer resolves makes this tap do nothing.
                if (call != null) {
                    val conferenceCalls = call.conferenceableCalls
                    if (conferenceCalls.isNotEmpty()) {
                        // Only the first candidate is joined, even when several calls are
                        // conferenceable.
                        call.conference(conferenceCalls.first())
                    } else if (call.details.can(Call.Details.CAPABILITY_MERGE_CONFERENCE)) {
                        call.mergeConference()
                    }
                }
            }


            18 -> {
                CallActivity.startAddCall(callActivity)
            }

            19 -> {
                view.performHapticIfAttached()
                val call = CallUtils.getCallById(callActivity.currentCallId)
                // 0 is VideoProfile.STATE_AUDIO_ONLY, so the call is answered without video.
                call?.answer(0)
            }

            20 -> {
                view.performHapticIfAttached()
                callActivity.updateUserEndCall()
                CallUtils.hangUpCall(callActivity.currentCallId)
            }

            else -> {
                // Any id above 20 or below 0 lands here. The permission result goes to callback id
                // 0, which launches LoadCallListContinuation on grant or shows a toast otherwise.
                view.performHapticIfAttached()
                callActivity.requestPermissionsThenRun(
                    arrayOf(AppConstants.PERMISSION_CODE_SMS_PERMISSION),
                    CallActivityCallback(callActivity, 0)
                )
            }
        }
    }
}
