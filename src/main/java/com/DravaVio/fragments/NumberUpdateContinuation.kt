package com.DravaVio.fragments

import com.DravaVio.helper.EventPoster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContactDetailsFragment.updateRingtone(phoneNumber: String){
    detailsViewModel?.lookupRingtoneSuspend(phoneNumber)

    // Switches to Main before posting event 1; runs even when detailsViewModel is null.
    withContext(Dispatchers.Main, { EventPoster.postEvent(1) })
}
