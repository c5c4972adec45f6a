/*
 * View holder for the contact list's options row; it hides both the add-contact and send-message
 * layouts as soon as it is created.
 */
package com.DravaVio.adapter

import androidx.recyclerview.widget.RecyclerView
import com.DravaVio.extensions.hide
import app.binding.ContactOptionsBinding

class AddContactViewHolder(private val adapter: ContactAdapter, private val binding: ContactOptionsBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.lyAddContact.hide()
        binding.lySendMsg.hide()
    }
}
