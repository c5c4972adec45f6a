/*
 * Holds the contacts screen state and the content-provider queries behind it. Loading and
 * filtering each run in an IO coroutine, and a new call cancels the previous job of the same kind,
 * so a superseded run is stopped. URI resolution goes through ContactUriResolver, which calls
 * queryDataId or getContactLookupUri on the IO dispatcher.
 */
package com.DravaVio.viewModel

import android.app.Application
import android.net.Uri
import android.provider.ContactsContract
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.DravaVio.extensions.getIntColumn
import com.DravaVio.extensions.getStringOrEmpty
import com.DravaVio.helper.ContactLookupHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Contact

class ContactsViewModel(private val myApplication: Application) : AndroidViewModel(myApplication) {

    internal val contactsHelper = ContactLookupHelper(myApplication)

    internal val _filterContacts = MutableLiveData<ArrayList<Contact>>()
    val dataFilterContact: LiveData<ArrayList<Contact>> = _filterContacts

    private var currentJob: Job? = null
    private var filterJob: Job? = null

    var filterText: String = ""
    internal var _contacts: List<Contact> = arrayListOf()

    /**
     * Returns the _ID of the first Data row that matches both the MIME type and the raw contact
     * id. It returns an empty string when no row matches or the query returns null.
     */
    internal fun queryDataId(rawContactId: String, mimeType: String): String {
        val selection = "${ContactsContract.Data.MIMETYPE} = ? AND ${ContactsContract.Data.RAW_CONTACT_ID} = ?"
        val selectionArgs = arrayOf(mimeType, rawContactId)
        myApplication.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.Data._ID, ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data.MIMETYPE),
            selection, selectionArgs, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getStringOrEmpty(ContactsContract.Data._ID)
            }
        }
        return ""
    }

    /**
     * Builds a lookup URI from the CONTACT_ID and LOOKUP_KEY of the structured-name row matched by
     * nameId. For example, lookup key abc with id 42 appends the path abc/42. When no row is
     * found, an empty path is appended instead.
     */
    internal fun getContactLookupUri(contact: Contact): Uri {
        val selection = "${ContactsContract.Data.MIMETYPE} = ? AND ${ContactsContract.Data.RAW_CONTACT_ID} = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, contact.nameId.toString())
        val c = myApplication.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.Data.CONTACT_ID, ContactsContract.Data.LOOKUP_KEY),
            selection, selectionArgs, null
        )
        c?.use { cursor ->
            if (cursor.moveToFirst()) {
                val id = cursor.getIntColumn(ContactsContract.Data.CONTACT_ID)
                val lookup = cursor.getStringOrEmpty(ContactsContract.Data.LOOKUP_KEY)
                val path = "$lookup/$id"
                return Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, path)
            }
        }
        return Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, "")
    }

    /**
     * Matches nameStyle by case-insensitive substring, so an empty filterText keeps every contact.
     */
    internal fun filterByText(list: List<Contact>): ArrayList<Contact> {
        return list.filterTo(ArrayList()) { it.nameStyle.contains(filterText, true) }
    }

    fun loadContacts() {
        // Cancelling first keeps an older refresh from running alongside the new one.
        currentJob?.cancel()
        currentJob = viewModelScope.launch(Dispatchers.IO) {
            ContactsRefresher(this@ContactsViewModel).execute()
        }
    }

    fun refreshFilter(){
        // cancel the previous run so only the latest filter survives
        filterJob?.cancel()

        filterJob = viewModelScope.launch(Dispatchers.IO) {
            loadContactGroups(this@ContactsViewModel)
        }
    }

    /**
     * Switches to IO because both resolution paths query the contacts provider.
     */
    suspend fun resolveContactUri(contact: Contact, specialMimeType: String?): Uri = withContext(Dispatchers.IO) {
        ContactUriResolver(specialMimeType, this@ContactsViewModel, contact).run()
    }

}
