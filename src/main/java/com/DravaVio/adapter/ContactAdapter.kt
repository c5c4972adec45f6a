/*
 * Backs a RecyclerView that mixes section headers, contact rows, a create-contact options row and
 * a banner row, choosing each row's type from the Contact's nameInfo.itemViewType. updateList
 * diffs new data against the current list and swaps it in, and onBindViewHolder then draws each
 * row by its holder type. Multi-selection lives in selectedKeys, keyed by contact id, and works
 * through an ActionMode. setItemSelected changes the selection, updateActionTitle refreshes the
 * count, prepareMenu sets which menu items show, and onMenuItemClicked runs the bulk action.
 * performAction maps numeric codes to per-row actions: 1 calls, 2 blocks, 3 deletes and 4 sends a
 * message.
 */
package com.DravaVio.adapter

import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import com.DravaVio.activity.BaseScreen
import com.DravaVio.activity.DeleteContactListener
import com.DravaVio.helper.ContactLookupHelper
import com.DravaVio.extensions.blockContact
import com.DravaVio.extensions.blockNumbers
import com.DravaVio.extensions.formatPhoneNumberForDisplay
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.getBlockedNumbersMap
import com.DravaVio.extensions.hasMultipleSIMCards
import com.DravaVio.extensions.highlightText
import com.DravaVio.extensions.isValidPhoneNumber
import com.DravaVio.extensions.loadContactImage
import com.DravaVio.extensions.normalizeNumber
import com.DravaVio.extensions.placeCallWithAccount
import com.DravaVio.extensions.placeCallWithSlot
import com.DravaVio.extensions.sendSms
import com.DravaVio.extensions.showToastFromResource
import com.DravaVio.extensions.showToastOnMain
import com.DravaVio.extensions.toArrayListCopy
import com.DravaVio.extensions.unblockNumbers

import app.binding.ContactDisplayItemBinding
import app.binding.ContactOptionsBinding
import app.binding.ItemBannerBinding
import app.binding.ItemContactBinding
import app.dialog.ActionClickListener
import app.dialog.BlockDialog
import app.dialog.BlockNumbersDialog
import app.dialog.ContactNumberDialog
import app.dialog.DefaultNumberDialog
import app.dialog.DeleteDialog
import app.dialog.SimChooseDialog
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import diff.ContactDiffCallback
import listener.ContactClickListener
import model.Contact
import model.PhoneNumber
import app.resources.ColorRes
import app.resources.DrawableRes
import app.resources.LayoutRes
import app.resources.MiscStringRes
import app.resources.StringRes
import app.resources.ViewIds

import java.util.Locale

/**
 * The activity supplies resources, dialogs, toasts and telephony helpers. A null
 * adapterClickListener makes notifyContactClick do nothing. isLongClick tests the value 8 in
 * flags, so flags = 12 gives 12 and 8 = 8 and turns it on, while flags = 4 leaves it off.
 */
