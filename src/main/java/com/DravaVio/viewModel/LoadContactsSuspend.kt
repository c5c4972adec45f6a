/*
 * Marks the recents list as loading, reuses the cached contacts or loads them when the cache is
 * empty, then stores call log page 1 and regroups it.
 */
package com.DravaVio.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadContactsSuspend(viewModel: RecentCallsViewModel) {
    withContext(Dispatchers.Main){
        SetFlagTrueSuspend(viewModel)
    }
    val loadContacts=if (viewModel._contacts.isEmpty()){viewModel.loadContacts()}else{viewModel._contacts}
    val list=viewModel.recentCallHelper.loadCallLogPage(loadContacts,1)
    viewModel._recentCallList = list
    viewModel.groupRecentCalls()
}
