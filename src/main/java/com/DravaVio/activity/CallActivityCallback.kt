/*
 * Continues asynchronous results for CallActivity, and the action id chosen at construction
 * decides how the single argument is cast and used. Ids 1 and 2 take contact-resolved call pairs
 * and show dialogs on the main thread. Id 4 resolves contacts for a raw call list and chains into
 * id 1. Id 5 and the default send an SMS and then hang up. Because it is a plain (Any?) -> Unit,
 * lookups and permission requests can take it without knowing the activity.
 */
package com.DravaVio.activity

import android.telecom.Call
import android.telecom.CallAudioState
import androidx.lifecycle.lifecycleScope
import com.DravaVio.activity.AppResources
import com.DravaVio.extensions.showToastFromResource
import com.DravaVio.helper.CallUtils
import com.DravaVio.helper.ContactLookupHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.CallInfo
import model.QuickMessage

class CallActivityCallback(
    private val callActivity: CallActivity,
    private val actionId: Int
) : (Any?) -> Unit {

    /**
     * The type of o is fixed by actionId. A mismatched value throws ClassCastException.
     */
    override fun invoke(o: Any?) {
        when (actionId) {

            0 -> {
                val isAllGranted = o as Boolean
                if (isAllGranted) {
                    // The lifecycle scope cancels the message load if the activity is destroyed.
                    callActivity.lifecycleScope.launch {
                        LoadCallListContinuation(callActivity)
                    }
                } else {
                    showToastFromResource(
                        callActivity,
                        AppResources.StringRes.sms_permission_required,
                        0
                    )
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val callInfoList = o as List<Pair<Call, CallInfo>>
                // This scope is not tied to the activity lifecycle, unlike the lifecycleScope used
                // for id 0.
                CoroutineScope(Dispatchers.Main).launch {
                    updateCallInfoDialog(callActivity, callInfoList)
                }
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val callInfoList = o as List<Pair<Call, CallInfo>>
                CoroutineScope(Dispatchers.Main).launch {
                    showConferenceListDialog(callActivity, callInfoList)
                }
            }

            // A non-Call argument throws before updateHoldInfo runs.
            3 -> return CallActivity.updateHoldInfo(callActivity, o as Call)

            4 -> {
                // A null list is ignored. An empty list still goes to the lookup, whose result
                // comes back through id 1.
                val calls = o as List<Call>?
                if (calls != null) {
                    ContactLookupHelper(callActivity).getIncomeCallsContact(
                        calls, CallActivityCallback(callActivity, 1)
                    )
                }
            }

            5 -> {
                // The SMS is sent first, then the call is ended, and only then is the text saved
                // on an IO coroutine, so saving never holds up the hang-up.
                val quickMessage: String = o as String
                callActivity.sendSms(quickMessage)
                CallUtils.hangUpCall(callActivity.currentCallId)
                CoroutineScope(Dispatchers.IO).launch {
                    saveMessage(callActivity, QuickMessage(0, quickMessage, true, false))
                }
            }

            6 -> {
                // The cast only checks the argument's type, and the state itself is not passed on.
                o as CallAudioState
                return CallActivity.updateAudioRoute(callActivity)
            }

            else -> {
                // Default ids take a QuickMessage rather than a String and, unlike id 5, do not
                // save it.
                val quickMessage: String = (o as QuickMessage).message
                callActivity.sendSms(quickMessage)
                CallUtils.hangUpCall(callActivity.currentCallId)
            }

        }
    }
}
