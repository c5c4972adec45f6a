package com.DravaVio.adapter

import android.widget.Toast
import com.DravaVio.extensions.showToastOnMain
import com.DravaVio.extensions.toArrayListCopy
import model.BlockNumberModel
import app.resources.StringRes

/**
 * Runs synchronously; BlockNumberCoroutine calls it on Dispatchers.Main.
 */
class UnblockNumberCoroutine(private val isUnBlocked: Boolean, private val adapter: BlockedNumberAdapter, private val blockNumberModel: BlockNumberModel) {
    fun run() {
        if (isUnBlocked) {
            // Drop the unblocked number from the list
            val list = adapter.arrayList
            // Every entry with a matching id is dropped, and a new list is built instead of
            // changing adapter.arrayList.
            val updatedList = ArrayList(list.filter { it.id != blockNumberModel.id })
            adapter.updateItems(updatedList.toArrayListCopy())
        } else {
            adapter.activity.showToastOnMain(Toast.LENGTH_SHORT,  adapter.activity.getString(StringRes.str_error_wrong))
        }
    }
}
