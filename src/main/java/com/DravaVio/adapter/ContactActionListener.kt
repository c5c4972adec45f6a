/*
 * Click handler usable as a View lambda that forwards its contact to the adapter's
 * dialPadItemListener: type 0 reports an item click, any other type a call.
 */
package com.DravaVio.adapter

import android.view.View
import model.DialPadModel

class ContactActionListener(
        private val adapter: DialPadAdapter,
        private val contact: DialPadModel,
        private val type: Int
) : (View) -> Unit {
    override fun invoke(item: View) {
        when (type) {
            0 -> {
                adapter.dialPadItemListener.onDialPadItemClick(contact)
            }

            else -> {
                adapter.dialPadItemListener.onDialPadItemCall(contact)
            }
        }
    }
}
