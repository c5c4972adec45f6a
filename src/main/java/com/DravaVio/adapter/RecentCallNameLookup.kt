/*
 * Finds a recent call's number in the blocked numbers map and, if present, fetches contact info
 * for that entry.
 */
package com.DravaVio.adapter

import com.DravaVio.extensions.fetchContactInfo
import com.DravaVio.extensions.getBlockedNumbersMap
import com.DravaVio.extensions.getNumberKey
import model.RecentCall

private suspend fun RecentCallsAdapter.lookUpRecentCallName(recentCall: RecentCall) {
    // When the number's key has no entry, the function returns with no lookup.
    val blockedNumber =
        activity.getBlockedNumbersMap()[recentCall.phoneNumber.getNumberKey()] ?: return
    activity.fetchContactInfo(identifier = blockedNumber)
}
