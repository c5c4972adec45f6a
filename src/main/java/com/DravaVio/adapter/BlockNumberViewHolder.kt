/*
 * Binds one blocked-number row. When the model has a contact name, that name is the title and the
 * number is shown below it; otherwise the number alone is the title and the second line is hidden.
 * The remove button hands the adapter, the action code 3 and the model to ActionClickListener.
 */
package com.DravaVio.adapter

import androidx.recyclerview.widget.RecyclerView
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.show
import app.binding.BlockedItemBinding
import app.dialog.ActionClickListener
import model.BlockNumberModel

class BlockNumberViewHolder(private val adapter: BlockedNumberAdapter, private val binding: BlockedItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(model: BlockNumberModel) {
        if (model.contactName != null) {
            binding.tvName.text = model.contactName
            binding.tvNumber.text = model.originalNumber
            binding.tvNumber.show()
        } else {
            // Without a contact name the number itself is shown as the title
            binding.tvName.text = model.originalNumber
            binding.tvNumber.hide()
        }
        binding.imgRemoveBtn.setOnClickListener(ActionClickListener(adapter, 3, model))
    }
}
