package com.DravaVio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.DravaVio.extensions.blockedDao
import model.QuickMessage

class QuickMsgViewModel(internal val myApplication: Application) : AndroidViewModel(myApplication) {

    /**
     * Retrieves quick messages from database
     * @return LiveData containing list of quick messages
     */
    var dataQuickMsgLive: LiveData<List<QuickMessage>> =
        myApplication.blockedDao.observeQuickMessages()
        /**
         * Assigned once, when the view model is built. The private setter stops callers from
         * swapping it, so observers keep the same LiveData.
         */
        private set
}
