/*
 * Routes clicks from the all-call-history list back to its screen: a tapped RecentCall is dialled,
 * and scroll-to-top runs only while the screen's filter flag is set, clearing the flag so later
 * requests do nothing until it is set again.
 */
package com.DravaVio.activity

import com.DravaVio.extensions.hasMultipleSimAccounts
import com.DravaVio.extensions.placeCallWithAccount
import com.DravaVio.extensions.placeCallWithSlot
import app.dialog.SimChooseDialog
import listener.ContactClickListener
import model.RecentCall

class AllCallHistoryListener(private val screen: AllCallHistoryScreen) : ContactClickListener {

    override fun onItemClick(o: Any?) {
        val item = o ?: return
        val number = (item as RecentCall).phoneNumber
        // With several SIM accounts the user picks one in a dialog; otherwise slot 0 is used.
        if (screen.hasMultipleSimAccounts()) {
            SimChooseDialog(
                screen,
                number
            ) { handle -> screen.placeCallWithAccount(number, handle) }
        } else {
            screen.placeCallWithSlot(0, number)
        }
    }

    override fun scrollToTop() {
        if (screen.isFilter) {
            screen.isFilter = false
            screen.binding.recentCallList.scrollToPosition(0)
        }
    }

    override fun onActionModeChanged(z: Boolean) {}
}
