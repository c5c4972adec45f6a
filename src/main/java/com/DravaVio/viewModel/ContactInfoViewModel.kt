/*
 * Backs a contact detail screen: updateContact turns one Contact into LiveData for the name, a
 * subtitle line, the ringtone title and the ordered phone numbers. SMS, WhatsApp and blocking or
 * unblocking are passed to extension functions on the application. Deleting contacts and marking
 * primary numbers go through action classes that receive this view model.
 */
package com.DravaVio.viewModel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.resources.StringRes
import com.DravaVio.extensions.applyAppLocale
import com.DravaVio.extensions.areNumbersBlocked
import com.DravaVio.extensions.checkNumbersUnblocked
import com.DravaVio.extensions.getContactNumberMap
import com.DravaVio.extensions.insertBlockedNumber
import com.DravaVio.extensions.normalizePhoneNumber
import com.DravaVio.extensions.openWhatsAppChat
import com.DravaVio.extensions.sendSms
import com.DravaVio.extensions.unblockNumbers
import com.DravaVio.helper.ContactLookupHelper
import com.DravaVio.helper.EventPoster
import model.Contact
import model.PhoneNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ContactInfoViewModel(internal val myApplication: Application) : AndroidViewModel(myApplication) {
    val ringtoneTitle = MutableLiveData<String>()

    private var job: Job? = null

    val contactName = MutableLiveData<String?>()

    val companyName = MutableLiveData<String?>()

    val phoneNumbers = MutableLiveData<LinkedHashSet<PhoneNumber>>()

    fun updateContact(it: Contact?) {
        contactName.value = it?.nameStyle
        // The subtitle is null when phoneticGiven and nickname are both empty, or when the
        // nickname equals the name and phoneticGiven is empty. Otherwise it shows whichever of the
        // two is non-empty, or both joined: phoneticGiven "Acme" and nickname "Sales" give "Acme,
        // Sales".
        if (it?.nickname == "" && it.phoneticGiven == "" || it?.nameStyle==it?.nickname && it?.phoneticGiven=="") {
            companyName.value = null
        } else {
            companyName.value = when {
                it?.phoneticGiven == "" -> it.nickname
                it?.nickname == "" -> it.phoneticGiven
                else -> "${it?.phoneticGiven}, ${it?.nickname}"
            }
        }
        // The ringtone is read from the contact's address field. A non-blank URI has its title
        // resolved by RingtoneTitleCoroutine on the main thread; anything else shows the localized
        // system default label.
        val content = it?.address?.let { uriString -> Uri.parse(uriString) }
        val context = myApplication.applyAppLocale()
        if (content != null && content.toString().trim().isNotEmpty()) {
            viewModelScope.launch(Dispatchers.Main) {
                RingtoneTitleCoroutine(context, content, this@ContactInfoViewModel)
            }
        } else {
            ringtoneTitle.value = context.getString(StringRes.str_system_default)
        }

        // Sorting by dataId and then collecting into a LinkedHashSet keeps that order while
        // dropping any entry equal to one already added. postValue delivers the set on the main
        // thread.
        val sortedUniqueNumbers = it?.phoneNumbers
            ?.sortedBy { it.dataId }
            ?.toCollection(LinkedHashSet())

        phoneNumbers.postValue(sortedUniqueNumbers!!)
    }



    fun sendSms(number: String) {
        myApplication.sendSms( number)
    }

    fun openWhatsAppChat(number: String) {
        myApplication.openWhatsAppChat( number)
    }

    /**
     * Returns whatever checkNumbersUnblocked reports for the whole set; isAllBlocked below uses
     * areNumbersBlocked instead.
     */
    fun isAnyBlocked(numbers: LinkedHashSet<PhoneNumber>): Boolean {
        return myApplication.checkNumbersUnblocked(numbers)
    }

    /**
     * The nullable result from insertBlockedNumber is passed through unchanged.
     */
    fun blockNumber(number: String): Boolean? {
        return myApplication.insertBlockedNumber(number)
    }

    fun isAllBlocked(numbers: LinkedHashSet<PhoneNumber>): Boolean {
        return myApplication.areNumbersBlocked(numbers)
    }

    suspend fun unblockNumber(phoneNumber: String?): Any {
        // The blocked-number map is keyed by the normalized number; a number that is not blocked
        // returns false. Otherwise the number, as it was blocked, is unblocked.
        val contactMap = myApplication.getContactNumberMap()
        val contactNumber = contactMap[phoneNumber?.normalizePhoneNumber()] ?: return false
        return myApplication.unblockNumbers(listOf(contactNumber))
    }


    fun updateContacts(days: Int, contactList: ArrayList<Contact>?) {
        // Only days == 1 takes the launchJob path; every other value saves.
        // Either way the detail screen reloads the contact afterwards, so the heart follows.
        if (days == 1) {
            ContactLookupHelper(myApplication).launchJob(contactList) { EventPoster.postEvent(EventPoster.EVENT_CONTACT_DETAILS_REFRESH) }
        } else {
            ContactLookupHelper(myApplication).launchSave(contactList) { EventPoster.postEvent(EventPoster.EVENT_CONTACT_DETAILS_REFRESH) }
        }
    }

    /**
     * Deletes the contacts: their raw contacts from the provider and their rows from the app
     * database (DeleteContactsAction).
     */
    suspend fun deleteContacts(contacts: ArrayList<Contact>) = DeleteContactsAction(this, contacts)()

    /**
     * Stores the numbers' default (primary) flags in the provider (SetPrimaryNumbersAction).
     */
    fun setPrimaryNumbers(numbers: LinkedHashSet<PhoneNumber>) = SetPrimaryNumbersAction(this, numbers)()
}
