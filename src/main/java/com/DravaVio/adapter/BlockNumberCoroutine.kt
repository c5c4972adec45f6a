package com.DravaVio.adapter

import com.DravaVio.extensions.fetchContactInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.BlockNumberModel

class BlockNumberCoroutine(private val adapter: BlockedNumberAdapter, private val blockNumberModel: BlockNumberModel) {
    suspend fun run() {
        // The boolean from fetchContactInfo is taken as the unblock outcome; this call runs on the
        // caller's dispatcher.
        val isUnBlocked = adapter.activity.fetchContactInfo(blockNumberModel.id)
        // The list is updated on the main thread
        withContext(Dispatchers.Main) {
            UnblockNumberCoroutine(isUnBlocked, adapter, blockNumberModel).run()
        }
    }
}
