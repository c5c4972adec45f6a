/*
 * Groups a contact list by title on Dispatchers.Default and posts the result on the main thread
 * through postGroupedContactsCoroutine. dataContact exposes the contacts field read-only. Each
 * loadContacts call cancels the previous load, so only the latest one is expected to post, and
 * onCleared cancels any load still running.
 */
package com.DravaVio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.DravaVio.extensions.groupContactsByTitle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Contact
import model.NameInfo

class GroupedContactsViewModel(myApplication: Application) : AndroidViewModel(myApplication){
    internal val contacts = MutableLiveData<ArrayList<Contact>>()
    val dataContact: LiveData<ArrayList<Contact>> get() = contacts
    private var currentJob: Job? = null


    fun loadContacts(arrayListContacts: ArrayList<Contact>) {
        // Cancel previous job to avoid multiple parallel loads
        currentJob?.cancel()

        currentJob = viewModelScope.launch(Dispatchers.Default) {
            val groupedList = groupContactsByTitle(arrayListContacts)
                if (groupedList.isNotEmpty()) {
                    // A Contact named "Ads" with no numbers goes first only when grouping produced
                    // entries, so an empty result is posted as empty.
                    groupedList.add(0, Contact(NameInfo("Ads", 5), arrayListOf()))
                }

            // Hand the grouped list over on the main thread
           withContext(Dispatchers.Main) {
               postGroupedContactsCoroutine(this@GroupedContactsViewModel, groupedList)
           }
        }
    }
    override fun onCleared() {
        currentJob?.cancel()
    }
}
