package com.DravaVio.viewModel

import com.DravaVio.extensions.DeviceContactsImporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DeviceContactsViewModel.prepareDeviceContactsCoroutine() {
    // The importer is built on IO, and the instance is not kept.
    withContext(Dispatchers.IO) {
        DeviceContactsImporter(myApplication, refreshAfterImport = false)
    }
}
