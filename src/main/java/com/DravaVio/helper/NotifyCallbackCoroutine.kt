/*
 * Invokes the callback directly on the calling thread; syncAndNotify calls it on Dispatchers.Main.
 */
package com.DravaVio.helper

fun notifyCallbackCoroutine(callback: () -> Unit) {
    callback.invoke()
}
