/*
 * Invokes the callback directly on the calling thread; deleteContactsByIds calls it on
 * Dispatchers.Main.
 */
package com.DravaVio.helper

fun notifyCallbackAfterDelete(callback: () -> Unit) {
    callback.invoke()
}
