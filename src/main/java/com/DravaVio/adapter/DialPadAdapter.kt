/*
 * Feeds dial pad search results into a RecyclerView that mixes row kinds chosen by each
 * DialPadModel's type. Type 0 is a name title row, 1 a contact card, 2 a recent call, and any
 * other value an options row. New results arrive only through updateItemsWithHighlight, which
 * diffs both the list and the highlight text, so a change of typed text alone can still produce
 * row updates. The adapter keeps the highlight text and three resolved colours in public fields.
 * Its two click methods forward taps to the DialPadItemListener.
 */
package com.DravaVio.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.binding.ContactCardBinding
import app.binding.ContactItemBinding
import app.binding.ContactOptionsBinding
import app.binding.RecentItemBinding
import app.common.CommonUtils
import app.resources.ColorRes
import app.resources.LayoutRes
import app.resources.ViewIds
import com.DravaVio.activity.BaseScreen
import com.DravaVio.activity.DialPadScreen
import com.DravaVio.extensions.getAppPreferences
import com.google.android.material.textview.MaterialTextView
import diffing.DialPadDiffCallback
import listener.DialPadItemListener
import model.DialPadModel

class DialPadAdapter(activity: DialPadScreen, var dialPadItemListener: DialPadItemListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val activity: BaseScreen = activity

    private val layoutInflater: LayoutInflater = activity.layoutInflater

    /**
     * updateItemsWithHighlight replaces this by reference rather than copying it, so the caller's
     * list becomes the adapter's data and must not be changed afterwards without another update.
     */
    private var dialPadArrayList: ArrayList<DialPadModel> = ArrayList()

    /**
     * Starts empty, so the first update is diffed against empty highlight text.
     */
    var textToHighlight: String = ""
    /**
     * The colours are resolved once from the activity at construction, not on each bind.
     */
    var selectColor = activity.getColor(ColorRes.color_text_selected)
    var mainTextColor = activity.getColor(ColorRes.color_text_main)
    var h2TextColor = activity.getColor(ColorRes.color_text_h2)

    init {
        activity.getAppPreferences()
    }

    /**
     * The callback captures the old list and old text before either field is replaced. The fields
     * are then set before dispatchUpdatesTo, because the notifications it sends can make
     * onBindViewHolder read dialPadArrayList, which must already hold newItems.
     */
    fun updateItemsWithHighlight(text: String, newItems: ArrayList<DialPadModel>) {
        val dc = DialPadDiffCallback(
            oldList = this.dialPadArrayList,
            newList = newItems,
            oldText = this.textToHighlight,
            newText = text
        )
        // calculateDiff runs synchronously on the calling thread, so a long list is diffed on
        // whatever thread calls this method.
        val diffResult = DiffUtil.calculateDiff(dc)

        this.dialPadArrayList = newItems
        this.textToHighlight = text
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = dialPadArrayList.size

    /** A contact row was tapped. */
    fun onContactClicked(contact: DialPadModel) {
        dialPadItemListener.onDialPadItemClick(contact)
    }

    /** A recent-number row was tapped. */
    fun onCallOptionsClick(recent: DialPadModel) {
        dialPadItemListener.onDialPadItemCall(recent)
    }

    /**
     * The model's type is returned unchanged, so it alone picks the layout and holder in
     * onCreateViewHolder. Values outside 0 to 2 fall to the options layout.
     */
    override fun getItemViewType(position: Int): Int {
        return dialPadArrayList[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is looked up by the holder's absoluteAdapterPosition rather than the position
        // argument. If the holder reports NO_POSITION (-1), the list lookup throws.
        val item = dialPadArrayList[holder.absoluteAdapterPosition]

        // Holders are tested in this order. A ContactOptionsViewHolder matches none of the checks,
        // so options rows get no item from this method.
        if (holder is ContactNameHolder) // Name type
        {
            holder.bindName(item);
            return;
        }

        if (holder is RecentViewHolder) // Recents type
        {
            holder.bind(item)
            return;
        }

        if (holder is DialPadContactViewHolder) // contact type
        {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            0 -> {
                val view = layoutInflater.inflate(
                    LayoutRes.item_dialpad_title_view, parent, false
                )
                val root = view as ConstraintLayout
                // The view is searched recursively under the inflated root. If tv_name is absent,
                // the exception names the missing resource instead of failing later in the holder.
                val tvName = CommonUtils.findViewByIdRecursive(ViewIds.tv_name, view) as MaterialTextView?
                if (tvName == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tv_name)
                    )
                }
                val binding = ContactItemBinding(root, root, tvName)
                return ContactNameHolder(this, binding)
            }

            // contact list items
            1 -> {
                val view = layoutInflater.inflate(
                    LayoutRes.item_dialpad_contact_view, parent, false
                )

                val root = view as ConstraintLayout
                // missingId always holds the id currently being looked up, so the throw below
                // names the first absent view. For example, if the image and name are found but
                // the number is not, missingId is item_contact_number when the exception is built.
                var missingId = ViewIds.item_contact_image
                val itemContactImage =
                    CommonUtils.findViewByIdRecursive(missingId, view) as AppCompatImageView?
                if (itemContactImage != null) {
                    missingId = ViewIds.item_contact_name
                    val itemContactName =
                        CommonUtils.findViewByIdRecursive(missingId, view) as MaterialTextView?
                    if (itemContactName != null) {
                        missingId = ViewIds.item_contact_number
                        val itemContactNumber =
                            CommonUtils.findViewByIdRecursive(missingId, view) as MaterialTextView?
                        if (itemContactNumber != null) {
                            // The root ConstraintLayout fills both of the binding's first two
                            // slots.
                            val binding = ContactCardBinding(root, root, itemContactImage, itemContactName, itemContactNumber)
                            return DialPadContactViewHolder(adapter = this, binding = binding)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            2 -> {

                val view = layoutInflater.inflate(
                    LayoutRes.item_dialpad_recent_call_view, parent, false
                )
                val root = view as ConstraintLayout
                // Uses the same first-missing-id pattern as the contact branch, applied to the
                // recent-call views.
                var missingId = ViewIds.item_recent_image
                val itemRecentImage =
                    CommonUtils.findViewByIdRecursive(missingId, view) as AppCompatImageView?
                if (itemRecentImage != null) {
                    missingId = ViewIds.item_recents_name
                    val itemRecentsName =
                        CommonUtils.findViewByIdRecursive(missingId, view) as MaterialTextView?
                    if (itemRecentsName != null) {
                        missingId = ViewIds.item_recents_number
                        val itemRecentsNumber =
                            CommonUtils.findViewByIdRecursive(missingId, view) as MaterialTextView?
                        if (itemRecentsNumber != null) {
                            val binding = RecentItemBinding(
                                root,
                                root,
                                itemRecentImage,
                                itemRecentsName,
                                itemRecentsNumber
                            )
                            return RecentViewHolder(adapter = this, binding = binding)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                val view = layoutInflater.inflate(
                    LayoutRes.item_dialpad_other, parent, false
                )
                // The options row uses the binding's own bind method instead of the recursive
                // lookups used for the other three types.
                val bind = ContactOptionsBinding.bind(view)
                return ContactOptionsViewHolder(adapter = this, binding = bind)
            }
        }
    }
}
