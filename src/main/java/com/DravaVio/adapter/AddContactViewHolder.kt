package com.DravaVio.adapter

import androidx.recyclerview.widget.RecyclerView
import com.DravaVio.extensions.hide
import databinding.OtherItemBinding

/**
 * Both layouts are hidden once at creation; nothing here shows them again.
 */
class AddContactViewHolder(private val adapter: ContactAdapter, private val binding: OtherItemBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.lyAddContact.hide()
        binding.lySendMsg.hide()
    }
}
