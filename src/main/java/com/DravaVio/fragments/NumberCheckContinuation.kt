package com.DravaVio.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContactDetailsFragment.checkBlockedNumber(
    phoneNumber: String
) {
    viewModel?.isNumberBlocked(phoneNumber)


    // Event 1 is posted on Main even when viewModel is null.
    withContext(Dispatchers.Main, { dispatchNumberCheck() })
}
