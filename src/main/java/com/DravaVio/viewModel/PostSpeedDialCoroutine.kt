/*
 * Posts the list, converted with toArrayListCopy, to speedDial so its observers receive it.
 */
package com.DravaVio.viewModel

import com.DravaVio.extensions.toArrayListCopy
import model.SpeedDialItem

fun postSpeedDialCoroutine(viewModel: SpeedDialViewModel, speedDialList: List<SpeedDialItem>) {
    viewModel.speedDial.postValue(speedDialList.toArrayListCopy())
}
