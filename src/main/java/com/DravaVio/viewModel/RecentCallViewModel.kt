/*
 * Serves the recent-calls screen: it builds the filter chip list, keeps a contacts list, and
 * regroups call lists on request. groupRecentCalls hands a list to RecentCallGrouper on the
 * default dispatcher, which groups calls by groupKey, adds header and extra rows, and hands the
 * result back through ListUpdate on the main thread. Each kind of background work has its own job
 * field, and starting new work of that kind cancels the previous job.
 */
package com.DravaVio.viewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.resources.StringRes
import com.DravaVio.extensions.applyAppLocale
import com.DravaVio.helper.CallLogLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.Contact
import model.FilterItem
import model.RecentCall

class RecentCallViewModel(myApplication: Application) : AndroidViewModel(myApplication) {

    /**
     * One job per kind of work (load, filter, group), so restarting one kind leaves the others
     * running.
     */
    private var currentJob: Job? = null
    private var currentJobFilter: Job? = null
    private var currentJobGroup: Job? = null

    private val _contacts = MutableLiveData<ArrayList<Contact>>()
    val dataContact: LiveData<ArrayList<Contact>> = _contacts

    internal var _recentCallList = MutableLiveData<ArrayList<RecentCall>>()
    var dataRecentCallList: LiveData<ArrayList<RecentCall>> = _recentCallList
    internal var _groupedRecentCallList = MutableLiveData<ArrayList<RecentCall>>()
    val dataRecentGroup: LiveData<ArrayList<RecentCall>> = _groupedRecentCallList

    internal var _recentTypeArrayList = MutableLiveData<ArrayList<FilterItem>>()
    val recentTypeData: LiveData<ArrayList<FilterItem>> = _recentTypeArrayList

    // The names the suspend helpers of this view model use for the lists above.
    internal val recentCallList get() = _recentCallList
    internal val recentTypeArrayList get() = _recentTypeArrayList

    // Private Context
    private val myAppContext: Context = myApplication.applyAppLocale()
    /**
     * Built with the locale-applied context, the same one used for the chip labels.
     */
    internal val recentCallHelper = CallLogLoader(context = myAppContext)

    override fun onCleared() {
        currentJob?.cancel()
        currentJobFilter?.cancel()
        currentJobGroup?.cancel()
    }

    fun loadContacts() {
        // Cancel previous loading if still running
        currentJob?.cancel()

        // Launch new coroutine
        currentJob = viewModelScope.launch(Dispatchers.Default) {

            FilterRecentListSuspend(this@RecentCallViewModel)
        }
    }


    fun filterRecentCalls(recentType: Int) {
        // Cancel previous loading if still running
        currentJobFilter?.cancel()

        // Launch new coroutine
        currentJobFilter = viewModelScope.launch(Dispatchers.Default) {
            RecentTypeFiltering(recentType)
        }
    }

    /** Builds the filter chips (SetRecentTypeListSuspend). */
    suspend fun recentCallLoader() = SetRecentTypeListSuspend(this, filterRecentList())

    /**
     * Forwards to groupRecentCalls unchanged, so both names cancel and restart the same grouping
     * job.
     */
    internal fun _groupRecentCalls(recentCalls: List<RecentCall>, recentType: Int) = groupRecentCalls(recentCalls, recentType)

    /**
     * Calling again while grouping runs cancels the earlier job, so rapid filter changes don't
     * stack grouping work.
     */
    internal fun groupRecentCalls(recentCalls: List<RecentCall>, recentType: Int) {
        // Cancel previous loading if still running
        currentJobGroup?.cancel()
        currentJobGroup = viewModelScope.launch(Dispatchers.Default) {
            RecentCallGrouper(recentCalls, recentType, this@RecentCallViewModel).execute()
        }
    }


    fun updateContacts(list: ArrayList<Contact>) {
        // ArrayList.hashCode depends on its elements, so a new list with the same contents is
        // ignored; when no value is set the right side is null and the first list is always
        // stored.
        if (list.hashCode() != _contacts.value?.hashCode()) {
            // This uses setValue, so this method must be called on the main thread.
            _contacts.value = list
        }
    }

    // recentType values are the CallLog.Calls call types (0 means all)
    fun filterRecentList(): java.util.ArrayList<FilterItem> {
        // Six chips in a fixed order: type is the chip's position 0 to 5, while recentType is the
        // call type it filters on, e.g. the missed chip is type 1 with recentType 3.
        val array = arrayListOf<FilterItem>()

        array.add(
            FilterItem(
                type = 0,
                name = myAppContext.getString(StringRes.str_all),
                recentType = 0
            )
        )
        array.add(
            FilterItem(
                type = 1,
                name = myAppContext.getString(StringRes.str_missed),
                recentType = 3
            )
        )
        array.add(
            FilterItem(
                type = 2,
                name = myAppContext.getString(StringRes.str_received),
                recentType = 1
            )
        )
        array.add(
            FilterItem(
                type = 3,
                name = myAppContext.getString(StringRes.str_outgoing),
                recentType = 2
            )
        )
        array.add(
            FilterItem(
                type = 4,
                name = myAppContext.getString(StringRes.str_rejected),
                recentType = 5
            )
        )
        array.add(
            FilterItem(
                type = 5,
                name = myAppContext.getString(StringRes.str_blocked),
                recentType = 6
            )
        )


        return array
    }

}
