/*
 * Reports through a callback whether any contact from the helper matches the given number text.
 */
package com.DravaVio.helper

import com.DravaVio.extensions.toArrayListCopy

internal suspend fun phoneNumberMatchChecker(helper: ContactLookupHelper, callback: (Boolean) -> Unit, number: String) {
    val matches = helper.getAllContacts().filterTo(ArrayList()) { it.matchesText(number) }.toArrayListCopy()
    // The result is true when at least one contact's matchesText accepted the number. The callback
    // runs in the caller's context.
    if (matches.isNotEmpty()) {
        callback(true)
    } else {
        callback(false)
    }
}
