/*
 * Suspends for half a second, then lets ContactAdapter accept item clicks again.
 */
package com.DravaVio.adapter

import kotlinx.coroutines.delay

suspend fun ContactAdapter.enableItemClickAfterDelay() {
    delay(500L)
    isItemClickable = true
}
