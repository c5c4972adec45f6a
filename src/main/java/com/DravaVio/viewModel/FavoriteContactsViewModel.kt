/*
 * Publishes the favourites screen list that ContactListBuilder builds. Each load cancels the
 * running build before it launches a new one on IO, and clearing the view model cancels it as
 * well.
 */
package com.DravaVio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.Contact

class FavoriteContactsViewModel(myApplication: Application) : AndroidViewModel(myApplication) {

    internal val _favContacts = MutableLiveData<ArrayList<Contact>>()
    val favContactData: LiveData<ArrayList<Contact>> = _favContacts

    private var currentJob: Job? = null
    internal val myAppContext: Application = myApplication


    override fun onCleared() {
        currentJob?.cancel()
    }

    fun loadFavoriteContacts(contactList: ArrayList<Contact>) {
        // Cancelling first means a superseded build stops before it publishes, so the latest
        // contactList wins.
        currentJob?.cancel()
        currentJob = viewModelScope.launch(Dispatchers.IO) {
            ContactListBuilder(this@FavoriteContactsViewModel, contactList).run()
        }
    }
}
