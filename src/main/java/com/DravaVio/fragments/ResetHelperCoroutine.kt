/*
 * Asks the contact details to refresh by posting EVENT_CONTACT_DETAILS_REFRESH through
 * EventPoster.
 */
package com.DravaVio.fragments

import com.DravaVio.helper.EventPoster

suspend fun resetHelperCoroutine() {
    EventPoster.postEvent(EventPoster.EVENT_CONTACT_DETAILS_REFRESH)
}
