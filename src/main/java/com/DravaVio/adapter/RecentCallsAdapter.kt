package com.DravaVio.adapter

import android.content.Intent
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import com.DravaVio.activity.AllCallHistoryScreen
import com.DravaVio.activity.BaseScreen
import com.DravaVio.extensions.formatTimestamp
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.getCallTypeDrawable
import com.DravaVio.extensions.hasMultipleSIMCards
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.loadContactImage
import com.DravaVio.extensions.sendSms
import com.DravaVio.extensions.show
import com.DravaVio.helper.CallLogLoader

import app.binding.ItemBannerBinding
import app.binding.LoadMoreBinding
import app.binding.RecentCallItemBinding2
import app.binding.RecentTitleItemBinding
import app.common.CommonUtils
import app.dialog.DeleteDialog
import app.resources.ColorRes
import app.resources.DrawableRes
import app.resources.LayoutRes
import app.resources.MiscStringRes
import app.resources.StringRes
import app.resources.ViewIds
import com.google.android.material.textview.MaterialTextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import listener.ContactClickListener
import model.RecentCall

/**
 * Rows of the recents tab and of the full call history. View types come from RecentCall.viewType:
 * 0 date title, 2 call, 4 load-more row, 5 banner. Selection is keyed by call id.
 */
class RecentCallsAdapter(
    val activity: BaseScreen,
    val adapterClickListener: ContactClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var actionMode: ActionMode? = null
    var actionTitle: TextView? = null

    /** True while the multi-select action mode is shown; rows then toggle instead of opening. */
    var selectionMode: Boolean = false

    /** Selected calls keyed by call id, so a selection survives a refresh that moves rows. */
    var selectedKeys: HashMap<Int, RecentCall> = HashMap()

    /** The row holders' name for selectedKeys. */
    val selectedCalls: HashMap<Int, RecentCall>
        get() = selectedKeys

    /** The row holders' name for selectionMode. */
    val isInSelectionMode: Boolean
        get() = selectionMode

    val actModeCallback: ActionMode.Callback = ContactListActionModeCallback(this)

    /** True while rows are being selected: the swipe callbacks then let no row move. */
    fun isLocked(): Boolean = selectionMode

    private var recentCalls: ArrayList<RecentCall> = ArrayList()
    private val layoutInflater: LayoutInflater = activity.layoutInflater

    fun setItems(items: ArrayList<RecentCall>) {
        recentCalls = items
        notifyDataSetChanged()
        // The screen jumps back to the first row when the list came from a new filter.
        adapterClickListener?.scrollToTop()
    }

    fun getRecentCalls(): ArrayList<RecentCall> = recentCalls

    fun getCallIdAt(position: Int): Int? = recentCalls.getOrNull(position)?.id

    override fun getItemCount(): Int = recentCalls.size

    override fun getItemViewType(position: Int): Int = recentCalls[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> NameViewHolder(this, RecentTitleItemBinding.inflate(layoutInflater, parent))

            4 -> {
                val view = layoutInflater.inflate(LayoutRes.item_load_more_view, parent, false)
                val tvLoadMore = CommonUtils.findViewByIdRecursive(ViewIds.tv_load_more, view) as MaterialTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tv_load_more)
                    )
                LoadMoreViewHolder(this, LoadMoreBinding(view as LinearLayout, tvLoadMore))
            }

            5 -> RecentBannerViewHolder(this, ItemBannerBinding.inflate(layoutInflater, parent))

            else -> RecentCallViewHolder(
                this,
                RecentCallItemBinding2.bind(layoutInflater.inflate(LayoutRes.item_recent_call_view, parent, false))
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recentCall = recentCalls[holder.absoluteAdapterPosition]
        when (holder) {
            is NameViewHolder -> holder.bindName(recentCall)
            is RecentCallViewHolder -> holder.bindRecentCall(recentCall, ItemClickCallback(this, position))
            is LoadMoreViewHolder -> holder.bindLoadMore()
            is RecentBannerViewHolder -> holder.showRecentBanner()
        }
    }

    /**
     * Fills one call row: photo (or the check mark when selected), name with the count of folded
     * repeat calls, call type icon, SIM icon on multi-SIM devices, and the time of the call.
     */
    fun bindRecentCallView(position: Int, view: View) {
        val recentCall = recentCalls.getOrNull(position) ?: return
        val binding = RecentCallItemBinding2.bind(view)

        if (selectedKeys.containsKey(recentCall.id)) {
            Glide.with(activity).load(DrawableRes.ic_selected)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.circleCropTransform())
                .into(binding.itemRecentImage)
        } else {
            activity.loadContactImage(recentCall.photoUri, binding.itemRecentImage, recentCall.name, 150)
        }

        binding.itemRecentsName.text = if (recentCall.neighbourIDs.isEmpty()) {
            recentCall.name
        } else {
            "${recentCall.name} (${recentCall.neighbourIDs.size + 1})"
        }

        binding.itemRecentCallImg.setImageDrawable(activity.getCallTypeDrawable(recentCall.type))
        // Missed calls (type 3) get the red tint.
        binding.itemRecentCallImg.setColorFilter(
            activity.getColor(if (recentCall.type == 3) ColorRes.color_text_red else ColorRes.color_icon_sub)
        )

        if (activity.hasMultipleSIMCards()) {
            binding.callSimImage.show()
            binding.callSimImage.setImageResource(if (recentCall.simID == 1) DrawableRes.ic_sim1 else DrawableRes.ic_sim2)
        } else {
            binding.callSimImage.hide()
        }

        val (_, time) = formatTimestamp(recentCall.startTS)
        binding.itemRecentsDateTime.text = time
    }

    /**
     * Only call rows (view type 2) can be selected. Clearing the last selection ends the action
     * mode.
     */
    fun setItemSelected(position: Int, select: Boolean, changeTitle: Boolean) {
        val recentCall = recentCalls.getOrNull(position) ?: return
        if (select && recentCall.viewType != 2) return
        if (select == selectedKeys.containsKey(recentCall.id)) return

        if (select) {
            selectedKeys[recentCall.id] = recentCall
        } else {
            selectedKeys.remove(recentCall.id)
        }
        notifyItemChanged(position)
        if (changeTitle) {
            updateSelectionTitle()
        }
        if (selectedKeys.isEmpty()) {
            finishActionMode()
        }
    }

    /**
     * Selects every call row; when all are already selected the action mode ends instead.
     */
    fun selectAll() {
        val callCount = recentCalls.count { it.viewType == 2 }
        if (callCount == selectedKeys.size) {
            finishActionMode()
            return
        }
        for (index in recentCalls.indices) {
            setItemSelected(index, true, false)
        }
        updateSelectionTitle()
    }

    fun deselectCall(recentCall: RecentCall) {
        val position = recentCalls.indexOf(recentCall)
        if (position != -1) {
            setItemSelected(position, false, true)
        }
    }

    fun updateSelectionTitle() {
        val count = selectedKeys.size
        val title = activity.resources.getQuantityString(MiscStringRes.str_selected, count, count)
        if (actionTitle?.text != title) {
            actionTitle?.text = title
            actionMode?.invalidate()
        }
    }

    fun finishActionMode() {
        actionMode?.finish()
    }

    /**
     * Asks before deleting from the call log: the given call, every listed call when all is true,
     * or else the selected calls. Folded repeat calls (neighbourIDs) go with their row.
     */
    fun showDeleteConfirmation(all: Boolean, recentCall: RecentCall?) {
        val calls = when {
            recentCall != null -> arrayListOf(recentCall)
            all -> ArrayList(recentCalls.filter { it.viewType == 2 })
            else -> ArrayList(selectedKeys.values)
        }
        if (calls.isEmpty()) return

        val subject = if (calls.size == 1) {
            "\"" + calls.first().name + "\""
        } else {
            activity.resources.getQuantityString(MiscStringRes.str_selected, calls.size, calls.size)
        }
        DeleteDialog(
            activity,
            String.format(activity.getString(StringRes.deletion_confirmation), subject),
            activity.getString(StringRes.str_delete_from_history),
            activity.getString(StringRes.str_delete),
            activity.getString(StringRes.str_cancel)
        ) {
            val ids = ArrayList<Int>()
            calls.forEach { call ->
                ids.add(call.id)
                ids.addAll(call.neighbourIDs)
            }
            CallLogLoader(activity).deleteCalls(ids) {
                finishActionMode()
            }
        }
    }

    /** Swipe towards the left: runs the left swipe action of the settings on this row. */
    fun onSwipeLeft(position: Int) {
        performSwipeAction(activity.getAppPreferences().swipeTypeLeft, position)
    }

    /** Swipe towards the right: runs the right swipe action of the settings on this row. */
    fun onSwipeRight(position: Int) {
        performSwipeAction(activity.getAppPreferences().swipeTypeRight, position)
    }

    /**
     * Actions: 1 call, 2 block, 3 delete, 4 message. The swiped row is drawn back in place first.
     */
    private fun performSwipeAction(action: Int, position: Int) {
        notifyItemChanged(position)
        val recentCall = recentCalls.getOrNull(position) ?: return
        when (action) {
            1 -> adapterClickListener?.onItemClick(recentCall)
            2 -> CoroutineScope(Dispatchers.IO).launch {
                blockRecentCallNumber(recentCall)
            }
            3 -> showDeleteConfirmation(false, recentCall)
            4 -> activity.sendSms(recentCall.phoneNumber)
        }
    }

    companion object {
        fun getActModeCallback(adapter: RecentCallsAdapter): ActionMode.Callback = adapter.actModeCallback
    }

    /** The load-more row opens the full, paged call history. */
    fun loadMore() {
        activity.startActivity(Intent(activity, AllCallHistoryScreen::class.java))
    }
}
