/*
 * Loads call log page 1 for the current contacts and publishes it.
 */
package com.DravaVio.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RecentCallViewModel._getRecentCalls() {
    // If no contacts are loaded yet, an empty list is passed.
    val list = recentCallHelper.loadCallLogPage(dataContact.value ?: ArrayList(), 1)
    // LiveData must be set on the main thread.
    withContext(Dispatchers.Main) {
        _recentCallList.value = list
    }
}
