package com.DravaVio.activity

import kotlinx.coroutines.delay

/**
 * If the coroutine is cancelled during the delay, showTopSwipeHint never runs.
 */
suspend fun CustomizeCallStyleScreen.refreshAfterDelay() {

    // Wait half a second
    delay(500)

    showTopSwipeHint()
}
