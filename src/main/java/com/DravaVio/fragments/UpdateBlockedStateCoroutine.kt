/*
 * Shows a blocked-state result, with null counted as not blocked, then the banner.
 */
package com.DravaVio.fragments

suspend fun ContactDetailsFragment.updateBlockedStateCoroutine(isBlocked: Boolean?) {
    // Throws if recentNumber was cleared before this ran.
    renderRecentNumber(recentNumber!!, isBlocked)
    updateBlockState(isBlocked == true)
    showBanner()
}
