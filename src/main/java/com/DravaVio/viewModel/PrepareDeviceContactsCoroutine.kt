package com.DravaVio.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DeviceContactsViewModel.prepareDeviceContactsCoroutine() {
    // First run on IO: the default quick replies are stored while none is stored yet (the same
    // seeding as InitMessagesAction, without replacing).
    withContext(Dispatchers.IO) {
        seedQuickMessages(myApplication, replaceExisting = false)
    }
}
