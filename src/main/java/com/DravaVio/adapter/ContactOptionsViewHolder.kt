/*
 * Row of fixed dial pad actions whose three buttons are wired once when the holder is built; each
 * button forwards to the adapter's listener, so the row needs no per-item binding.
 */
package com.DravaVio.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ContactOptionsBinding
import com.DravaVio.activity.DialPadActionHandler
import com.DravaVio.extensions.setSafeClickListener

internal class ContactOptionsViewHolder(
    private val adapter: DialPadAdapter,
    private val binding: ContactOptionsBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.apply {
            // Each tap casts dialPadItemListener to DialPadActionHandler at click time, so a
            // listener of another type throws ClassCastException only when a button is pressed.
            lyCreateContact.setSafeClickListener {
                (adapter.dialPadItemListener as DialPadActionHandler).openCreateNewContactScreen()
            }

            lyAddContact.setSafeClickListener {
                (adapter.dialPadItemListener as DialPadActionHandler).openSelectContactScreen()
            }

            lySendMsg.setSafeClickListener {
                (adapter.dialPadItemListener as DialPadActionHandler).sendDialPadMessage()
            }
        }
    }
}
