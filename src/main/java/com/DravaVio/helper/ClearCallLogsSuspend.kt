package com.DravaVio.helper

import com.DravaVio.extensions.getCallDao

/**
 * Suspends: removes rows by id from the local database.
 */
suspend fun ContactLookupHelper.clearCallLogs(rawIdsToRemove: List<Int>) {
    // Only the local database is touched here, not the system Contacts provider.
    context.getCallDao().deleteContactsByIds(rawIdsToRemove)
}
