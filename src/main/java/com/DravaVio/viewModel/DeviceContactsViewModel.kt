package com.DravaVio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.DravaVio.db.ContactDao
import com.DravaVio.extensions.getCallDao
import com.DravaVio.helper.ContactLookupHelper
import com.DravaVio.model.Contact
import com.DravaVio.model.DeviceContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeviceContactsViewModel(internal val myApplication: Application) :
    AndroidViewModel(myApplication) {

    internal val contactsHelper = ContactLookupHelper(myApplication)
    internal val contactDao: ContactDao = myApplication.getCallDao()

    private var currentJob: Job? = null


    /**
     * Kept internal so the coroutine helpers in this package can post to it, while observers only
     * see the read-only deviceContacts.
     */
    internal val deviceContactsMutable = MutableLiveData<List<Contact>>()
    val deviceContacts: LiveData<List<Contact>> = deviceContactsMutable

    val dataContact: LiveData<List<Contact>> = contactDao.observeContacts()

    // MainHomeScreen's names: the device list (pushed on a forced refresh or a first sync) and the
    // app's stored contacts.
    val contactList: LiveData<List<Contact>> get() = deviceContacts
    val dialerList: LiveData<List<Contact>> get() = dataContact


    override fun onCleared() {
        currentJob?.cancel()
    }

    /**
     * Cancelling the previous job first means only the most recent fetch can post results, even if
     * an older one would finish later.
     */
    fun fetchDeviceContacts(refresh: Boolean) {
        currentJob?.cancel()
        currentJob = viewModelScope.launch(Dispatchers.Default) {
            refreshContactsCoroutine(refresh)
        }
    }

    fun fetchContacts(refresh: Boolean) = fetchDeviceContacts(refresh)

    /**
     * First load when the home screen is created: prepares the device contacts for the app's
     * store; later updates come through fetchDeviceContacts.
     */
    fun loadInitialData() {
        viewModelScope.launch {
            prepareDeviceContactsCoroutine()
        }
    }


}
