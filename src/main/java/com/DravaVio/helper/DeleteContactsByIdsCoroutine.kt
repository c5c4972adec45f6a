package com.DravaVio.helper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes in batches of 30 to keep each IN clause short. For example, 65 ids give batches of 30,
 * 30 and 5.
 */
suspend fun deleteContactsByIds(
    loader: CallLogLoader,
    ids: List<Int>,
    callback: () -> Unit
): Unit {
    // 1. Split IDs into chunks of 30
    ids.chunked(30).forEach { batch ->
        // Build selection query for this batch
        val placeholders = (1..batch.size).joinToString(",") { "?" }
        // The number of placeholders always equals the size of args for this batch.
        val selection = "_id IN ($placeholders)"

        // Convert IDs to string args
        val args = batch.map { it.toString() }.toTypedArray()

        // 2. Delete this batch
        loader.context.contentResolver.delete(
            loader.contentUri,
            selection,
            args
        )
    }

    // 3. Notify on the main thread
    withContext(Dispatchers.Main) {
        // Runs once, only after all batches finish. With no ids, no delete is made but the
        // callback still runs.
        notifyCallbackAfterDelete(callback)
    }
}
