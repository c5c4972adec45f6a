/*
 * Builds an "_id IN (?,?,…)" selection with one placeholder per id in each chunk and binds the ids
 * as strings. A chunk whose delete throws is logged and skipped while later chunks still run; 65
 * ids give three deletes of 30, 30 and 5.
 */
package com.DravaVio.helper

import android.provider.BaseColumns
import android.provider.ContactsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends on IO: deletes raw contacts from the system Contacts provider in batches of 30.
 */
suspend fun ContactLookupHelper.deleteRawContacts(rawIdsToRemove: List<Int>) {
    val uri = ContactsContract.RawContacts.CONTENT_URI
    withContext(Dispatchers.IO) {
        rawIdsToRemove.chunked(30).forEach { chunk ->
            try {
                val builder = StringBuilder()
                for (i in chunk.indices) {
                    builder.append("?,")
                }
                // The trailing comma is trimmed, so three ids give "?,?,?".
                val selection =
                    "${BaseColumns._ID} IN (${builder.toString().removeSuffix(",")})"
                context.contentResolver.delete(
                    uri,
                    selection,
                    chunk.map { it.toString() }.toTypedArray()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
