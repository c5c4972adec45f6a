package com.DravaVio.helper

import android.telecom.Call
import kotlin.jvm.internal.Ref
import model.CallInfo

// Collects the info of each call and reports the list once all expected calls are in
class CallInfoCollector(
    private val collected: ArrayList<Pair<Call, CallInfo?>>,
    private val call: Call,
    private val counter: Ref.IntRef,
    private val expectedCount: Int,
    private val onComplete: (ArrayList<Pair<Call, CallInfo?>>) -> Unit
) : (CallInfo?) -> Unit {
    override fun invoke(callInfo: CallInfo?) {
        // Locks the shared list so concurrent callbacks add and count one at a time. onComplete
        // runs once, when the count first equals expectedCount, and never runs if fewer callbacks
        // arrive.
        synchronized(collected) {
            collected.add(call to callInfo)
            counter.element++
            if (counter.element == expectedCount) {
                onComplete.invoke(collected)
            }
        }
    }
}
