/*
 * Turns a click into a call from a ContactDetailsFragment: kind 0 expects a View and calls through
 * the fragment, any other kind expects a PhoneAccountHandle and dials with that account.
 */
package com.DravaVio.fragments

import android.telecom.PhoneAccountHandle
import android.view.View
import com.DravaVio.extensions.placeCallWithAccount

class ActionCallback(val owner: ContactDetailsFragment, val callNumber: String, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg1: Any?) {
        when (kind) {
            0 -> {
                // the clicked view must be present but is not used
                arg1 as View
                owner.callNumber(callNumber)
            }
            else -> {
                // A wrong argument type throws ClassCastException here, as does a non-View on the
                // kind 0 branch.
                val pa = arg1 as PhoneAccountHandle
                owner.requireActivity().placeCallWithAccount(callNumber, pa)
            }
        }
    }
}
