/*
 * Fetches blocked numbers on the default dispatcher and posts them only when their hash differs
 * from the view model's current value.
 */
package com.DravaVio.viewModel

import com.DravaVio.extensions.BlockedNumbersFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads blocked numbers list and posts only when the set changed. */
class BlockedNumbersLoader(
    private val viewModel: BlockedNumberViewModel,
) {
    suspend fun execute() {
        val context = viewModel.myApplication
        val fetchedBlockedNumber = withContext(Dispatchers.Default) {
            BlockedNumbersFetcher(context).execute()
        }
        // A null current value hashes to 0, so a first empty fetch (hash 1) still posts.
        if (fetchedBlockedNumber.hashCode() != viewModel.blockedNumber.value.hashCode()) {
            viewModel.blockedNumber.postValue(fetchedBlockedNumber)
        }
    }
}
