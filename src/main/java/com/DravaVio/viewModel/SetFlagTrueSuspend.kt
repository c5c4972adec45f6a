/*
 * Sets the recents loading flag to true through postValue, called from the main dispatcher.
 */
package com.DravaVio.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SetFlagTrueSuspend(viewModel: RecentCallsViewModel) {
    withContext(Dispatchers.Main) {
        viewModel._isLoading.postValue(true)
    }

}
