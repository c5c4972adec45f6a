/*
 * Shows the elapsed time since the call connected in the activity's status text, refreshing
 * roughly once per second until the running coroutine is cancelled.
 */
package com.DravaVio.activity

import android.telecom.Call
import com.DravaVio.extensions.formatDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay

suspend fun updateCallTimer(call: Call?, activity: CallActivity) {
    // The loop also keeps going when the context has no Job, because a null isActive is not false.
    while (currentCoroutineContext().let { it[Job]?.isActive != false }) {
        var elapsedSeconds = 0
        if (call != null) {
            val activateTime = call.details.connectTimeMillis
            if (activateTime != 0L) {
                elapsedSeconds = ((System.currentTimeMillis() - activateTime) / 1000).toInt()
            }
        }
        activity.binding.txtStatus.text = elapsedSeconds.formatDuration()
        delay(1000)
    }
}