class ContactAdapter(
    val activity: BaseScreen,
    val adapterClickListener: ContactClickListener?,
    flags: Int = 0
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), RecyclerViewFastScroller.OnPopupTextUpdate {
    /**
     * finishActionMode and updateActionTitle only reach actionMode and actionTitle through safe
     * calls, so both do nothing until these are set.
     */
    var actionMode: ActionMode? = null
    var actionTitle: TextView? = null
    var isSelectionMode: Boolean = false
    /**
     * Nothing in this class reassigns this list; updateList clears and refills the same instance.
     */
    private var contactArrayList: ArrayList<Contact> = arrayListOf()

    // Bit 8 of the flags enables long-click handling
    val isLongClick: Boolean = (flags and 8) != 0
    /**
     * An empty string means names are shown without highlighting.
     */
    private var textToHighlight: String = ""
    var isItemClickable = true
    /**
     * Keys are contact ids (nameId), not positions. updateList does not touch this map, so a
     * selection outlives list updates.
     */
    var selectedKeys: HashMap<Int, Contact> = HashMap()
    private val layoutInflater: LayoutInflater = activity.layoutInflater
    var actModeCallback: ActionMode.Callback = ContactActionModeCallback(this)
        private set

    /**
     * Each PhoneNumber's value is passed to the block or unblock helper, and its Boolean result
     * picks the success or failure toast. The action mode closes whatever the outcome.
     */
    private fun handleBlockNumbers(block: Boolean, numbers: LinkedHashSet<PhoneNumber>) {
        if (block) {
            val message = if (activity.blockNumbers(numbers.map { it.value })) StringRes.block_contact_success
            else StringRes.block_contact_fail
            activity.showToastFromResource(message, 0)
            finishActionMode()
        } else {
            val message = if (activity.unblockNumbers(numbers.map { it.value })) StringRes.unblock_contact_success
            else StringRes.un_block_contact_fail
            activity.showToastFromResource(message, 0)
            finishActionMode()
        }
    }

    fun notifyContactClick(contact: Contact) {
        adapterClickListener?.onItemClick(contact)
    }

    /**
     * A single contact is named in quotes. Several are described by the plural delete_contacts
     * string with the count, so 3 contacts give that string formatted with 3. The
     * DeleteContactListener gets action code 3 and the same list.
     */
    fun confirmDelete(it: ArrayList<Contact>) {
        val title = if (it.size == 1) {
            val contact = it.firstOrNull() ?: return
            "\"" + contact.nameStyle + "\""
        } else {
            activity.resources.getString(StringRes.delete_contacts, it.size)
        }
        val message = String.format(
            activity.resources.getString(StringRes.deletion_confirmation),
            title
        )
        DeleteDialog(
            activity,
            message,
            activity.getString(StringRes.str_delete_contact),
            activity.getString(StringRes.str_delete),
            activity.getString(StringRes.str_cancel),
            DeleteContactListener(this, 3, it)
        )
    }

    /**
     * When more than one SIM is present, the user picks an account in SimChooseDialog and the call
     * goes through that handle. Otherwise the call uses slot 0 directly.
     */
    fun callNumber(path: String) {
        if (activity.hasMultipleSIMCards()) {
            SimChooseDialog(activity, path) { handle ->
                activity.placeCallWithAccount(path, handle)
            }
            return
        }
        activity.placeCallWithSlot(0, path)
    }

    /**
     * i is the action code, and position indexes contactArrayList directly. Codes other than 1 to
     * 4 do nothing.
     */
    fun performAction(i: Int, position: Int) {
        when (i) {
            1 -> {
                val contact = contactArrayList[position]
                val phoneNumbers = contact.phoneNumbers
                if (phoneNumbers.isNullOrEmpty()) {
                    Toast.makeText(
                        this.activity,
                        this.activity.getString(StringRes.str_alert_no_phone_number),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                // The raw value is used when it passes isValidPhoneNumber; otherwise the
                // normalized form is used. Cases 2 and 4 apply the same rule.
                if (phoneNumbers.size == 1) {
                    val phoneNumber = phoneNumbers.first()
                    val phoneNumberToCall =
                        if (phoneNumber.value.isValidPhoneNumber()) phoneNumber.value else phoneNumber.normalizedNumber
                    this.callNumber(phoneNumberToCall)
                    return
                }

                // A primary number is called directly without asking
                if (phoneNumbers.any { it.isPrimary }) {
                    // The first number marked primary wins, even if several are marked.
                    val defaultNumber = phoneNumbers.firstOrNull { it.isPrimary }
                    val phoneNumber = if (defaultNumber != null) {
                        (if (defaultNumber.value.isValidPhoneNumber()) defaultNumber.value else defaultNumber.normalizedNumber)
                            ?: ""
                    } else {
                        ""
                    }
                    this.callNumber(phoneNumber)
                    return
                }

                // With several numbers and none primary, the user picks one; "just once" calls the
                // picked number. The second callback refreshes the list on the UI thread after the
                // dialog finishes.
                DefaultNumberDialog(
                    this.activity,
                    contact.copy(),
                    this.activity.getString(StringRes.str_title_select_a_number_to_call),
                    this.activity.getString(StringRes.str_just_once),
                    this.activity.getString(StringRes.str_always),
                    { numbers ->
                        numbers.firstOrNull { it.isPrimary }?.let {
                            // The call only happens if the dialog returns a number marked primary;
                            // otherwise the user's choice places no call.
                            this.callNumber(if (it.value.isValidPhoneNumber()) it.value else it.normalizedNumber)
                        }
                    },
                    { activity.runOnUiThread { notifyDataSetChanged() } }
                )
            }

            2 -> {
                val contact = contactArrayList[position]
                val phoneNumbers = contact.phoneNumbers
                if (phoneNumbers.isNullOrEmpty()) {
                    this.activity.showToastOnMain(
                        0,
                        this.activity.getString(StringRes.str_alert_no_phone_number)
                    )
                    return
                }

                // blockContact reports its result through this callback, which shows the toast and
                // closes any open action mode.
                val blockCallback: (Boolean) -> Unit = { blocked ->
                    val message = if (blocked) StringRes.block_contact_success else StringRes.block_contact_fail
                    activity.showToastFromResource(message, 0)
                    finishActionMode()
                }
                val titleName = this.activity.getString(StringRes.str_title_block_contact)
                val blockTitle = this.activity.getString(StringRes.str_block)
                // The contact's name is added only when it differs from the primary number, so a
                // number-only contact gets just the bare confirmation text.
                val message = if (contact.nameStyle != contact.primaryNumber) {
                    this.activity.resources.getString(StringRes.block_confirmation) + " " + contact.nameStyle
                } else {
                    this.activity.resources.getString(StringRes.block_confirmation)
                }
                // A number-only contact shows its name as the title. Otherwise every number is
                // listed in the display form above, joined by commas, for example "A, B" for two
                // numbers.
                val title = if (contact.nameStyle == contact.primaryNumber) contact.nameStyle else contact.phoneNumbers
                    .map { number ->
                        if (number.value.isValidPhoneNumber()) number.value else number.normalizedNumber
                    }
                    .let { numbers ->
                        TextUtils.join(
                            ", ", numbers
                        )
                    }

                // Blocking starts only when the user confirms the dialog.
                BlockDialog(
                    this.activity,
                    message,
                    title,
                    titleName,
                    blockTitle,
                    { activity.blockContact(contact, blockCallback) }
                )
            }

            3 -> {
                val contact = contactArrayList[position]
                val contactsToDelete = ArrayList<Contact>()
                contactsToDelete.add(contact)
                // A single row reuses the bulk delete confirmation by wrapping the contact in a
                // one-element list.
                confirmDelete(contactsToDelete)
            }

            4 -> {
                val contact = contactArrayList[position]
                if (contact.phoneNumbers.isNullOrEmpty()) {
                    this.activity.showToastOnMain(
                        0,
                        this.activity.getString(StringRes.str_alert_no_phone_number)
                    )
                    return
                }

                val phoneNumbers = contact.phoneNumbers
                if (phoneNumbers.size == 1) {
                    val phoneNumber = phoneNumbers.first()
                    val resultStr =
                        if (phoneNumber.value.isValidPhoneNumber()) phoneNumber.value else phoneNumber.normalizedNumber
                    this.activity.sendSms(resultStr)
                    return
                }
                // With several numbers the user picks one in ContactNumberDialog. The callback
                // casts the picked value to String before sending.
                if (phoneNumbers.size > 1) {
                    val title = this.activity.getString(StringRes.str_title_select_a_number_to_message)
                    ContactNumberDialog(this.activity, phoneNumbers, title) { number ->
                        activity.sendSms(number as String)
                    }
                }
            }
        }
    }

    /**
     * Selecting needs a contact row (view type 1), a non-null id and an id that is not already
     * selected. Deselecting needs the id to be present. Any other call changes nothing and rebinds
     * nothing. After a change the row is rebound and the title is optionally refreshed. Removing
     * the last selected id ends the action mode.
     */
    fun setItemSelected(position: Int, select: Boolean, changeTitle: Boolean) {
        // Only regular contact rows (view type 1) can be selected
        if (select && contactArrayList.getOrNull(position)?.nameInfo?.itemViewType != 1) {
            return
        }
        val contactId = getContactId(position)
        if (contactId != null && (!select || !selectedKeys.containsKey(contactId))) {
            if (select || selectedKeys.containsKey(contactId)) {
                if (select) {
                    selectedKeys[contactId] = contactArrayList[position]
                } else {
                    selectedKeys.remove(contactId)
                }
                notifyItemChanged(position)
                if (changeTitle) {
                    updateActionTitle()
                }
                if (selectedKeys.isEmpty()) {
                    finishActionMode()
                }
            }
        }
    }

    /**
     * The diff callback holds the same list instance that is cleared next, so the diff must be
     * computed before clear and addAll. Both the old and new highlight strings are passed to it.
     * Updates are dispatched only after the data and highlight text match the new state.
     */
    fun updateList(highlightText: String, newItems: ArrayList<Contact>) {
        val calculateDiff = DiffUtil.calculateDiff(
            ContactDiffCallback(
                this.contactArrayList,
                newItems,
                this.textToHighlight,
                highlightText
            )
        )
        this.contactArrayList.clear()
        this.contactArrayList.addAll(newItems)
        this.textToHighlight = highlightText
        calculateDiff.dispatchUpdatesTo(this)
    }

    /**
     * The count is capped at the number of contact rows. For example, 12 selected ids with only 10
     * contact rows show as 10. The text is rewritten and the ActionMode invalidated, which
     * re-prepares its menu, only when the string actually changes.
     */
    fun updateActionTitle() {
        val countType1Contacts: Int = countType1Contacts()
        val size = selectedKeys.size
        val count = if (size > countType1Contacts) countType1Contacts else size
        val quantityString = activity.resources.getQuantityString(
            MiscStringRes.str_selected,
            count,
            count
        )
        if (this.actionTitle?.text != quantityString) {
            this.actionTitle?.text = quantityString
            this.actionMode?.invalidate()
        }
    }

    override fun getItemCount(): Int {
        return contactArrayList.size
    }

    /**
     * onCreateViewHolder gives codes 0, 3 and 5 their own layouts; every other code becomes a
     * contact row.
     */
    override fun getItemViewType(position: Int): Int {
        return contactArrayList[position].nameInfo.itemViewType
    }

    fun onMenuItemClicked(menuItemId: Int) {
        // Every menu action works on the current selection, so with nothing selected no item does
        // anything.
        if (selectedKeys.isEmpty()) {
            return
        }
        when (menuItemId) {
            ViewIds.menu_select_all -> {
                // When every contact row is already selected, select-all acts as a toggle and
                // closes the action mode.
                if (countType1Contacts() == selectedKeys.size) {
                    finishActionMode()
                    return
                }
                // Non-contact rows are skipped inside setItemSelected. changeTitle is false here
                // so the title is updated once after the loop rather than per row.
                for ((index, _) in contactArrayList.withIndex()) {
                    setItemSelected(index, true, false)
                }
                updateActionTitle()
                return
            }

            ViewIds.menu_delete -> {
                val contacts = selectedKeys.values.toArrayListCopy()
                if (contacts.isNotEmpty()) {
                    confirmDelete(contacts)
                }
                return
            }

            ViewIds.menu_block -> {
                // Only the first selected contact is used. prepareMenu shows block and unblock
                // only for a single selection. A contact without a non-blank primary number gets a
                // toast instead of the dialog.
                val firstOrNull = selectedKeys.values.toArrayListCopy().firstOrNull()
                if (firstOrNull != null) {
                    val primaryNumber = firstOrNull.primaryNumber
                    if (!primaryNumber.isNullOrBlank()) {
                        BlockNumbersDialog(this.activity, firstOrNull, true) { numbers ->
                            handleBlockNumbers(true, numbers)
                        }
                        return
                    }
                    Toast.makeText(
                        this.activity,
                        this.activity.getString(StringRes.str_alert_no_phone_number),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return
            }

            ViewIds.menu_un_block -> {
                // This mirrors the block branch, but passes false to the dialog and
                // handleBlockNumbers.
                val selectedContact = selectedKeys.values.toArrayListCopy().firstOrNull()
                if (selectedContact != null) {
                    val primaryNumber = selectedContact.primaryNumber
                    if (!primaryNumber.isNullOrBlank()) {
                        BlockNumbersDialog(this.activity, selectedContact, false) { numbers ->
                            handleBlockNumbers(false, numbers)
                        }
                        return
                    }
                    Toast.makeText(
                        this.activity,
                        this.activity.getString(StringRes.str_alert_no_phone_number),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return
            }

            ViewIds.menu_add_to_favourite -> {
                if (selectedKeys.isNotEmpty()) {
                    // When the lookup job finishes, the activity is recreated on the UI thread so
                    // the screen reloads.
                    ContactLookupHelper(activity).launchJob(
                        selectedKeys.values.toArrayListCopy()
                    ) {
                        activity.runOnUiThread {
                            activity.recreate()
                        }
                    }
                }
                return
            }

            else -> {}
        }
    }

    fun finishActionMode() {
        this.actionMode?.finish()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row is read at holder.absoluteAdapterPosition rather than the position argument.
        val contact: Contact = contactArrayList[holder.absoluteAdapterPosition]
        if (holder is ContactTitleViewHolder) {
            // Section headers show the sort key in upper case under the device's default locale.
            holder.binding.tvName.text =
                contact.sortKey.uppercase(Locale.getDefault())
            return
        }

        if (holder is BannerViewHolder2) {
            holder.showBanner()
            return
        }

        if (holder is ContactViewHolder) {
            // The lambda draws the selected-state icon for selected ids and the contact image at
            // size 150 otherwise. It then shows the trimmed name, highlighted when a search string
            // is set.
            holder.bindClickListeners(contact) { itemView, _ ->
                val binding = ContactDisplayItemBinding.bind(itemView)
                if (selectedKeys.containsKey(contact.nameId)) {
                    Glide.with(activity).load(DrawableRes.ic_selected)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.itemContactImage)
                } else {
                    activity.loadContactImage(
                        contact.companyName,
                        binding.itemContactImage,
                        contact.nameStyle,
                        150
                    )
                }
                binding.itemContactName.text = if (textToHighlight.isEmpty()) {
                    contact.nameStyle.trim()
                } else {
                    highlightText(
                        activity.getColor(ColorRes.color_text_selected),
                        contact.nameStyle.trim(),
                        textToHighlight
                    )
                }
            }
            return
        }

        // The options row's create-contact button goes to an ActionClickListener with code 4.
        if (holder is AddContactViewHolder) {
            val contact1: Contact = contactArrayList[holder.absoluteAdapterPosition]
            ContactOptionsBinding.bind(holder.itemView).lyCreateContact.setOnClickListener(
                ActionClickListener(
                    this,
                    4,
                    contact1
                )
            )
        }
    }

    /**
     * This supplies the fast scroller's popup text. A negative position yields an empty string;
     * otherwise the contact's name is formatted for display.
     */
    override fun onChange(position: Int): CharSequence {
        if (position < 0) {
            return ""
        }
        return contactArrayList[position].nameStyle.formatPhoneNumberForDisplay()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val inflate = ItemContactBinding.inflate(layoutInflater, parent, false)
                return ContactTitleViewHolder(this, inflate)
            }

            3 -> {
                val binding =
                    ContactOptionsBinding.bind(layoutInflater.inflate(LayoutRes.item_dialpad_other, parent, false))
                return AddContactViewHolder(this, binding)
            }

            5 -> {
                val bannerBinding = ItemBannerBinding.inflate(layoutInflater, parent, false)
                return BannerViewHolder2(this, bannerBinding)
            }

            else -> {
                return ContactViewHolder(
                    this,
                    ContactDisplayItemBinding.bind(
                        layoutInflater.inflate(
                            LayoutRes.item_contact_display_view,
                            parent,
                            false
                        )
                    )
                )
            }
        }
    }

    /**
     * Contact rows drop their pending Glide load and image animations when recycled. This is
     * skipped once the activity is destroyed.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (!this.activity.isDestroyed && holder is ContactViewHolder) {
            Glide.with(this.activity.applicationContext).clear(holder.binding.itemContactImage)
            holder.binding.itemContactImage.animate().cancel()
            holder.binding.itemContactImage.clearAnimation()
        }
    }

    /**
     * Returns null for an out-of-range position, which setItemSelected treats as nothing to
     * change.
     */
    fun getContactId(position: Int): Int? {
        return contactArrayList.getOrNull(position)?.nameId
    }

    /**
     * Counts contact rows (view type 1) only. Headers, options and banners are excluded, which
     * makes this the maximum size of a full selection.
     */
    fun countType1Contacts(): Int {
        return contactArrayList.filter { it.nameInfo.itemViewType == 1 }.size
    }

    /**
     * The action code comes from the user's preferences, and the row is rebound afterwards.
     */
    fun performPrimaryAction(position: Int) {
        performAction(activity.getAppPreferences().primaryContactAction, position)
        notifyItemChanged(position)
    }

    /**
     * With exactly one selection, each number's isBlocked flag is refreshed from the
     * blocked-numbers map. The key is the number with separators stripped and then normalized.
     * Block shows unless all numbers are blocked, and unblock shows unless none are. Two numbers
     * with one blocked show both items. A contact with no numbers shows neither, since all and
     * none are both true for an empty list.
     */
    fun prepareMenu(menu: Menu) {
        if (selectedKeys.size == 1) {
            val blockedNumbers = this.activity.getBlockedNumbersMap()
            val selectedContact = selectedKeys.values.toArrayListCopy().firstOrNull() ?: return
            for (number in selectedContact.phoneNumbers) {
                number.isBlocked =
                    blockedNumbers.containsKey(PhoneNumberUtils.stripSeparators(number.value).normalizeNumber())
            }

            val allBlocked = selectedContact.phoneNumbers.all { it.isBlocked }
            val noneBlocked = selectedContact.phoneNumbers.none { it.isBlocked }
            menu.findItem(ViewIds.menu_block).isVisible = !allBlocked
            menu.findItem(ViewIds.menu_un_block).isVisible = !noneBlocked
        } else {
            menu.findItem(ViewIds.menu_block).isVisible = false
            menu.findItem(ViewIds.menu_un_block).isVisible = false
        }

        // Remove-from-favourite is always hidden. Setting show-as-action to 0 (never) moves
        // add-to-favourite, block and unblock into the overflow menu.
        val item: MenuItem = menu.findItem(ViewIds.menu_remove_from_favourite)
        item.isVisible = false
        menu.findItem(ViewIds.menu_add_to_favourite).setShowAsAction(0)
        menu.findItem(ViewIds.menu_block).setShowAsAction(0)
        menu.findItem(ViewIds.menu_un_block).setShowAsAction(0)
    }

    /**
     * This mirrors performPrimaryAction, using the secondary action preference.
     */
    fun performSecondaryAction(position: Int) {
        performAction(activity.getAppPreferences().secondaryContactAction, position)
        notifyItemChanged(position)
    }

}
