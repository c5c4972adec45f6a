/*
 * Stores the received CallInfo under callId, then has the CallManager show the call with its saved
 * state.
 */
package com.DravaVio.helper

import android.telecom.Call
import model.CallInfo

class CallInfoFetchCallback(
    val callId: String,
    val manager: CallManager,
    val call: Call,
    val state: Int
) :
    (Any?) -> Unit {
    override fun invoke(`object`: Any?) {
        val phoneInfo = `object` as CallInfo
        CallUtils.updateCallInfo(callId, phoneInfo)
        manager.showCall(call, phoneInfo, state)
    }
}
