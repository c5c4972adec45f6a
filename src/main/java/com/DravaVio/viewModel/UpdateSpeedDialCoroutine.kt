/*
 * Edits the item with the given id in a copied speed-dial list and publishes it on the main
 * thread; a null or empty list is left unchanged.
 */
package com.DravaVio.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SpeedDialViewModel.updateSpeedDialCoroutine(id: Int, name: String, normalizedNumber: String) {
    if (!_speedDial.value.isNullOrEmpty()) {
        val updateList = _speedDial.value!!.map { it.copy() }
        // first throws if no item has this id.
        updateList.first { it.id == id }.apply {
            this.name = name
            this.normalizedNumber = normalizedNumber
        }
        withContext(Dispatchers.Main) {
            updateSpeedDialListCoroutine(updateList)
        }
    }
}
