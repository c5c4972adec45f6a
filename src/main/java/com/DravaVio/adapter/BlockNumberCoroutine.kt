package com.DravaVio.adapter

import android.content.ContentUris
import android.provider.BlockedNumberContract.BlockedNumbers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.BlockNumberModel

class BlockNumberCoroutine(private val adapter: BlockedNumberAdapter, private val blockNumberModel: BlockNumberModel) {
    suspend fun run() {
        // The entry is unblocked by deleting its row by _id; one deleted row is the unblock
        // outcome. This call runs on the caller's dispatcher.
        val isUnBlocked = adapter.activity.contentResolver.delete(ContentUris.withAppendedId(BlockedNumbers.CONTENT_URI, blockNumberModel.id.toLong()), null, null) > 0
        // The list is updated on the main thread
        withContext(Dispatchers.Main) {
            UnblockNumberCoroutine(isUnBlocked, adapter, blockNumberModel).run()
        }
    }
}
