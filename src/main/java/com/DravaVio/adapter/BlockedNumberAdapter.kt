/*
 * Lists blocked phone numbers in a RecyclerView backed by one mutable list of BlockNumberModel.
 * updateItems diffs new data against that list, copies it in and dispatches fine-grained change
 * events, while onCreateViewHolder builds a BlockedItemBinding from each inflated row and
 * onBindViewHolder hands the item at the holder's position to it. The companion extension builds
 * the unblock confirmation dialog for an item, with a DeleteContactListener as its callback.
 */
package com.DravaVio.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.BlockedItemBinding
import app.common.CommonUtils
import app.dialog.BlockDialog
import app.resources.LayoutRes
import app.resources.StringRes
import app.resources.ViewIds
import com.DravaVio.activity.BlockedNumberScreen
import com.DravaVio.activity.DeleteContactListener
import com.google.android.material.textview.MaterialTextView
import diffing.ContentDiffCallback
import model.BlockNumberModel

class BlockedNumberAdapter(activity: BlockedNumberScreen) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val activity: Activity = activity
    /**
     * updateItems replaces its contents in place, so this reference never changes.
     */
    internal var arrayList: ArrayList<BlockNumberModel> = ArrayList()
    private val layoutInflater: LayoutInflater = activity.layoutInflater


    fun updateItems(newArray: ArrayList<BlockNumberModel>) {
        // The diff is computed before clearing because the callback compares against arrayList
        // itself; newArray must be a different list instance, or clear() would empty it too and
        // leave the adapter with no items.
        val diffResult = DiffUtil.calculateDiff(ContentDiffCallback(arrayList, newArray))
        arrayList.clear()
        arrayList.addAll(newArray)
        diffResult.dispatchUpdatesTo(this)
    }



    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the holder's absolute position instead of the position argument; holders of any
        // type other than BlockNumberViewHolder are left unbound.
        val item = arrayList[holder.absoluteAdapterPosition]
        when (holder) {
            is BlockNumberViewHolder -> holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(LayoutRes.item_blocked_number_view, parent, false)
        // Tracks the id of the child view being looked up, for the error message
        var missingId = ViewIds.img_remove_btn
        val removeButton = CommonUtils.findViewByIdRecursive(missingId, view) as AppCompatImageButton?
        if (removeButton != null) {
            // The root is cast to ConstraintLayout and passed as both the first and third binding
            // arguments.
            val rootLayout = view as ConstraintLayout
            missingId = ViewIds.tv_name
            val nameView = CommonUtils.findViewByIdRecursive(missingId, view) as MaterialTextView?
            if (nameView != null) {
                missingId = ViewIds.tv_number
                val numberView = CommonUtils.findViewByIdRecursive(missingId, view) as MaterialTextView?
                if (numberView != null) {
                    return BlockNumberViewHolder(
                        this,
                        BlockedItemBinding(rootLayout, removeButton, rootLayout, nameView, numberView)
                    )
                }
            }
        }
        // missingId holds the last id looked up, so the message names the first view not found;
        // for example, if the remove button exists but tv_name does not, tv_name is reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    companion object {

        /** Shows a confirmation dialog before unblocking the number */
        fun BlockedNumberAdapter.showUnblockDialog(item: BlockNumberModel) {
            val title = activity.getString(StringRes.str_title_un_block_contact)
            val desc = activity.getString(StringRes.str_unblock)
            val content = activity.getString(StringRes.str_unblock_desc_single)
            // The dialog is built and no reference to it is kept; its callback gets this adapter,
            // the value 2 and the item.
            BlockDialog(
                activity,
                message = content,
                contactName = item.originalNumber,
                blockText = desc,
                title = title,
                callback = DeleteContactListener(this, 2, item)
            )
        }

    }
}
