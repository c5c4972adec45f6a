/*
 * Loads call-log entries for a set of phone numbers on a background thread and flattens them into
 * one display list, where each group of calls is preceded by a header item. When anything is
 * found, an extra item with type 5 is placed at index 0. loadCallHistory is the only entry point:
 * it sets isLoading around the work and publishes the result through dataGroupHistory, writing
 * both on the main thread.
 */
package com.DravaVio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.DravaVio.extensions.applyAppLocale
import com.DravaVio.helper.CallLogLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.CallHistory

class CallHistoryViewModel(myApplication: Application) : AndroidViewModel(myApplication) {
    //---------------------- Private Live Data --------------------------
    private val callGroupHistory = MutableLiveData<ArrayList<CallHistory>>()
    internal val _isLoading = MutableLiveData(false)
    //---------------------- Global LiveData --------------------------
    val dataGroupHistory: LiveData<ArrayList<CallHistory>> = callGroupHistory
    val isLoading: LiveData<Boolean> = _isLoading
    //---------------------- Global Variable ------------------------
    private var fetchDataJob: Job? = null
    //------------------------ Private Variable----------------------
    private val recentCallHelper = CallLogLoader(myApplication.applyAppLocale())

    fun loadCallHistory(phoneNoList: ArrayList<String>) {
        // Cancelling the previous job stops an older, slower load from overwriting the result of a
        // newer call.
        fetchDataJob?.cancel()
        fetchDataJob = viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                _isLoading.value = true
            }
            val recentCallList = recentCallHelper.loadCallsForNumbers(phoneNoList)
            // one header item per group, followed by the group's calls
            val groupedList = recentCallList
                .groupBy { it.groupKey }
                .flatMap { (groupKey, details) ->
                    listOf(
                        CallHistory(
                            groupKey.hashCode(),
                            groupKey,
                            0
                        )
                    ) + details.sortedByDescending { it.id }
                }.toMutableList()
            // Example: calls with keys k1 (ids 3, 7) and k2 (id 5) become header k1, 7, 3, header
            // k2, 5. Each header uses its key's hashCode as id and type 0. An empty result gets no
            // leading item, so observers receive an empty list.
            if (groupedList.isNotEmpty()) {
                groupedList.add(
                    0, CallHistory(
                        0, "", 5
                    )
                )
            }
            withContext(Dispatchers.Main) {
                callGroupHistory.value = ArrayList(groupedList)
                _isLoading.value = false
            }
        }
    }


}
