package com.DravaVio.viewModel

import model.FilterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FilterRecentListSuspend(viewModel: RecentCallViewModel) {
   withContext(Dispatchers.IO) {
      // Does nothing until the contact list has been handed over (an empty list still loads, the
      // calls then show numbers only); page 1 is reloaded with the contacts' names.
      if (viewModel.dataContact.value!=null){
         val filterList = viewModel.dataContact.value!!
         val list= viewModel.recentCallHelper.loadCallLogPage(filterList,1)
         viewModel.recentCallList.postValue(list)
      }
   }

}
