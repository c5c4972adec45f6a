/*
 * Posts the list of recent call type filters to the view model's LiveData from the main
 * dispatcher.
 */
package com.DravaVio.viewModel

import model.FilterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SetRecentTypeListSuspend(viewModel: RecentCallViewModel, recentTypeList: ArrayList<FilterItem>){
    withContext(Dispatchers.Main) {
        viewModel.recentTypeArrayList.postValue(recentTypeList)
    }

}
