/*
 * Checks whether the fragment's recentNumber is blocked, using the activity's contact number map,
 * then passes the result to updateBlockedStateCoroutine on the main thread.
 */
package com.DravaVio.fragments

import com.DravaVio.extensions.getContactNumberMap
import com.DravaVio.extensions.isBlockedNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ContactDetailsFragment.loadBlockedStateCoroutine()  {
    val blockedMap = getActivity()?.getContactNumberMap()
    // With no activity the call and its arguments are skipped, so isBlocked is null and the update
    // treats it as not blocked.
    val isBlocked = getActivity()?.isBlockedNumber(recentNumber!!, blockedMap)
    withContext(Dispatchers.Main) {
        updateBlockedStateCoroutine(isBlocked)
    }
}
