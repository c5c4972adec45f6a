package com.DravaVio.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContactDetailsFragment.updateRingtone(phoneNumber: String){
    viewModel?.lookupRingtoneSuspend(phoneNumber)

    // Switches to Main before posting; runs even when viewModel is null.
    withContext(Dispatchers.Main, { dispatchNumberCheck() })
}
