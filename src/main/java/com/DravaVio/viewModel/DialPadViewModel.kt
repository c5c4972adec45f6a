/*
 * Builds the dial-pad list from recent calls and device contacts, depending on which permissions
 * are granted, and derives a filtered copy from it by matching filterText. fetchData writes
 * _dialPadList, and filterDialPad reads that value, so filtering only has data after a fetch has
 * published its list. Each loader cancels its own previous job, loads on the IO dispatcher and
 * writes LiveData on the main thread. loadContact separately resolves one contact by id into
 * dataContact.
 */
package com.DravaVio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.resources.StringRes
import com.DravaVio.extensions.applyAppLocale
import com.DravaVio.helper.CallLogLoader
import com.DravaVio.helper.ContactLookupHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Contact
import model.DialPadModel

class DialPadViewModel(myApplication: Application) : AndroidViewModel(myApplication) {
    //---------------------- Private Live Data --------------------------
    internal val _dialPadList = MutableLiveData<List<DialPadModel>>()
    internal val _filterDialPadList = MutableLiveData<List<DialPadModel>>()
    internal val _contact = MutableLiveData<Contact>()
    //---------------------- Global LiveData --------------------------
    val dataDialPadList: LiveData<List<DialPadModel>> = _dialPadList
    val dataFilterDialPadList: LiveData<List<DialPadModel>> = _filterDialPadList
    val dataContact: LiveData<Contact> = _contact
    // The names DialPadScreen observes them under.
    val dialPadItems: LiveData<List<DialPadModel>> get() = dataDialPadList
    val contactToCall: LiveData<List<DialPadModel>> get() = dataFilterDialPadList
    val contactList: LiveData<Contact> get() = dataContact
    //---------------------- Global Variable ------------------------
    private var fetchDataJob: Job? = null
    private var filterJob: Job? = null
    private var contactJob: Job? = null
    /**
     * simIndex and isScreenFrom are plain vars with no LiveData behind them, so changes to them
     * are not pushed to observers.
     */
    var simIndex = 0
    var isScreenFrom = 0
    /** The SIM slot calls from this screen go out on; the same value as simIndex. */
    val selectedSlot: Int get() = simIndex
    /**
     * filterDialPad reads this value when it runs, so set it before calling that method.
     */
    var filterText = ""
    //------------------------ Private Variable----------------------
    internal val contactsHelper = ContactLookupHelper(myApplication)
    private val recentCallHelper = CallLogLoader(myApplication)
    internal val myContext: Application = myApplication
    fun getIsScreenFrom(): Int = isScreenFrom

    fun fetchData() {
        fetchDataJob?.cancel()
        fetchDataJob = viewModelScope.launch(Dispatchers.IO) {
            when {
                // Both permissions are checked first, so each single-permission branch only runs
                // when exactly one permission is granted.
                PermissionAccessManager.isRecentAccessGranted(
                    myContext
                ) && PermissionAccessManager.isContactAccessGranted(myContext) -> {
                    // collect recent call list and device contact list sequentially
                    val recentCallList = recentCallHelper.loadCallHistoryBlocking()
                        .distinctBy { it.number }
                    // Each list is deduplicated by number on its own, so a number found in both
                    // recent calls and contacts still appears twice in the combined list.
                    val contactListModel = contactsHelper.getAllContacts()
                        .toDialPadModel()
                        .distinctBy { it.number }
                        .toMutableList()


                    // combine both lists (recent calls and device contacts)
                    val combinedList = recentCallList + contactListModel
                    // Items with a null type fall into group 2. Only groups 1 and 2 are read
                    // afterwards, so items of any other type are dropped.
                    val groupedList = combinedList.groupBy { (it.type ?: 2) }

                    // get contact and recent list
                    val contactList = groupedList[2] ?: emptyList()
                    val recentCall =
                        groupedList[1] ?: emptyList()

                    // prepare final result list
                    val finalList = mutableListOf<DialPadModel>().apply {
                        // Each section gets a localized header item. An empty section gets no
                        // header, so when both sections are empty the published list is empty.
                        if (recentCall.isNotEmpty()) {
                            add(
                                DialPadModel(
                                    myContext.applyAppLocale()
                                        .getString(StringRes.str_recent_calls)
                                )
                            )
                            addAll(recentCall)
                        }
                        if (contactList.isNotEmpty()) {
                            add(
                                DialPadModel(
                                    myContext.applyAppLocale()
                                        .getString(StringRes.str_all_contacts)
                                )
                            )
                            addAll(contactList)
                        }
                    }
                    withContext(Dispatchers.Main) {
                        _dialPadList.value = finalList
                    }
                }

                // With only call-log access, the loaded list is published as is, with no
                // deduplication and no headers.
                PermissionAccessManager.isRecentAccessGranted(myContext) -> {
                    // collect recent call list only
                    val recentCall = recentCallHelper.loadCallHistoryBlocking()
                    withContext(Dispatchers.Main) {
                        _dialPadList.value = recentCall
                    }
                }

                // With only contact access, contacts are deduplicated by number but published
                // without a header.
                PermissionAccessManager.isContactAccessGranted(myContext) -> {
                    // collect device contact list only
                    val contactListModel = contactsHelper.getAllContacts()
                        .toDialPadModel()
                        .distinctBy { it.number }
                        .toMutableList()
                    withContext(Dispatchers.Main) {
                        _dialPadList.value = contactListModel
                    }
                }

                else -> {
                    // Handle if permission is not granted
                    withContext(Dispatchers.Main) {
                        // Without either permission, the list holds one item with the localized
                        // permission prompt, so the screen still has something to show.
                        val list = mutableListOf(
                            DialPadModel(
                                myContext.applyAppLocale()
                                    .getString(StringRes.str_accessibility_allow_permission)
                            )
                        )
                        _dialPadList.value = list
                    }
                }
            }
        }
    }

