/*
 * Invokes a no-argument callback right away on the current thread.
 */
package com.DravaVio.helper

internal fun voidCallbackInvoker(callback: () -> Unit) = callback()
