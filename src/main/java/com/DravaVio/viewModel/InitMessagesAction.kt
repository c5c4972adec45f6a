package com.DravaVio.viewModel

import android.app.Application
import com.DravaVio.extensions.DeviceContactsImporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitMessagesAction(private val viewModel: QuickMsgViewModel) {
    suspend operator fun invoke(){
        val application = viewModel.getApplication<Application>()
        withContext(Dispatchers.Default) {
            // replaceExisting = true makes the import replace what is already stored. It runs on
            // Dispatchers.Default.
            DeviceContactsImporter(application, replaceExisting = true).invoke()
        }
    }
}
