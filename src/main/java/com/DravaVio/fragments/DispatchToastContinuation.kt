/*
 * Posts the contact-details refresh event on whichever thread calls it.
 */
package com.DravaVio.fragments

import com.DravaVio.helper.EventPoster

internal fun dispatchNumberCheck() =
    EventPoster.postEvent(EventPoster.EVENT_CONTACT_DETAILS_REFRESH)
