/*
 * Runs a no-argument callback at once on the caller's thread, with no dispatcher switch.
 */
package com.DravaVio.helper

internal fun callbackInvoker(callback: () -> Unit) = callback()
