package com.DravaVio.fragments

import com.DravaVio.helper.EventPoster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContactDetailsFragment.unblockNumber(phoneNumber: String){
    detailsViewModel?.unblockNumber(phoneNumber)

    // Switches to Main before posting the refresh event; runs even when detailsViewModel is null.
    withContext(Dispatchers.Main, { EventPoster.postEvent(EventPoster.EVENT_CONTACT_DETAILS_REFRESH) })
}
