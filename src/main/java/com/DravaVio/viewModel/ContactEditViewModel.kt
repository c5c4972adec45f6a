/*
 * Holds the state of a contact editor: LiveData for the contact, its sources and the contact id,
 * each filled by a background action that receives this view model and writes the internal mutable
 * fields. The load methods run on Dispatchers.Default inside viewModelScope, so their work is
 * cancelled when the view model is cleared. createDefaultContact builds the blank contact that a
 * new entry starts from.
 */
package com.DravaVio.viewModel

import android.app.Application
import android.content.ContentResolver
import android.media.RingtoneManager
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.DravaVio.helper.ContactLookupHelper
import model.Contact
import model.ContactSource
import model.NameInfo
import model.PhoneNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ContactEditViewModel(myApplication: Application) : AndroidViewModel(myApplication) {
    internal val contentResolver: ContentResolver = myApplication.contentResolver
    internal val mutableContactSource = MutableLiveData<ArrayList<ContactSource>>()
    internal val mutableContacts = MutableLiveData<Contact>()
    internal val allowedKeywords = listOf("com.google", "sim", "phone")
    internal val mutableContactIdLiveData = MutableLiveData<Int>()
    val contactIdLiveData: LiveData<Int> get() = mutableContactIdLiveData
    val contactSource: LiveData<ArrayList<ContactSource>> get() = mutableContactSource
    val dataContact: LiveData<Contact> get() = mutableContacts
    val defaultRingtoneUri: Uri get() {return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)}
    private var contactSourceJob: Job? = null
    private var contactIdJob: Job?=null
    private var editActionJob: Job?=null
    internal val contactHelper=ContactLookupHelper(myApplication)
    /**
     * Any earlier source load is cancelled before a new one starts, so repeated calls do not pile
     * up parallel loads. The other two load methods follow the same pattern, each with its own job
     * field.
     */
    fun loadContactSource() {
        contactSourceJob?.cancel()
        contactSourceJob=viewModelScope.launch(Dispatchers.Default) {
            FilterContactsAction(this@ContactEditViewModel)()
        }
    }
    fun loadContactFromUri(uri: Uri) {
        editActionJob?.cancel()
        editActionJob=viewModelScope.launch(Dispatchers.Default) {
            EditContactAction(this@ContactEditViewModel, uri)
        }
    }
    fun loadContactId(contactId:Int) {
        contactIdJob?.cancel()
        contactIdJob = viewModelScope.launch(Dispatchers.Default) {
            LoadContactCoroutine(this@ContactEditViewModel, contactId)
        }
    }
    /**
     * Every id is 0 and every text field is empty except the ringtone, which holds the system
     * default ringtone URI as a string. The single blank phone number gives the editor one number
     * row to fill.
     */
    fun createDefaultContact(): Contact {
        val ringtoneUri=defaultRingtoneUri.toString()
        return Contact(
            nameInfo = NameInfo(
                id = 0, contactId = 0,
                prefix = "", firstName = "", middleName = "", surname = "", suffix = "",
                company = "", jobTitle = "", photoUri = "",
                ringtone = ringtoneUri
            ), phoneNumbers = arrayListOf( PhoneNumber(
                value = "", label = "", type = 0,
                normalizedNumber ="", isPrimary = false,
                dataId = 0, contactId = 0, id = 0))
        )
    }
}
