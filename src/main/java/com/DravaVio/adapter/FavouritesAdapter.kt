/*
 * Drives a RecyclerView of favourite contacts in which each contact's nameInfo.itemViewType picks
 * the row holder, and only rows of type 1 can be selected. Selection state lives in selectedKeys,
 * keyed by nameId. The bind code reads that map to show a selected icon, and taps or long presses
 * in selection mode build a scaleX collapse and expand pair on the avatar, leaving the rest of the
 * flow to the attached animator listeners. setItemSelected, updateActionTitle and
 * prepareActionMenu keep the map, the action-mode title and the menu in step. The block dialog and
 * ContactLookupHelper end the action mode in their callbacks.
 */
package com.DravaVio.adapter

import android.animation.ObjectAnimator
import android.telephony.PhoneNumberUtils
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.binding.ContactDisplayItemBinding
import app.binding.FavoriteItemBinding
import app.binding.ItemBannerBinding
import app.binding.ItemContactBinding
import app.binding.ContactRowBinding
import app.dialog.BlockNumbersDialog
import app.resources.DrawableRes
import app.resources.LayoutRes
import app.resources.MiscStringRes
import app.resources.StringRes
import app.resources.ViewIds
import com.DravaVio.activity.BaseScreen
import com.DravaVio.extensions.areNumbersBlocked
import com.DravaVio.extensions.checkNumbersUnblocked
import com.DravaVio.extensions.getBlockedNumbersMap
import com.DravaVio.extensions.loadContactImage
import com.DravaVio.extensions.normalizeNumber
import com.DravaVio.extensions.setSafeClickListener
import com.DravaVio.extensions.showToastFromResource
import com.DravaVio.extensions.showToastOnMain
import com.DravaVio.extensions.toArrayListCopy
import com.DravaVio.helper.ContactLookupHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import diff.ContactDiffCallback
import kotlin.math.min
import listener.ContactClickListener
import model.Contact

