/*
 * Backs a contact detail screen. It loads one contact by id or by number on a background
 * dispatcher, starts the edit screen and a share chooser, and flags which of a contact's numbers
 * appear in a stored number map. Both loads share jobFetchData, so starting either one cancels the
 * other.
 */
package com.DravaVio.viewModel

import android.app.Application
import android.content.Intent
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.resources.StringRes
import com.DravaVio.activity.CreateNewContactScreen
import com.DravaVio.extensions.getContactNumberMap
import com.DravaVio.extensions.normalizePhoneNumber
import com.DravaVio.extensions.startActivitySafely
import com.DravaVio.helper.ContactLookupHelper
import model.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ContactDetailViewModel(
    myApplication: Application
) : AndroidViewModel(myApplication) {

    /**
     * Internal so that package-level functions such as removeNumbersCoroutine can reach the
     * helper.
     */
    internal val contactsHelper = ContactLookupHelper(myApplication)

    private val myContext = myApplication

    internal val _contacts = MutableLiveData<Contact?>()
    val dataContact: LiveData<Contact?> = _contacts

    private var jobFetchData: Job? = null

    /**
     * Cancels any earlier id or number lookup before launching a new one, so an older lookup
     * cannot overwrite the newer request.
     */
    fun loadContact(id: Int) {
        jobFetchData?.cancel()
        jobFetchData = viewModelScope.launch(Dispatchers.Default) {
            loadContactByIdCoroutine(id)
        }
    }


    fun searchContacts(number: String) {
        jobFetchData?.cancel()
        jobFetchData = viewModelScope.launch(Dispatchers.Default) {
            loadContactByNumberCoroutine(number)
        }
    }

    /**
     * The target screen receives the action "edit_contact" and the id under the key
     * "contact_id_value", so both strings must match what that screen reads.
     */
    fun openEditContact(id: Int) {
        val intent = Intent(myContext, CreateNewContactScreen::class.java)
        intent.action = "edit_contact"
        intent.putExtra("contact_id_value", id)
        startActivitySafely(myContext, intent)
    }

    /**
     * With a contact, every number is joined with ", ". Without one, only recentPhoneNumber is
     * used. The name is left out when nameStyle equals primaryNumber, for example when nameStyle
     * is "555" and the primary number is "555".
     */
    fun shareContact(contact: Contact? = null, recentPhoneNumber: String = "") {
        var contactText = ""
        var phoneNumberText = ""

        if (contact != null) {
            val name = contact.nameStyle
            if (name != contact.primaryNumber) {
                contactText = name
            }
            phoneNumberText = TextUtils.join(", ", contact.phoneNumbers.map { it.value })
        } else {
            phoneNumberText = recentPhoneNumber
        }


        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        // For a contact named "Ann" with numbers "555" and "777", the text becomes "Name:
        // Ann\nPhone Number: 555, 777". If both parts are empty, the first branch wins and yields
        // "Phone Number: ".
        when {
            contactText.isEmpty() -> shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Phone Number: $phoneNumberText"
            )

            phoneNumberText.isEmpty() -> shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Name: $contactText"
            )

            else -> shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Name: $contactText\nPhone Number: $phoneNumberText"
            )
        }

        val sharedIntent =
            Intent.createChooser(
                shareIntent,
                myContext.getString(StringRes.str_share_contact)
            )
        startActivitySafely(myContext, sharedIntent)
    }

    // Flags each number of the contact that is present in the stored number map
    suspend fun markContactsSelected(contact: Contact?) {
        // Each number is compared after stripSeparators and normalizePhoneNumber, so it matches
        // only if the map's keys are stored in that same form.
        val backlistContacts = myContext.getContactNumberMap()

        contact?.phoneNumbers?.forEach { number ->
            number.isBlocked =
                backlistContacts.keys.contains(
                    PhoneNumberUtils.stripSeparators(number.value).normalizePhoneNumber()
                )
        }
    }
}
