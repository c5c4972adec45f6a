/*
 * Waits 100 ms, then stops the call's DTMF tone on the main thread.
 */
package com.DravaVio.helper

import android.telecom.Call
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun Call.delayedStopDtmf() {
    delay(100)

    withContext(Dispatchers.Main) {
        stopDtmfTone()
    }
}
