/*
 * Filters the recent calls by type and passes them on to be grouped.
 */
package com.DravaVio.viewModel

import model.RecentCall

internal suspend fun RecentCallViewModel.RecentTypeFiltering(recentType: Int) {
    // A null list is treated as empty.
    var filterList: List<RecentCall> = _recentCallList.value ?: listOf()

    // Type 0 keeps every call
    if (recentType != 0) {
        filterList = filterList.filter { it.type == recentType }
    }

    // The type is passed along with the filtered list.
    _groupRecentCalls(filterList, recentType)
}
