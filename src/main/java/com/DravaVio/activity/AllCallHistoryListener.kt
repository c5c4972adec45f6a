package com.DravaVio.activity

import com.DravaVio.extensions.hasMultipleSimAccounts
import com.DravaVio.extensions.placeCallWithSlot
import app.dialog.SimChooseDialog
import listener.ItemActionListener
import model.RecentCall

class AllCallHistoryListener(private val screen: AllCallHistoryScreen) : ItemActionListener {

    override fun onItemClick(o: Any?) {
        // A null item is ignored. Any item that is not a RecentCall throws on the cast.
        val item = o ?: return
        val number = (item as RecentCall).getPhoneNumber()
        // With several SIMs the user picks the slot. Otherwise the call goes out on slot 0.
        if (screen.hasMultipleSimAccounts()) {
            SimChooseDialog(
                screen,
                number
            ) { accIndex -> screen.placeCallWithSlot(accIndex, number) }
        } else {
            screen.placeCallWithSlot(0, number)
        }
    }

    override fun scrollListToTop() {
        // Only acts while a filter is applied: the filter is cleared and the list jumps to its
        // first row.
        if (screen.isFilter()) {
            screen.resetFilter()
            screen.binding.recentCallList.scrollToPosition(0)
        }
    }

    override fun onToggle(z: Boolean) {}
}
