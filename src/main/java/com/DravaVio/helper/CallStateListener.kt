/*
 * Telecom call callback that passes state, children and destruction events on through
 * CallLiveData. On holding and active states it asks the CallManager to process a call again. When
 * a call's details change, the call may be tracked while its current identifier is not a key in
 * CallManager.callMap. Such a call is moved to the new key, and its info is restored or looked up
 * again before DeleteContactListener runs.
 */
package com.DravaVio.helper

import android.telecom.Call
import com.DravaVio.activity.DeleteContactListener
import com.DravaVio.extensions.getCallIdentifier
import com.DravaVio.extensions.getCallType

class CallStateListener(private val callManager: CallManager) : Call.Callback() {

    override fun onStateChanged(call: Call, state: Int) {
        super.onStateChanged(call, state)
        CallLiveData.callStateChange.value = call
        when (state) {
            Call.STATE_HOLDING -> {
                // With one tracked call, the held call itself is passed on. With two, the primary
                // call from CallUtils is passed with its own type. Any other count does nothing.
                if (CallManager.callMap.size == 1) { // If it's the only call, show it
                    callManager.processIncomingCall(
                        call,
                        3
                    )
                } else if (CallManager.callMap.size == 2) { // If there are two calls, show the primary one
                    CallUtils.getPrimaryCall()
                        ?.let { callManager.processIncomingCall(it, it.getCallType()) }
                }
            }

            Call.STATE_ACTIVE ->
                callManager.processIncomingCall(call, 2)
        }
    }

    override fun onDetailsChanged(call: Call?, details: Call.Details?) {
        super.onDetailsChanged(call, details)

        // Re-register a tracked call whose identifier changed and refresh its info
        call?.let {
            fun addCall(call: Call) {
                // Only a call already in the map under an older key qualifies, so the move runs
                // once per identifier change.
                if (CallUtils.containsCall(call) && !CallManager.callMap.containsKey(call.getCallIdentifier())) {
                    val context = callManager.context
                    val onTaskCompleted = DeleteContactListener(callManager, 5, call)
                    // The stored info is read before removeCall drops the old entry, because
                    // afterwards it could no longer be found.
                    val storedInfo = CallUtils.getCallInfo(call)
                    CallUtils.removeCall(call)
                    val callId = call.getCallIdentifier()
                    CallManager.callMap[callId] = Pair(call, null)

                    storedInfo
                        ?.let { callInfo ->
                            val callId = call.getCallIdentifier()
                            CallUtils.updateCallInfo(callId, callInfo)
                            onTaskCompleted.invoke()
                        } ?: run {
                        ContactLookupHelper(context).getIncomeCallContact(call) { callInfo ->
                            CallUtils.updateCallInfo(callId, callInfo)
                            onTaskCompleted.invoke()
                        }
                    }
                }
            }

            addCall(it)
        }

    }

    override fun onChildrenChanged(call: Call?, children: MutableList<Call>?) {
        super.onChildrenChanged(call, children)
        CallLiveData.callChildrenChange.value = children
    }

    override fun onCallDestroyed(call: Call?) {
        super.onCallDestroyed(call)
        CallLiveData.callStateChange.value = call
    }
}
