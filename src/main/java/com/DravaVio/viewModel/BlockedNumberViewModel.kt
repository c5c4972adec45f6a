/*
 * Keeps the blocked-number list in LiveData; each loadBlockedNumbers call cancels the previous job
 * and runs a BlockedNumbersLoader on the default dispatcher, which posts a list only when it looks
 * changed.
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
import model.BlockNumberModel

class BlockedNumberViewModel(val myApplication: Application) :
    AndroidViewModel(myApplication) {

    private var currentJob: Job? = null

    /**
     * Public and mutable so BlockedNumbersLoader can post to it; observers use dataBlockedNumbers.
     */
    val blockedNumber = MutableLiveData<ArrayList<BlockNumberModel>>()
    val dataBlockedNumbers: LiveData<ArrayList<BlockNumberModel>> = blockedNumber

    fun loadBlockedNumbers() {
        // Cancel previous loading if still running
        currentJob?.cancel()

        // Launch new coroutine
        currentJob = viewModelScope.launch(Dispatchers.Default) {
            BlockedNumbersLoader(this@BlockedNumberViewModel).execute()
        }
    }

}
