/*
 * Suspending RecentCallsAdapter extension that passes a recent call's number to
 * insertBlockedNumber.
 */
package com.DravaVio.adapter

import com.DravaVio.extensions.insertBlockedNumber
import model.RecentCall

suspend fun RecentCallsAdapter.blockRecentCallNumber(recentCall: RecentCall) {
    val number = recentCall.phoneNumber
    activity.insertBlockedNumber(number)
}
