/*
 * Handles taps and list events for the recent calls fragment. It reaches into the fragment for its
 * filter, list view, listener and activity.
 */
package com.DravaVio.fragments

import com.DravaVio.activity.MainHomeVisibilityListener
import com.DravaVio.extensions.hasMultipleSimAccounts
import com.DravaVio.extensions.openProInMarket
import com.DravaVio.extensions.placeCallWithAccount
import com.DravaVio.extensions.placeCallWithSlot
import app.dialog.SimChooseDialog
import listener.ContactClickListener
import model.RecentCall

class RecentCallListener( private val fragment: RecentCallsFragment) : ContactClickListener {

    override fun scrollToTop() {                                    //scroll to top
        // Acts only while a filter is active: the filter is reset and then the list jumps to
        // position 0.
        if (fragment.isFilter){
            fragment.resetFilter()
            fragment.binding.recentCallList.scrollToPosition(0)
        }
        else
            return
    }

    /**
     * A null listener is skipped. A non-null listener of another type makes the cast throw.
     */
    override fun onActionModeChanged(hasSelected: Boolean) {
        (fragment.listener as MainHomeVisibilityListener?)?.onFabVisibilityChanged(hasSelected)
    }

    override fun onItemClick(item: Any?) {
        // A non-null item must be a RecentCall, or the cast throws. A null item opens
        // openProInMarket instead, and only while the fragment is attached.
        item?.let { callItem ->
            val number = (callItem as RecentCall).phoneNumber
            // Check if the device has multiple SIM accounts
            when (fragment.requireContext().hasMultipleSimAccounts()) {
                true -> {
                    // Show a dialog to choose the SIM card for the call
                    SimChooseDialog(fragment.requireActivity(), number) {
                        fragment.requireActivity().placeCallWithAccount(number, it)
                    }
                }
                // Place the call using the default SIM card (slot 0)
                else -> placeCallWithSlot(fragment.requireActivity(), 0, number)
            }
        } ?: run {
            fragment.activity?.openProInMarket()
        }
    }
}
