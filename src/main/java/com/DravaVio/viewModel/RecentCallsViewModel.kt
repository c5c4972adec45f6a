/*
 * Keeps the cached contacts and a growing list of recent calls, and publishes that list grouped
 * under date headers. `_pageLoader` runs through `restartJob`, which cancels the previous job, so
 * only the newest load continues. Each page is appended to `_recentCallList`, and the whole list
 * is then regrouped and published. `groupRecentCalls` also clears the loading flag.
 */
package com.DravaVio.viewModel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.DravaVio.helper.CallLogLoader
import com.DravaVio.helper.ContactLookupHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Contact
import model.RecentCall
import java.util.ArrayList

class RecentCallsViewModel(myApplication: Application) :
    AndroidViewModel(myApplication) {
    private val contactsHelper = ContactLookupHelper(myApplication)
    internal val recentCallHelper = CallLogLoader(myApplication)

    internal val _isLoading = MutableLiveData(false)
    private val isLoading: LiveData<Boolean> = _isLoading

    internal var _contacts = ArrayList<Contact>()
    internal var _recentCallList: MutableList<RecentCall> = ArrayList()
    private var _groupedRecentCallList = MutableLiveData<ArrayList<RecentCall>>()
    private val dataRecentGroup: LiveData<ArrayList<RecentCall>> = _groupedRecentCallList
    private var currentJob: Job? = null
    private var pageNumber = 1

    fun restartJob(loader: suspend () -> Unit) {
        // Cancelling is cooperative, so the old loader stops only when it next suspends.
        currentJob?.cancel()
        currentJob = viewModelScope.launch(Dispatchers.IO) { loader() }
    }

    /** The same as restartJob. */
    fun launchJob(loader: suspend () -> Unit) = restartJob(loader)

    /** Loads page 1 again (LoadContactsSuspend). */
    suspend fun loadRecentCalls() = LoadContactsSuspend(this)

    fun _pageLoader(pageNumber: Int) {
        restartJob {
            // Contacts are loaded once and then reused as a copy. An empty result means they are
            // loaded again on the next page.
            val contacts = if (_contacts.isNotEmpty()) ArrayList(_contacts) else loadContacts()
            val recentCalls = recentCallHelper.getRecentCalls(contacts, pageNumber)
            _recentCallList.addAll(recentCalls)
            groupRecentCalls()
        }
    }

    internal suspend fun loadContacts(): ArrayList<Contact> {
        _contacts = contactsHelper.getAllContacts()
        return _contacts
    }

    // Puts a header item before each group of calls sharing the same date
    internal suspend fun groupRecentCalls() {
        // `groupBy` keeps the order in which keys first appear. For example, keys A, B, A give
        // headerA, call1, call3, headerB, call2.
        val grouped = _recentCallList.toList().groupBy { it.groupKey }
        val finalArray = ArrayList<RecentCall>()
        for ((key, value) in grouped) {
            // Each header uses the hash of its key as its id.
            val header = RecentCall(key.hashCode(), key)
            header.resetViewType()
            finalArray.add(header)
            finalArray.addAll(value)
        }
        withContext(Dispatchers.Main) {
            _groupedRecentCallList.value = finalArray
            _isLoading.value = false
        }
    }


    fun getDataRecentGroup(): LiveData<ArrayList<RecentCall>> {
        return dataRecentGroup
    }
    fun getPageNumber(): Int {
        return pageNumber
    }
    fun getIsLoading(): LiveData<Boolean> {
        return isLoading
    }

    /**
     * This only stores the value. `_pageLoader` uses its own argument.
     */
    fun setPageNumber(pageNumber: Int) {
        this.pageNumber = pageNumber
    }

}