class FavouritesAdapter(
    val activity: BaseScreen,
    private val favContacts: ArrayList<Contact>,
    val adapterClickListener: ContactClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shows the selected count; updateActionTitle writes it only when the text changes.
     */
    var actionTitle: TextView? = null
    /**
     * While null, finishActionMode and the finish in setItemSelected do nothing.
     */
    var actionMode: ActionMode? = null
    /**
     * Click handlers read this flag to choose between selecting and a plain item click, and
     * onItemLongClick opens an action mode only while it is false.
     */
    var isSelectionMode = false
    /**
     * Maps nameId to the selected contact; a key's presence is what makes a row bind with the
     * ic_selected image.
     */
    val selectedKeys = HashMap<Int, Contact>()

    /**
     * The row type comes from the data, so changing a contact's nameInfo.itemViewType changes
     * which holder onCreateViewHolder builds for it.
     */
    override fun getItemViewType(position: Int): Int {
        return favContacts[position].nameInfo.itemViewType
    }

    /**
     * A single callback instance is reused for every startActionMode call from a long press.
     */
    private val actModeCallback = ActionModeCallback(this)

    /**
     * Type 6 gives the frequent-contact row, 0 a section header and 5 a banner, and any other
     * value, including the selectable type 1, gives the favourite item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            6 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(LayoutRes.item_frequent_contact_view, parent, false)
                HeaderViewHolder(
                    this,
                    ContactRowBinding.bind(view)
                )
            }

            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemContactBinding.inflate(inflater, parent, false)
                FavouriteHeaderViewHolder(this, binding)
            }

            5 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemBannerBinding.inflate(inflater, parent, false)
                FavouriteBannerViewHolder(this, binding)
            }

            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(LayoutRes.item_fav_contact_view, parent, false)
                FavoriteItemViewHolder(this, FavoriteItemBinding.bind(view))
            }
        }
    }

    override fun getItemCount(): Int = favContacts.size

    /**
     * Clears any pending Glide load and running animation on a recycled avatar, so a late image or
     * a scale animation does not land on the row it is reused for.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (!activity.isDestroyed) {
            if (holder is FavoriteItemViewHolder) {
                val context = activity.applicationContext
                val requestManager = Glide.with(context)
                requestManager.clear(holder.binding.imgContact)
                holder.binding.imgContact.animate().cancel()
                holder.binding.imgContact.clearAnimation()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Indexes favContacts by the holder's absolute adapter position rather than the position
        // argument.
        val bindPosition = holder.getAbsoluteAdapterPosition()
        val favContact = favContacts[bindPosition]
        if (holder is HeaderViewHolder) {
            val itemView = holder.itemView
            val itemPosition = holder.getAbsoluteAdapterPosition()
            val binding = ContactDisplayItemBinding.bind(itemView)
            if (selectedKeys.containsKey(favContact.nameId)) {
                Glide.with(activity)
                    .load(DrawableRes.ic_selected)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.itemContactImage)
            } else {
                // Unselected rows load the contact image with size argument 150, where favourite
                // items pass 300.
                activity.loadContactImage(
                    favContact.companyName,
                    binding.itemContactImage,
                    favContact.nameStyle, 150
                )
            }
            binding.itemContactName.setText(favContact.nameStyle.trim())
            binding.itemContactFrame.setSafeClickListener {
                // In selection mode a tap on this row type only shows a toast, because
                // setItemSelected never selects rows that are not type 1.
                if (isSelectionMode) {
                    val message = activity.getString(StringRes.str_alert_select_only_favorite_contact)
                    activity.showToastOnMain(0, message)
                } else {
                    adapterClickListener?.onItemClick(favContact)
                }
            }
        } else if (holder is FavoriteItemViewHolder) {
            val binding = holder.binding
            if (selectedKeys.containsKey(favContact.nameId)) {
                binding.imgContact.setImageResource(DrawableRes.ic_selected)
            } else {
                activity.loadContactImage(
                    favContact.companyName,
                    binding.imgContact,
                    favContact.nameStyle, 300
                )
            }
            binding.tvName.setText(favContact.nameStyle)
            binding.lyFavItem.setOnLongClickListener(TypeLongClickListener(this, binding, holder))
            binding.lyFavItem.setSafeClickListener {
                if (isSelectionMode) {
                    // Selection is re-read from the holder's current position at tap time rather
                    // than from the bind. If getOrNull finds no contact, the key is null and the
                    // row counts as unselected.
                    val isSelected = selectedKeys.containsKey(favContacts.getOrNull(holder.getAbsoluteAdapterPosition())?.nameId)
                    if (!isSelected) {
                        // Not yet selected: a 100 ms collapse from scaleX 1 to 0 and a 100 ms
                        // expand from 0 to 1. Only the collapse is started here; the listeners
                        // receive both animators and isSelected = false.
                        val fadeOut =
                            ObjectAnimator.ofFloat(binding.imgContact, "scaleX", 1f, 0f)
                        val fadeIn =
                            ObjectAnimator.ofFloat(binding.imgContact, "scaleX", 0f, 1f)
                        fadeOut.interpolator = DecelerateInterpolator()
                        fadeIn.interpolator = AccelerateDecelerateInterpolator()
                        fadeOut.duration = 100
                        fadeIn.duration = 100
                        fadeOut.addListener(
                            SelectedImageAnimatorListener(
                                binding,
                                fadeOut,
                                fadeIn
                            )
                        )
                        fadeIn.addListener(
                            SelectionAnimatorListener(
                                fadeIn,
                                binding,
                                this@FavouritesAdapter,
                                isSelected,
                                holder
                            )
                        )
                        fadeOut.start()
                    } else {
                        // Already selected: the same collapse and expand pair, but with the
                        // deselect listeners. FavoriteShowAnimListener gets the contact captured
                        // at bind time.
                        val fadeOut =
                            ObjectAnimator.ofFloat(binding.imgContact, "scaleX", 1f, 0f)
                        val fadeIn =
                            ObjectAnimator.ofFloat(binding.imgContact, "scaleX", 0f, 1f)
                        fadeOut.interpolator = DecelerateInterpolator()
                        fadeIn.interpolator = AccelerateDecelerateInterpolator()
                        fadeOut.duration = 100
                        fadeIn.duration = 100
                        fadeOut.addListener(
                            FavoriteShowAnimListener(
                                this@FavouritesAdapter,
                                favContact,
                                binding,
                                fadeOut,
                                fadeIn
                            )
                        )
                        fadeIn.addListener(
                            FavoriteDeselectAnimListener(
                                fadeIn,
                                binding,
                                this@FavouritesAdapter,
                                isSelected,
                                holder
                            )
                        )
                        fadeOut.start()
                    }
                } else {
                    // Outside selection mode the tap goes to the click listener, and is dropped
                    // when that listener is null.
                    adapterClickListener?.onItemClick(favContact)
                }
            }
        } else {
            if (holder is FavouriteHeaderViewHolder) {
                // Section headers display the contact's sortKey; banner rows leave their content
                // to the holder.
                holder.binding.tvName.setText(favContact.sortKey)
            } else if (holder is FavouriteBannerViewHolder) {
                holder.showFavouriteBanner()
            }
        }
    }

    /**
     * Opens the action mode only when selection mode is not already active, then runs the same 100
     * ms collapse and expand pair on the pressed avatar and starts the collapse.
     */
    fun onItemLongClick(binding: FavoriteItemBinding, holder: RecyclerView.ViewHolder) {
        if (!isSelectionMode) {
            activity.startActionMode(actModeCallback)
        }
        val fadeOut = ObjectAnimator.ofFloat(binding.imgContact, "scaleX", 1f, 0f)
        val fadeIn = ObjectAnimator.ofFloat(binding.imgContact, "scaleX", 0f, 1f)
        fadeOut.interpolator = DecelerateInterpolator()
        fadeIn.interpolator = AccelerateDecelerateInterpolator()
        fadeOut.duration = 100
        fadeIn.duration = 100
        fadeOut.addListener(ResetImageAnimListener(binding, fadeOut, fadeIn))
        fadeIn.addListener(FavoriteSelectAnimListener(binding, fadeIn, this, holder))
        fadeOut.start()
    }

    /**
     * The dialog hands back the chosen numbers. Success is checked afterwards through
     * areNumbersBlocked or checkNumbersUnblocked, and the action mode ends whether the check
     * passed or failed.
     */
    fun showFavoriteDialog(contact: Contact, block: Boolean) {
        BlockNumbersDialog(activity, contact, block) { numbers ->
            if (block) {
                val stringRes = if (activity.areNumbersBlocked(numbers))
                    StringRes.block_contact_success
                else
                    StringRes.block_contact_fail
                activity.showToastFromResource(stringRes, 0)
                finishActionMode()
            } else {
                val stringRes = if (activity.checkNumbersUnblocked(numbers))
                    StringRes.unblock_contact_success
                else
                    StringRes.un_block_contact_fail
                activity.showToastFromResource(stringRes, 0)
                finishActionMode()
            }
        }
    }

    // Block/unblock entries are only offered when exactly one contact is selected
    fun prepareActionMenu(menu: Menu) {
        // Recomputes isBlocked on each of the contact's numbers by stripping separators,
        // normalizing and looking the result up in the blocked map. Block stays visible unless
        // every number is blocked, and unblock unless none is: with two numbers and one blocked,
        // both show. With no numbers at all, both all() checks are true, so both entries are
        // hidden.
        if (selectedKeys.size == 1) {
            val blockedNumbers = activity.getBlockedNumbersMap()
            // An early return here would skip the visibility settings below.
            val contact = selectedKeys.values.toArrayListCopy().firstOrNull() ?: return
            for (phoneNumber in contact.phoneNumbers) {
                val number = PhoneNumberUtils.stripSeparators(phoneNumber.value)
                phoneNumber.isBlocked = blockedNumbers.containsKey(number.normalizeNumber())
            }
            val allBlocked = contact.phoneNumbers.all { it.isBlocked }
            val noneBlocked = contact.phoneNumbers.all { !it.isBlocked }
            menu.findItem(ViewIds.menu_block).isVisible = !allBlocked
            menu.findItem(ViewIds.menu_un_block).isVisible = !noneBlocked
        } else {
            menu.findItem(ViewIds.menu_block).isVisible = false
            menu.findItem(ViewIds.menu_un_block).isVisible = false
        }
        // Delete and add-to-favourite are always hidden. Select-all is pinned to the bar, while
        // remove, block and unblock go to the overflow.
        menu.findItem(ViewIds.menu_delete).isVisible = false
        menu.findItem(ViewIds.menu_add_to_favourite).isVisible = false
        menu.findItem(ViewIds.menu_select_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(ViewIds.menu_remove_from_favourite).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        menu.findItem(ViewIds.menu_block).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        menu.findItem(ViewIds.menu_un_block).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
    }

    fun finishActionMode() {
        actionMode?.finish()
    }

    /**
     * Counts the type-1 rows, the only ones setItemSelected will select; it scans the whole list
     * on each call.
     */
    fun countFrequentContacts() : Int {
        return favContacts.filter { it.nameInfo.itemViewType == 1 }.size
    }

    fun updateActionTitle() {
        // The count is capped at the number of selectable rows. For example, 3 stored keys with
        // only 2 type-1 rows left after an updateList gives a title for 2.
        val selectedCount = min(selectedKeys.size, countFrequentContacts())
        val newTitle = activity.resources.getQuantityString(
            MiscStringRes.str_selected,
            selectedCount,
            selectedCount
        )
        if (actionTitle?.text != newTitle) {
            actionTitle?.text = newTitle
            // ActionMode.invalidate asks the callback to prepare its menu again, so block and
            // unblock visibility follow the new selection.
            actionMode?.invalidate()
        }
    }

    fun updateList(newItems: ArrayList<Contact>) {
        // oldItems is the same list object as favContacts, so the diff must be calculated before
        // the clear. newItems must also be a different list, because clearing favContacts first
        // would empty it too.
        val oldItems: ArrayList<Contact> = favContacts
        val diffCallback = ContactDiffCallback(oldItems, newItems, "", "")
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        favContacts.clear()
        favContacts.addAll(newItems)
        diffResult.dispatchUpdatesTo(this@FavouritesAdapter)
    }

    /**
     * Works as a toggle. When the selection size already equals the number of selectable rows, the
     * action mode ends. Otherwise every selectable row is selected and the title is refreshed once
     * at the end rather than per row.
     */
    fun selectAll() {
        if (countFrequentContacts() == selectedKeys.size) {
            finishActionMode()
        } else {
            var item = 0
            favContacts.forEach {
                // Positions run from 0 to size - 1. Non-type-1 rows and rows already selected
                // return early inside setItemSelected.
                setItemSelected(item++, true, false)
            }
            updateActionTitle()
        }
    }

    /**
     * Only type-1 rows can be selected, while deselection has no type check. An out-of-range
     * position, selecting a key already present or removing an absent key changes nothing and
     * triggers no rebind. After a change the row is rebound, the title is refreshed on request,
     * and removing the last key ends the action mode.
     */
    fun setItemSelected(position: Int, select: Boolean, updateTitle: Boolean) {
        if (select && favContacts.getOrNull(position)?.nameInfo?.itemViewType != 1)
            return
        val key = favContacts.getOrNull(position)?.nameId ?: return

        if ((select && selectedKeys.containsKey(key)) || (!select && !selectedKeys.containsKey(key))) {
            return
        }
        if (select) {
            selectedKeys[key] = favContacts[position]
        } else {
            selectedKeys.remove(key)
        }
        notifyItemChanged(position)
        if (updateTitle) {
            updateActionTitle()
        }
        if (selectedKeys.isEmpty()) {
            actionMode?.finish()
        }
    }

    fun removeFromFavourites() {
        // The selected contacts go to ContactLookupHelper.launchSave as one list, and its callback
        // closes the action mode.
        val contactList = selectedKeys.values.toArrayListCopy()
        val contactLookUp = ContactLookupHelper(activity)
        contactLookUp.launchSave(contactList) {
            finishActionMode()
        }
    }
}
