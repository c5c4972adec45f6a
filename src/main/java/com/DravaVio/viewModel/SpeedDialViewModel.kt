/*
 * Holds the speed dial list in LiveData and runs loads, removals and additions in viewModelScope
 * on Dispatchers.Default. Each kind of operation has its own job and cancels its previous run of
 * that kind. Different kinds can still run at the same time.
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
import kotlinx.coroutines.withContext
import model.SpeedDialItem

class SpeedDialViewModel(internal val myApplication: Application) : AndroidViewModel(myApplication) {
    internal val speedDial = MutableLiveData<ArrayList<SpeedDialItem>>()
    val dataSpeedDial: LiveData<ArrayList<SpeedDialItem>> get() = speedDial
    internal val _speedDial get() = speedDial

    private var currentJob: Job? = null
    private var removeJob: Job? = null
    private var addJob: Job? = null

    fun loadSpeedDial() {
        // Cancel previous job to avoid multiple parallel loads
        currentJob?.cancel()

        currentJob = viewModelScope.launch(Dispatchers.Default) {
            loadSpeedDialCoroutine(this@SpeedDialViewModel)
        }
    }

    fun removeSpeedDial(ids: Int) {
        removeJob?.cancel()

        removeJob = viewModelScope.launch(Dispatchers.Default) {
            // If the list is null or empty, the removal ends without posting anything.
            val list = speedDial.value?.takeIf { it.isNotEmpty() } ?: return@launch
            val copiedList = list.map { it.copy() }
            // first throws NoSuchElementException when no item has this id.
            val item = copiedList.first { it.id == ids }
            // The slot is cleared by blanking its name and number, not by removing the item, so
            // the positions of the other items stay the same.
            item.name = ""
            item.normalizedNumber = ""

            withContext(Dispatchers.Main) {
                postSpeedDialCoroutine(this@SpeedDialViewModel, copiedList)
            }
        }
    }

    /** Clears the item's slot, as removeSpeedDial does for its id. */
    fun deleteSpeedDialItem(item: SpeedDialItem) = removeSpeedDial(item.id)

    fun addSpeedDial(position: Int, name: String, normalizedNumber: String) {
        addJob?.cancel()

        addJob = viewModelScope.launch(Dispatchers.Default) {
            updateSpeedDialCoroutine(position, name, normalizedNumber)
        }
    }

}
