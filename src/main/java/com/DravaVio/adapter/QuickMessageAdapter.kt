/*
 * Shows a list of quick text messages, each row holding the text and a remove button. Tapping a
 * row passes its message to onClick. The remove button is hidden for the whole list when
 * isDeleteHide is set; otherwise it works only for custom messages and is dimmed and disabled for
 * the rest. updateMessages replaces the backing list in place and lets DiffUtil dispatch the row
 * changes.
 */
package com.DravaVio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.QuickMsgItemBinding
import app.common.CommonUtils
import app.resources.LayoutRes
import app.resources.ViewIds
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.setSafeClickListener
import com.DravaVio.extensions.show
import com.google.android.material.textview.MaterialTextView
import diffing.IndexedDiffCallback
import model.QuickMessage

internal class QuickMessageAdapter(
    private val messagesList: ArrayList<QuickMessage>,
    private val isDeleteHide: Boolean,
    private val onClick: (QuickMessage) -> Unit,
    private val onDeleteClicked: (QuickMessage) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The row and delete callbacks, for RecentTypeCallback (the decompiled twin of the click lambdas). */
    fun getOnClick() = onClick
    fun getOnDeleteClicked() = onDeleteClicked

    fun updateMessages(newList: ArrayList<QuickMessage>) {
        // The diff is computed before messagesList is cleared, because the callback receives
        // messagesList itself and needs the old contents while calculateDiff compares the two
        // lists.
        val diffCallback = IndexedDiffCallback(messagesList, newList)
        val diff = DiffUtil.calculateDiff(diffCallback)
        
        messagesList.clear()
        messagesList.addAll(newList)
        
        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.item_quick_msg_view, parent, false)
        // missingId always names the lookup currently being tried, so the exception below reports
        // whichever view was absent.
        var missingId = ViewIds.img_remove_btn
        val imgRemoveBtn = CommonUtils.findViewByIdRecursive(missingId, view) as AppCompatImageButton?
        if (imgRemoveBtn != null) {
            val itemQuickMsgHolder = view as ConstraintLayout
            missingId = ViewIds.tv_msg
            val tvMsg = CommonUtils.findViewByIdRecursive(missingId, view) as MaterialTextView?
            if (tvMsg != null) {
                // The ConstraintLayout root is passed twice: once as the binding root and once as
                // the clickable row holder.
                val binding = QuickMsgItemBinding(itemQuickMsgHolder, imgRemoveBtn, itemQuickMsgHolder, tvMsg)
                return TypeViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        return messagesList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TypeViewHolder -> holder.bindType(messagesList[position])
        }
    }


    private inner class TypeViewHolder(private val binding: QuickMsgItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindType(messages: QuickMessage) {
            binding.tvMsg.text = messages.message

            binding.itemQuickMsgHolder.setSafeClickListener {
                    onClick(messages)
            }
            // Returning early skips the custom-message state, since the button is hidden anyway.
            if (isDeleteHide) {
                binding.imgRemoveBtn.hide()
                return
            }
            binding.imgRemoveBtn.show()
            // Alpha and enabled state are set in both branches because a recycled holder may still
            // carry the state of the previous message.
            if (messages.isCustom) {
                binding.imgRemoveBtn.alpha = 1f
                binding.imgRemoveBtn.isEnabled = true
                binding.imgRemoveBtn.setSafeClickListener {
                    onDeleteClicked(messages)
                }
            } else {
                binding.imgRemoveBtn.alpha = 0.3f
                binding.imgRemoveBtn.isEnabled = false
            }


        }
    }
}
