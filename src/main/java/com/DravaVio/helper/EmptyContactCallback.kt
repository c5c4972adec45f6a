/*
 * Reports that there is no contact by calling the callback with null, synchronously.
 */
package com.DravaVio.helper

import model.Contact

internal fun emptyContactCallback(callback: (Contact?) -> Unit) = callback(null)
