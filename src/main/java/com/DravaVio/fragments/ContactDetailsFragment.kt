/*
 * Shows the details screen for a saved contact or for a bare number from the recents list, and
 * routes calls, messages, WhatsApp chats, ringtone changes, favorite toggles, blocking and
 * deletion. onCreateView wires observers on ContactInfoViewModel that fill in the name, company,
 * ringtone title and number rows. The host then calls bindContact or bindRecentNumber, which touch
 * the binding and so must come after onCreateView. The contact and recentNumber fields set the
 * mode: each action handler uses the contact's numbers when there is one and falls back to
 * recentNumber otherwise. Many actions pass through dialogs whose callbacks come back to this
 * fragment, and every dial ends in callNumber, which picks a SIM.
 */
package com.DravaVio.fragments

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.binding.ContactDetailBinding
import app.binding.ContactInfoBinding
import app.dialog.BlockDialog
import app.dialog.BlockNumbersDialog
import app.dialog.ContactNumberDialog
import app.dialog.DefaultNumberDialog
import app.dialog.DeleteDialog
import app.dialog.SimChooseDialog
import app.resources.DrawableRes
import app.resources.StringRes
import com.DravaVio.extensions.getPhoneTypeLabel
import com.DravaVio.extensions.hasMultipleSimAccounts
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.isValidNumber
import com.DravaVio.extensions.loadContactImage
import com.DravaVio.extensions.placeCallWithAccount
import com.DravaVio.extensions.placeCallWithSlot
import com.DravaVio.extensions.setSafeClickListener
import com.DravaVio.extensions.show
import com.DravaVio.extensions.showErrorToast
import com.DravaVio.extensions.showNativeAd
import com.DravaVio.extensions.showToastFromResource
import com.DravaVio.helper.AppConstants
import com.DravaVio.helper.EventPoster
import com.DravaVio.viewModel.BlockedNumberViewModelFactory
import com.DravaVio.viewModel.ContactInfoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Contact
import model.PhoneNumber
import java.util.ArrayList
import java.util.LinkedHashSet

class ContactDetailsFragment : SelectableListFragment() {

    private lateinit var binding: ContactDetailBinding
    /**
     * Created in onCreateView through a factory, so it stays null until the view exists; every use
     * goes through a safe call and silently does nothing before then.
     */
    internal var detailsViewModel: ContactInfoViewModel? = null
    /**
     * The contact on screen; while it is null, call, SMS and WhatsApp fall back to recentNumber.
     */
    internal var contact: Contact? = null
    /**
     * Set by bindRecentNumber; onBlockClicked and onUnblockClicked force-unwrap it, so that call
     * has to happen before their rows are tapped.
     */
    internal var recentNumber: String? = null
    /**
     * Holds "RecentScreen" when the screen is opened from recents; read from the "contactType"
     * argument in onCreate and overwritten by bindContact.
     */
    private var screenType: String? = null
    /**
     * Keeps showBanner to one native-ad load per fragment instance; nothing here resets it, even
     * when the view is recreated.
     */
    private var isBannerCalled = false
    /**
     * Set to the contact's current ringtone just before the picker launches.
     */
    private var oldUri: String? = ""

