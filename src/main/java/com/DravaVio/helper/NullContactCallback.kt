/*
 * Signals a missing contact by invoking the callback with null on the caller's thread.
 */
package com.DravaVio.helper

import model.Contact

internal fun nullContactCallback(callback: (Contact?) -> Unit) = callback(null)
