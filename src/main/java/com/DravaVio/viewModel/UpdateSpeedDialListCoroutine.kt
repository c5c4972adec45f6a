/*
 * Publishes the items, passed through toArrayListCopy, to _speedDial; the caller here switches to
 * the main thread first.
 */
package com.DravaVio.viewModel

import com.DravaVio.extensions.toArrayListCopy
import model.SpeedDialItem

internal fun SpeedDialViewModel.updateSpeedDialListCoroutine(speedDialList: List<SpeedDialItem>) {
    _speedDial.value = speedDialList.toArrayListCopy()
}
