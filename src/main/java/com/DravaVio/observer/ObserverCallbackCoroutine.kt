package com.DravaVio.observer

/**
 * Invokes the observer's change callback.
 */

suspend fun ObserverCallbackCoroutine(contactObserver: ContactObserver) {
    // Runs on the caller's dispatcher; this function switches no threads.
    contactObserver.onCallLogChanged.invoke()
}
