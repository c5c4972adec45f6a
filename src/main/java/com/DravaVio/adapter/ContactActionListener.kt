package com.DravaVio.adapter

import android.view.View
import model.DialPadModel

/**
 * Row click handler. Type 0 sends an item click, and any other type places a call.
 */
class ContactActionListener(
        private val adapter: DialPadAdapter,
        private val contact: DialPadModel,
        private val type: Int
) : (View) -> Unit {
    override fun invoke(item: View) {
        when (type) {
            0 -> {
                DialPadAdapter.getDialPadItemListener(adapter).onDialPadItemClick(contact)
            }

            else -> {
                DialPadAdapter.getDialPadItemListener(adapter).onDialPadItemCall(contact)
            }
        }
    }
}
