/*
 * Reads the speed dial values from app preferences, then posts them on Main only when they differ
 * from speedDial's current value, sparing observers an unchanged update.
 */
package com.DravaVio.viewModel

import com.DravaVio.extensions.getAppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSpeedDialCoroutine(viewModel: SpeedDialViewModel) {
    val newList = viewModel.myApplication.getAppPreferences().getSpeedDialValues()

    withContext(Dispatchers.Main) {
        if (newList != viewModel.speedDial.value) {
            viewModel.speedDial.postValue(newList)
        }
    }
}