    fun filterDialPad() {
        filterJob?.cancel()
        filterJob = viewModelScope.launch(Dispatchers.IO) {
            // An unset or empty source list publishes an empty filtered list. The placeholder from
            // filterDialPadItems only appears when a non-empty list has no matches.
            val allContactList = _dialPadList.value?.toMutableList() ?: mutableListOf()
            if (allContactList.isEmpty()) {
                withContext(Dispatchers.Main) {
                    _filterDialPadList.value = emptyList()
                }
                return@launch
            }
            val filteredList = filterDialPadItems(filterText)

            withContext(Dispatchers.Main) {
                _filterDialPadList.value = filteredList
            }
        }
    }

    /**
     * Matching is a case-insensitive substring test on filterStr, and an empty query matches every
     * item. Example: the query "an" keeps "Anna" and "Dan" and drops "Bob".
     */
    internal fun filterDialPadItems(query: String): List<DialPadModel> {
        val allContactList = _dialPadList.value?.toMutableList() ?: emptyList()
        if (allContactList.isEmpty()) return emptyList()

        // Filter and group the items by type
        val groupedList = allContactList
            .filter { it.filterStr.contains(query, ignoreCase = true) }
            .groupBy { it.type }

        // Extract recent calls and contacts
        val recentCallsList = groupedList[2] ?: emptyList()
        val contactsList = groupedList[1] ?: emptyList()

        // Build the final list
        val finalList = mutableListOf<DialPadModel>().apply {
            // Type 2 matches are added first and type 1 matches second, each under its localized
            // header.
            if (recentCallsList.isNotEmpty()) {
                add(DialPadModel(myContext.applyAppLocale().getString(StringRes.str_recent_calls)))
                addAll(recentCallsList)
            }
            if (contactsList.isNotEmpty()) {
                add(DialPadModel(myContext.applyAppLocale().getString(StringRes.str_all_contacts)))
                addAll(contactsList)
            }
            // If no results found, add a placeholder item
            if (isEmpty()) {
                // When nothing matches, a single placeholder item with type 3 is returned instead
                // of an empty list.
                add(DialPadModel("Other", "", "", 3, 0, "", -1))
            }
        }

        // toList returns a read-only copy, so callers cannot change the builder list.
        return finalList.toList()
    }

    /**
     * Any earlier lookup is cancelled, so only the latest id's contact is published.
     */
    fun loadContact(contactId: Int) {
        contactJob?.cancel()
        contactJob = viewModelScope.launch(Dispatchers.IO) {
            // The lookup runs on the IO dispatcher, and whatever getContactById returns is posted
            // on the main thread.
            val contactInfo = contactsHelper.getContactById(contactId)
            withContext(Dispatchers.Main) {
                _contact.value = contactInfo
            }

        }
    }

}
