package com.DravaVio.viewModel

/**
 * Executes a suspending function in the coroutine scope
 */
suspend fun RunBlockCoroutine(suspendCallback: suspend () -> Unit) {
    // The callback runs in the caller's coroutine and context; nothing new is launched.
    suspendCallback()
}