    /**
     * Observers use viewLifecycleOwner so they stop with the view rather than the fragment, and
     * each observable feeds exactly one part of the layout. onCreate runs before this method, so
     * screenType already holds the argument value when visibility is chosen below.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =
            ContactDetailBinding.inflate(inflater, container, false)
        detailsViewModel =
            ViewModelProvider(this, BlockedNumberViewModelFactory(requireActivity().application))[ContactInfoViewModel::class.java]
        detailsViewModel?.ringtoneTitle?.observe(viewLifecycleOwner, { ringtoneTitle ->
            setRingtoneTitle(ringtoneTitle)
        })
        detailsViewModel?.contactName?.observe(viewLifecycleOwner, { contactName ->
            setContactName(contactName)
        })
        detailsViewModel?.companyName?.observe(viewLifecycleOwner, { tvCompanyName ->
            updateCompanyName(tvCompanyName)
        })
        detailsViewModel?.phoneNumbers?.observe(viewLifecycleOwner, { phoneNumbers ->
            renderContactNumbers(phoneNumbers)
        })
        // A bare recent number has no favorite, ringtone or delete action, so those rows are
        // hidden; bindContact and bindRecentNumber make this choice again later.
        if (screenType == "RecentScreen") {
            hide(binding.lyContactFav)
            hide(binding.ringtoneView)
            hide(binding.lyContactDelete)
        } else {
            show(binding.lyContactFav)
            show(binding.ringtoneView)
            show(binding.lyContactDelete)
        }
        setSafeClickListener(binding.lyContactCall) {
            onCallClicked(it)
        }
        setSafeClickListener(binding.lyContactMessage) {
            onSmsClicked(it)
        }
        setSafeClickListener(binding.lyContactWhatsapp) {
            onWhatsappClicked(it)
        }
        setSafeClickListener(binding.ringtoneHolder) {
            onRingtoneClicked(it)
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenType = arguments?.getString("contactType")
    }

    /**
     * Chooses what to dial: with no contact, the recent number (an empty string makes callNumber
     * return); with one number, that number; with several, the one flagged primary; with several
     * and none primary, a dialog asks. Each pick prefers value when isValidNumber accepts it and
     * falls back to normalizedNumber.
     */
    private fun onCallClicked(it: View) {
        val currentContact = contact
        if (currentContact == null) {
            callNumber(recentNumber ?: "")
            return
        }
        val phoneNumbers = currentContact.phoneNumbers
        // A null list and an empty list both mean there is nothing to call, so a toast replaces
        // the call.
        if (phoneNumbers == null || phoneNumbers.isEmpty()) {
            Toast.makeText(
                this.activity,
                getString(StringRes.str_alert_no_phone_number),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Example: numbers [A] dials A; [A, B primary] dials B; [A, B] with no primary opens
        // DefaultNumberDialog.
        if (phoneNumbers.size == 1) {
            val phoneNumber = phoneNumbers.first()
            callNumber(if (phoneNumber.value.isValidNumber()) phoneNumber.value else phoneNumber.normalizedNumber)
        } else if (phoneNumbers.any { it.isPrimary }) {
            val primaryNumber = phoneNumbers.find {
                it.isPrimary
            }
            callNumber(primaryNumber?.let {
                if (it.value.isValidNumber()) {
                    it.value
                } else {
                    it.normalizedNumber
                }
            } ?: "")
        } else {
            val title = getString(StringRes.str_title_select_a_number_to_call)
            val justOnce = getString(StringRes.str_just_once)
            val always = getString(StringRes.str_always)
            // The dialog gets a copy of the contact and two callbacks: the lambda only dials the
            // entry flagged primary in the returned set, while onContactsUpdated also saves the
            // primary flags through the view model before dialing.
            DefaultNumberDialog(
                requireActivity(),
                contact?.copy(),
                title,
                justOnce,
                always,
                { numbers ->
                    callNumber(numbers.find { it.isPrimary }?.let {
                        if (it.value.isValidNumber()) it.value else it.normalizedNumber
                    } ?: "")
                },
                ::onContactsUpdated
            )
        }
    }

    /**
     * Checks for a non-blank primaryNumber before opening the block dialog on a copy of the
     * contact; this listener is attached only in renderContactNumbers while contact is non-null.
     */
    private fun onBlockNumbersClicked(it: View) {
        val checkPrimaryNum = contact!!.primaryNumber
        if (checkPrimaryNum == null || checkPrimaryNum.isBlank()) {
            Toast.makeText(
                this.activity,
                getString(StringRes.str_alert_no_phone_number),
                Toast.LENGTH_SHORT
            )
                .show()
            return
        }
        // true selects blocking here, false in onUnblockNumbersClicked, and the same flag is
        // handed on to onBlockNumbersResult.
        BlockNumbersDialog(requireActivity(), contact!!.copy(), true) { numbers ->
            onBlockNumbersResult(true, numbers)
        }
    }

    private fun onUnblockNumbersClicked(it: View) {
        val checkPrimaryNum = contact!!.primaryNumber
        if (checkPrimaryNum == null || checkPrimaryNum.isBlank()) {
            Toast.makeText(
                this.activity,
                getString(StringRes.str_alert_no_phone_number),
                Toast.LENGTH_SHORT
            )
                .show()
            return
        }
        BlockNumbersDialog(requireActivity(), contact!!.copy(), false) { numbers ->
            onBlockNumbersResult(false, numbers)
        }
    }

    /**
     * Picks the toast from a view-model check of the returned numbers: blocking counts as success
     * when isAllBlocked holds, unblocking when isAnyBlocked holds, and a missing view model counts
     * as failure. EVENT_CONTACT_DETAILS_REFRESH is posted in both branches, whatever the check
     * says.
     */
    private fun onBlockNumbersResult(block: Boolean, numbers: LinkedHashSet<PhoneNumber>) {
        if (block) {
            val message = if (detailsViewModel?.isAllBlocked(numbers) ?: false) {
                StringRes.block_contact_success
            } else {
                StringRes.block_contact_fail
            }
            activity?.showToastFromResource(message, 0)
            EventPoster.postEvent(EventPoster.EVENT_CONTACT_DETAILS_REFRESH)
        } else {
            val message = if (detailsViewModel?.isAnyBlocked(numbers) == true) {
                StringRes.unblock_contact_success
            } else {
                StringRes.un_block_contact_fail
            }
            activity?.showToastFromResource(message, 0)
            EventPoster.postEvent(EventPoster.EVENT_CONTACT_DETAILS_REFRESH)
        }
    }

    /**
     * Switches the screen to contact mode. Passing null clears the contact and still hands null to
     * updateContact, but skips the image and favorite wiring.
     */
    fun bindContact(contact: Contact?, screenType: String?) {
        this.screenType = screenType
        this.contact = contact
        show(binding.ringtoneView)
        // Name, company, ringtone title and number rows are not set here; they come from the
        // view-model observables registered in onCreateView.
        detailsViewModel?.updateContact(contact)
        if (contact != null && context != null) {
            context?.let { it.loadContactImage(contact!!.companyName, binding.imgContactDetail, contact!!.nameStyle, 800) }
        }
        contact?.let { workingContact ->
            show(binding.lyContactFav)
            binding.lyContactFav.setOnClickListener {
                toggleFavorite(workingContact)
            }
            // The starred value is kept in the view's tag so toggleFavorite can read the current
            // state later; for example starred 1 shows ic_favorite_fill, and the next toggle sends
            // 0.
            binding.imgFavorite.also {
                it.tag = workingContact.nameInfo.starred
                val isFavorite = it.tag == 1
                it.setImageDrawable(
                    requireContext().getDrawable(
                        if (isFavorite) {
                            DrawableRes.ic_favorite_fill
                        } else {
                            DrawableRes.ic_favorite
                        }
                    )
                )
            }
        }
        if (this.screenType == "RecentScreen") {
            hide(binding.lyContactDelete)
        } else {
            show(binding.lyContactDelete)
        }
        // The delete listener is set even in recent mode, where the row is hidden; onDeleteClicked
        // does nothing without a contact.
        setSafeClickListener(binding.lyContactDelete) {
            onDeleteClicked(it)
        }
    }

    /**
     * Switches to recent-number mode: hides the contact-only rows and shows the unknown-caller
     * label in place of a name.
     */
    fun bindRecentNumber(number: String) {
        this.recentNumber = number
        hide(binding.lyContactFav)
        hide(binding.ringtoneView)
        hide(binding.lyContactDelete)
        binding.tvContactName.text = getString(StringRes.str_unknown_caller)
        // The new CoroutineScope on Dispatchers.Default is not cancelled with the fragment, so
        // this work can outlive the view.
        CoroutineScope(Dispatchers.Default).launch {
            loadBlockedStateCoroutine()
        }
    }

    /**
     * Deletes the given contact through the view model's deleteContacts on Dispatchers.Default;
     * the confirm action of DeleteDialog calls it. Running in viewModelScope ties the work to the
     * view model rather than to the view.
     */
    fun onContactUpdated(contact: Contact) {
        this.detailsViewModel?.run {
            viewModelScope.launch(Dispatchers.Default) {
                deleteContacts(arrayListOf(contact))
            }
        }
    }

    /**
     * Registered in a property initializer because activity-result launchers must be registered
     * before the fragment is created; results arrive in onRingtonePicked.
     */
    private val chooseRingtoneForResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onRingtonePicked
        )

    /**
     * Saves the new primary flags in the background, then dials the primary entry at once without
     * waiting for the save; with no primary entry, callNumber gets an empty string and returns.
     */
    private fun onContactsUpdated(contacts: LinkedHashSet<PhoneNumber>) {
        detailsViewModel?.run {
            viewModelScope.launch(Dispatchers.Default) {
                setPrimaryNumbers(contacts)
            }
        }
        val primaryNumber = contacts.find {
            it.isPrimary
        }
        callNumber(primaryNumber?.let {
            if (it.value.isValidNumber()) {
                it.value
            } else {
                it.normalizedNumber
            }
        } ?: "")
    }

    /**
     * Replaces any earlier rows with one row for a number that has no contact: the phone icon
     * always shows, the type label is hidden, and the block badge appears only when isBlocked is
     * exactly true, so null counts as not blocked.
     */
    internal fun renderRecentNumber(number: String?, isBlocked: Boolean?) {
        // Returns when the fragment is detached, because inflating the row needs the fragment's
        // layoutInflater.
        if (!isAdded) return
        binding.contactNumbersHolder.removeAllViews()
        val numberBinding =
            ContactInfoBinding.inflate(layoutInflater, binding.contactNumbersHolder)
        binding.contactNumbersHolder.addView(numberBinding.root)
        numberBinding.contactNumber.text = number
        show(numberBinding.ivPhone)
        hide(numberBinding.contactNumberType)
        if (isBlocked == true) {
            show(numberBinding.lyContactBlock)
        } else {
            hide(numberBinding.lyContactBlock)
        }
        setSafeClickListener(numberBinding.root) {
            callNumber(number ?: "")
        }
    }

    /**
     * Clears and rebuilds the rows on every emission, so rows never pile up; the transition
     * animates size changes of rootContainer over 100 ms.
     */
    private fun renderContactNumbers(contacts: LinkedHashSet<PhoneNumber>) {
        binding.contactNumbersHolder.removeAllViews()
        binding.rootContainer.layoutTransition = LayoutTransition().also {
            it.enableTransitionType(LayoutTransition.CHANGING)
            it.setDuration(100)
        }
        if (contacts.isNotEmpty()) {
            contacts.forEach { contact ->
                val numberBinding =
                    ContactInfoBinding.inflate(
                        layoutInflater,
                        binding.contactNumbersHolder
                    )
                binding.contactNumbersHolder.addView(numberBinding.root)
                numberBinding.contactNumber.text = contact.value
                if (contact.isBlocked) {
                    show(numberBinding.lyContactBlock)
                } else {
                    hide(numberBinding.lyContactBlock)
                }
                // A number counts as default when it is flagged primary or is the only one; the
                // other rows make the icon INVISIBLE rather than GONE, so it still takes up its
                // space.
                if (contact.isPrimary || contacts.size == 1) {
                    show(numberBinding.ivPhone)
                    numberBinding.contactNumberType.text = requireContext().getPhoneTypeLabel(contact.type, contact.label) + getString(StringRes.str_default)
                } else {
                    numberBinding.ivPhone.visibility = View.INVISIBLE
                    numberBinding.contactNumberType.text = requireContext().getPhoneTypeLabel(contact.type, contact.label)
                }
                // Tapping a row dials value, or normalizedNumber when value is blank; unlike the
                // call button, this path does not consult isValidNumber.
                setSafeClickListener(numberBinding.root) {
                    callNumber(contact.value.ifBlank {
                        contact.normalizedNumber
                    })
                }

            }
        } else {
            // With no numbers, one placeholder row shows the no-number text and gets no click
            // action.
            val numberBinding =
                ContactInfoBinding.inflate(layoutInflater, binding.contactNumbersHolder)
            binding.contactNumbersHolder.addView(numberBinding.root)
            numberBinding.contactNumber.text = getString(StringRes.str_no_phone_number)
            hide(numberBinding.lyContactBlock)
            show(numberBinding.ivPhone)
            hide(numberBinding.contactNumberType)
        }
        // Called on every render, but the isBannerCalled flag limits the ad to one load.
        showBanner()
        // Edge cases: with an empty list, all and none are both true, so both rows are hidden;
        // with a null list, neither check is true, so both rows show; one blocked and one
        // unblocked number also shows both.
        if (contact != null) {
            // Block is hidden when every number is blocked, unblock when none is
            binding.lyContactBlock.visibility =
                if (contact?.phoneNumbers?.all { it.isBlocked } == true){
                    View.GONE
                } else{
                    View.VISIBLE
                }
            binding.lyContactUnBlock.visibility =
                if (contact?.phoneNumbers?.none { it.isBlocked } == true){
                    View.GONE
                }else{
                    View.VISIBLE
                }
            // These listeners replace the recent-number ones that updateBlockState puts on the
            // same views, so whichever method runs last decides the handlers.
            setSafeClickListener(binding.lyContactBlock) {
                onBlockNumbersClicked(it)
            }
            setSafeClickListener(binding.lyContactUnBlock) {
                onUnblockNumbersClicked(it)
            }
        }
    }
    /**
     * Returns with no feedback when the fragment is detached or the number is empty, which is
     * where the empty-string fallbacks above end. With a single SIM account it dials on slot 0 at
     * once; otherwise SimChooseDialog picks the account.
     */
    fun callNumber(number: String) {
        if (activity == null || number.isEmpty()) return
        if (!requireActivity().hasMultipleSimAccounts()) {
            requireActivity().placeCallWithSlot(0, number)
            return
        }
        SimChooseDialog(
            requireActivity(),
            number
        ) {
            requireActivity().placeCallWithAccount(number, it)
        }
    }

    private fun setContactName(name: String?) {
        binding.tvContactName.text = name
    }

    private fun setRingtoneTitle(title: String?) {
        binding.tvRingtoneTitle.text = title
    }

    override fun updateList(allAppsList: ArrayList<Contact>) {

    }

    /**
     * Only null hides the company line; an empty string still shows it.
     */
    private fun updateCompanyName(companyName: String?) {
        if (companyName == null) {
            hide(binding.tvCompanyName)
        } else {
            binding.tvCompanyName.text = companyName
            show(binding.tvCompanyName)
        }
    }

    /**
     * Recent-mode counterpart of the contact block rows: exactly one of the block and unblock rows
     * is visible. Their handlers rely on recentNumber being set.
     */
    internal fun updateBlockState(isBlocked: Boolean) {
        binding.lyContactBlock.visibility = if (isBlocked) View.GONE else View.VISIBLE
        binding.lyContactUnBlock.visibility = if (!isBlocked) View.GONE else View.VISIBLE
        setSafeClickListener(binding.lyContactBlock) {
            onBlockClicked(it)
        }
        setSafeClickListener(binding.lyContactUnBlock) {
            onUnblockClicked(it)
        }
    }

    fun showBanner() {
        // The flag is set before the ad request, so a second call returns even when the first
        // found no activity.
        if (isBannerCalled) return
        isBannerCalled = true
        activity?.let {
            it.showNativeAd(binding.bannerContainer, binding.shimmerViewContainer,  "conDetail_details_banner_show", binding.adsHolder)
        }
    }

    /**
     * Acts only on RESULT_OK with data carrying EXTRA_RINGTONE_PICKED_URI, so cancelling the
     * picker changes nothing.
     */
    private fun onRingtonePicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val intent = result.data
            val ringtonePickerExtras = intent?.extras
            if (ringtonePickerExtras?.containsKey(RingtoneManager.EXTRA_RINGTONE_PICKED_URI) == true) {
                // Android 13 added the typed getParcelable overload; earlier releases need the
                // untyped one.
                var uri = if (AppConstants.isAndroid13OrLater()) {
                    ringtonePickerExtras.getParcelable(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri::class.java)
                } else {
                    ringtonePickerExtras.getParcelable<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                }

                // A null picked URI is replaced by the system default ringtone URI, but only while
                // detailsViewModel exists; otherwise an empty string is passed on.
                if (uri == null) {
                    uri = detailsViewModel?.let {
                        RingtoneManager.getDefaultUri(
                            RingtoneManager.TYPE_RINGTONE
                        )
                    }
                }
                try {
                    // The URI is stored as a string, and setContactRingtone runs on
                    // Dispatchers.Default in a scope that is not cancelled with the fragment.
                    val ringtoneUri = uri?.toString() ?: ""
                    CoroutineScope(Dispatchers.Default).launch{
                        setContactRingtone(ringtoneUri)
                    }

                } catch (exception: Exception) {
                    activity?.showErrorToast(exception)
                }
            }

        }
    }

    /**
     * Opens the system ringtone picker preselected on the contact's ringtone or, when that is null
     * or empty, on the default ringtone. Silent is not offered, a default entry is, and nothing
     * happens without a contact or a view model.
     */
    private fun onRingtoneClicked(it: View) {
        val currentContact = contact ?: return
        if (detailsViewModel == null) return
        val pickedRingtone = currentContact.nameInfo.ringtone
        val defaultRingtoneUri: Uri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        val uri =
            if (pickedRingtone != null && pickedRingtone.isNotEmpty()) Uri.parse(pickedRingtone) else {
                defaultRingtoneUri
            }
        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, defaultRingtoneUri)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, uri)
        oldUri = contact!!.nameInfo.ringtone
        // launch can throw when no app handles ACTION_RINGTONE_PICKER; the toast reports it and
        // the screen stays as it was.
        try {
            chooseRingtoneForResult.launch(intent)
        } catch (exception: Exception) {
            Toast.makeText(
                context,
                getString(StringRes.str_allert_ringtone_picker_not_available_on_this_device),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Like onCallClicked but with no primary handling: one number is texted directly, and several
     * open a picker whose choice reaches onNumberPicked. No contact, or a contact with no numbers,
     * falls back to recentNumber, and only a null recentNumber leads to the toast.
     */
    private fun onSmsClicked(it: View) {
        if (contact != null && contact?.phoneNumbers?.isNotEmpty() == true) {
            val phones = contact?.phoneNumbers
            val phoneNumbers = phones
            if (phoneNumbers != null) {
                when (phones?.size) {
                    1 -> {
                        val phoneNumber = phoneNumbers.first()
                        detailsViewModel?.sendSms(
                            if (phoneNumber.value.isValidNumber()) phoneNumber.value else phoneNumber.normalizedNumber
                        )
                    }
                    else -> {
                        val title = getString(StringRes.str_title_select_a_number_to_message)
                        ContactNumberDialog(
                            requireActivity(),
                            phoneNumbers,
                            title,
                            ::onNumberPicked
                        )
                    }
                }
            }
        } else {
            val number = recentNumber
            if (number != null) {
                detailsViewModel?.sendSms(number)
            } else {
                Toast.makeText(
                    this.activity,
                    getString(StringRes.str_alert_no_phone_number),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    /**
     * The picker hands back Any; it must be a String, or the cast throws ClassCastException.
     */
    private fun onNumberPicked(value: Any) {
        detailsViewModel?.sendSms(value as String)
    }
    /**
     * Same selection rules as onSmsClicked, ending in openWhatsAppChat instead of sendSms.
     */
    private fun onWhatsappClicked(it: View) {
        if (contact != null && contact?.phoneNumbers?.isNotEmpty() == true) {
            val phones = contact?.phoneNumbers
            val phoneNumbers = phones
            if (phoneNumbers != null) {
                when (phones?.size) {
                    1 -> {
                        val phoneNumber = phoneNumbers.first()
                        detailsViewModel?.openWhatsAppChat(
                            if (phoneNumber.value.isValidNumber()) phoneNumber.value else phoneNumber.normalizedNumber
                        )
                    }
                    else -> {
                        val title = getString(StringRes.str_title_select_a_number_to_whatsapp)
                        ContactNumberDialog(
                            requireActivity(),
                            phoneNumbers,
                            title,
                            ::onWhatsappNumberPicked
                        )
                    }
                }
            }
        } else {
            val number = recentNumber
            if (number != null) {
                detailsViewModel?.openWhatsAppChat(number)
            } else {
                Toast.makeText(
                    this.activity,
                    getString(StringRes.str_alert_no_phone_number),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    private fun onWhatsappNumberPicked(whatsappNumber: Any) {
        detailsViewModel?.openWhatsAppChat(whatsappNumber as String)
    }

    /**
     * Asks for confirmation with the contact's nameStyle in quotes inside the
     * deletion_confirmation text; confirming deletes through onContactUpdated, and nothing happens
     * without a contact.
     */
    private fun onDeleteClicked(it: View) {
        contact?.let { currentContact ->
            val deleteText = String.format(
                requireActivity().resources.getString(StringRes.deletion_confirmation),
                ("\"" + currentContact.nameStyle + "\"")
            )
            val positive = requireActivity().getString(StringRes.str_delete_contact)
            val alert = requireActivity().getString(StringRes.str_delete)
            val negative = requireActivity().getString(StringRes.str_cancel)

            DeleteDialog(
                requireActivity(),
                deleteText,
                positive,
                alert,
                negative
            ) {
                onContactUpdated(currentContact)
            }
        }
    }

    /**
     * Reads the current state from the favorite icon's tag set in bindContact: a tag of 1 sends 0,
     * and anything else, including a null tag, sends 1. The icon itself is not changed here.
     */
    internal fun toggleFavorite(contact: Contact) {
        val setFavorite = !(binding.imgFavorite.tag == 1)
        detailsViewModel?.updateContacts(if (setFavorite) 1 else 0, arrayListOf(contact))
    }

    /**
     * Asks for confirmation before blocking the recent number; the final CoroutineLaunchAction
     * argument is 0 here and 1 in onUnblockClicked.
     */
    private fun onBlockClicked(it: View) {
        val number = recentNumber!!
        activity ?: return
        val description = requireActivity().resources.getString(StringRes.block_confirmation)
        val positive = requireActivity().getString(StringRes.str_title_block_contact)
        val alert = requireActivity().getString(StringRes.str_block)
        BlockDialog(
            requireActivity(),
            description,
            number,
            positive,
            alert,
            CoroutineLaunchAction(
                this,
                number,
                0
            )
        )
    }

    /**
     * Unblocking counterpart of onBlockClicked, with str_unblock_desc_single as the description
     * and 1 as the action argument.
     */
    private fun onUnblockClicked(it: View) {
        val number = recentNumber!!
        activity ?: return
        val description = requireActivity().getString(StringRes.str_unblock_desc_single)
        val positive = requireActivity().getString(StringRes.str_unblock)
        val alert = requireActivity().getString(StringRes.str_title_un_block_contact)
        BlockDialog(
            requireActivity(),
            description,
            number,
            alert,
            positive,
            CoroutineLaunchAction(
                this,
                number,
                1
            )
        )
    }

    companion object
}
