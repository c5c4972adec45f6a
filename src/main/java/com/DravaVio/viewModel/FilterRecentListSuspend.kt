package com.DravaVio.viewModel

import model.FilterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FilterRecentListSuspend(viewModel: RecentCallViewModel) {
   withContext(Dispatchers.Main) {
      // Does nothing when the list is null or empty; otherwise the value must be an
      // ArrayList<FilterItem> for the cast, and page 1 is reloaded.
      if (viewModel.dataContact.value!=null&&viewModel.dataContact.value!!.isNotEmpty()){
         val filterList = viewModel.dataContact.value as ArrayList<FilterItem>
         val list= viewModel.recentCallHelper.loadCallLogPage(filterList,1)
         viewModel.recentCallList.postValue(list)
      }
   }

}
