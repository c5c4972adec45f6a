package com.DravaVio.service

import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.InCallService
import com.DravaVio.helper.CallLiveData
import com.DravaVio.helper.CallManager
import com.DravaVio.helper.ContactRepository
import com.DravaVio.helper.ProximitySensorHelper

/**
 * Handles incoming and outgoing calls using the Telecom framework.
 * Tracks call states, manages proximity sensors, and interacts with call-related components.
 */
class CallService : InCallService(), ContactRepository {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Lazy, so CallManager is built on first use, after the service has a context.
     */
    private val callManager by lazy { CallManager(this) } // Call Managing Utility
    private lateinit var uprightStateMonitor: ProximitySensorHelper

    /**
     * Triggered when a new call is added to the system.
     * @param call Represents a call instance.
     */
    override fun onCallAdded(call: Call?) {
        super.onCallAdded(call)
        // A null call is ignored; CallManager never sees it.
        call?.let { callManager.onCallAdded(it, service = this) }
    }

    /**
     * Triggered when the audio state of a call changes.
     * @param callAudioState Represents the current audio state (speaker, mute, etc.).
     */

    override fun onCallAudioStateChanged(callAudioState: CallAudioState?) {
        // A null state is ignored, and neither the published value nor the release step runs.
        callAudioState?.let { state ->
            CallLiveData.callAudioStateChange.value = state
            callManager.releaseService(callService = this)
        }
    }

    /**
     * Triggered when a call is removed from the system.
     * @param call Represents the removed call.
     */

    override fun onCallRemoved(call: Call?) {
        super.onCallRemoved(call)
        call?.let { callManager.onCallRemoved(it) }
    }

    /**
     * Triggered when the service is created.
     * Initializes the upright state monitor for proximity sensor
     */
    override fun onCreate() {
        super.onCreate()
        // Must run before onDestroy, which uses this lateinit field.
        uprightStateMonitor = ProximitySensorHelper(this, callback = this)
        uprightStateMonitor.startListening()
    }

    /**
     * Triggered when the service is destroyed.
     * Cleans up proximity sensor and finishes any remaining call states.
     */

    override fun onDestroy() {
        super.onDestroy()
        // Any call screen still open is closed before sensor listening stops.
        callManager.finishCallScreen(null)
        uprightStateMonitor.stopListening()
    }
}
