/*
 * Runs LastCallNumberSuspend on the IO dispatcher and suspends until it finishes.
 */
package com.DravaVio.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun DialPadViewModel.DialNumberLoader() {
    kotlinx.coroutines.coroutineScope {
        // Calling await at once makes this sequential, and any failure reaches the caller.
        async(Dispatchers.IO) {
            LastCallNumberSuspend(this@DialNumberLoader)
        }.await()
    }
}
