package com.DravaVio.fragments

import com.DravaVio.helper.EventPoster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContactDetailsFragment.blockNumber(
    phoneNumber: String
) {
    detailsViewModel?.blockNumber(phoneNumber)


    // The refresh event is posted on Main even when detailsViewModel is null.
    withContext(Dispatchers.Main, { EventPoster.postEvent(EventPoster.EVENT_CONTACT_DETAILS_REFRESH) })
}
