/*
 * Publishes a finished recent call list to the grouped list LiveData.
 */
package com.DravaVio.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.RecentCall
import java.util.ArrayList

internal suspend fun RecentCallViewModel.ListUpdate(
    finalArray: ArrayList<RecentCall>

) {
    // LiveData's value setter must run on the main thread.
    withContext(Dispatchers.Main) {
        _groupedRecentCallList.value = finalArray
    }

}
