/*
 * Shows speed-dial entries in a RecyclerView with a single row layout. updateItems diffs the held
 * list against the new one and then copies the new entries into that same list object. Each row's
 * views are found by id when its holder is created, and binding reads the entry at the holder's
 * absolute position.
 */
package com.DravaVio.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.binding.SpeedDialItemBinding
import app.common.CommonUtils
import app.resources.LayoutRes
import app.resources.ViewIds
import com.DravaVio.activity.BaseScreen
import com.DravaVio.activity.SpeedDialScreen
import com.google.android.material.textview.MaterialTextView
import diffing.SpeedDialDiffCallback
import listener.SpeedDialListener
import model.SpeedDialItem

class SpeedDialAdapter(activity: SpeedDialScreen, val speedDialListener: SpeedDialListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val activity: BaseScreen = activity
    private val layoutInflater: LayoutInflater = activity.layoutInflater
    /**
     * This list is only ever mutated in place, never reassigned, so the same list object lasts as
     * long as the adapter.
     */
    private var items: ArrayList<SpeedDialItem> = ArrayList()

    /**
     * The diff must run before clear(), because the callback holds this same list as oldList.
     * Clearing first would make the diff compare against an empty list and turn every row into an
     * insertion.
     */
    fun updateItems(newList: ArrayList<SpeedDialItem>) {
        val dc = SpeedDialDiffCallback(oldList = this.items, newList = newList)
        val diffResult = DiffUtil.calculateDiff(dc)
        items.clear()
        items.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The entry is read at the holder's absoluteAdapterPosition rather than the position
        // argument, as in DialPadAdapter.
        val item = items[holder.absoluteAdapterPosition]

        when (holder) {
            is SpeedDialViewHolder -> {
                holder.bindItem(item)
            }
        }
    }

    /**
     * viewType is ignored, so every row inflates item_speed_dial_view and becomes a
     * SpeedDialViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = layoutInflater.inflate(
            LayoutRes.item_speed_dial_view,
            parent,
            false
        )

        // missingId tracks the id being looked up, so the exception below names the first absent
        // view. For example, if tv_index and tv_name exist but tv_number does not, the message
        // names tv_number.
        var missingId = ViewIds.img_remove_btn
        val imgRemoveBtn = CommonUtils.findViewByIdRecursive(missingId, view) as AppCompatImageButton?
        if (imgRemoveBtn != null) {
            // The inflated root is cast to ConstraintLayout and fills two slots of the binding,
            // first and third.
            val cardAdd = view as ConstraintLayout
            missingId = ViewIds.tv_index
            val tvIndex = CommonUtils.findViewByIdRecursive(missingId, view) as MaterialTextView?
            if (tvIndex != null) {
                missingId = ViewIds.tv_name
                val tvName = CommonUtils.findViewByIdRecursive(missingId, view) as MaterialTextView?
                if (tvName != null) {
                    missingId = ViewIds.tv_number
                    val tvNumber = CommonUtils.findViewByIdRecursive(missingId, view) as MaterialTextView?
                    if (tvNumber != null) {
                        val binding = SpeedDialItemBinding(
                            cardAdd,
                            imgRemoveBtn,
                            cardAdd,
                            tvIndex,
                            tvName,
                            tvNumber,
                        );
                        return SpeedDialViewHolder(this, binding)
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
