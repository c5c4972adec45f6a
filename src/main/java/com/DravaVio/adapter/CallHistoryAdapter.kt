/*
 * Lists CallHistory rows and picks each holder class by the item's viewType. Holders get the
 * adapter for the activity, the icon tints and the multi-SIM flag.
 */
package com.DravaVio.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBannerBinding
import app.binding.RecentCallItemBinding
import app.binding.RecentTitleItemBinding
import app.resources.ColorRes
import app.resources.LayoutRes
import com.DravaVio.activity.BaseScreen
import com.DravaVio.extensions.hasMultipleSIMCards
import model.CallHistory

/**
 * The call history of one contact or number (ContactHistoryFragment). View types come from
 * CallHistory.viewType: 0 date title, 2 call, 5 banner.
 */
class CallHistoryAdapter(private val activity: BaseScreen) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * updateList stores the caller's list object itself instead of a copy.
     */
    private var historyList: ArrayList<CallHistory> = ArrayList()
    private val layoutInflater: LayoutInflater = activity.layoutInflater

    /** Tint of the missed-call icon. */
    val textColorRed: Int = activity.getColor(ColorRes.color_text_red)

    /** Tint of every other call-type icon. */
    val iconColor: Int = activity.getColor(ColorRes.color_icon_sub)

    /** The SIM icon is shown only when there is more than one SIM account. */
    val isMultipleSimsAvailable: Boolean = activity.hasMultipleSIMCards()

    fun getActivity(): BaseScreen = activity

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(newList: ArrayList<CallHistory>) {
        historyList = newList
        // A full redraw follows each update, because no item diff is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = historyList.size

    override fun getItemViewType(position: Int): Int = historyList[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than 0 or 5, including 2, gets a call row. That row is inflated with
        // attachToRoot false and then bound.
        return when (viewType) {
            0 -> ContactNameViewHolder(this, RecentTitleItemBinding.inflate(layoutInflater, parent))
            5 -> BannerViewHolder(this, ItemBannerBinding.inflate(layoutInflater, parent))
            else -> CallLogViewHolder(
                this,
                RecentCallItemBinding.bind(layoutInflater.inflate(LayoutRes.item_call_history, parent, false))
            )
        }
    }

    /**
     * The holder class chosen in onCreateViewHolder follows the viewType, so the when dispatches
     * on it. A holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val callHistory = historyList[position]
        when (holder) {
            is ContactNameViewHolder -> holder.bindItem(callHistory)
            is BannerViewHolder -> holder.showBanner()
            is CallLogViewHolder -> holder.bind(callHistory)
        }
    }
}
