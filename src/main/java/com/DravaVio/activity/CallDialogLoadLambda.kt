/*
 * Inserts the number as blocked on the caller's coroutine context, then switches to the main
 * thread to post the contact-details refresh event.
 */
package com.DravaVio.activity

import com.DravaVio.extensions.insertBlockedNumber
import com.DravaVio.helper.EventPoster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CallDialogScreen.loadCallDialog(number: String) {

    insertBlockedNumber(number)

    // Switch to main thread to post the event
    withContext(Dispatchers.Main) {
        EventPoster.postEvent(EventPoster.EVENT_CONTACT_DETAILS_REFRESH)
    }
}
