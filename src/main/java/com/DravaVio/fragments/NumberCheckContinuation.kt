package com.DravaVio.fragments

import com.DravaVio.helper.EventPoster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContactDetailsFragment.checkBlockedNumber(
    phoneNumber: String
) {
    detailsViewModel?.isNumberBlocked(phoneNumber)


    // Event 1 is posted on Main even when detailsViewModel is null.
    withContext(Dispatchers.Main, { EventPoster.postEvent(1) })
}
