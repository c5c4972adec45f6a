/*
 * Refreshes a conference list dialog only while it is showing. With one call or none left it is
 * dismissed; otherwise its items are replaced by the fetched list.
 */
package com.DravaVio.activity

import android.telecom.Call
import model.CallInfo

fun updateCallInfoDialog(
    activity: CallActivity,
    fetchedCallInfo: List<Pair<Call, CallInfo>>
) {
    if (activity.conferenceCallListDialog != null && activity.conferenceCallListDialog!!.isShowing) {
        if (fetchedCallInfo.size <= 1) {
            activity.conferenceCallListDialog!!.dismiss()
        } else {
            activity.conferenceCallListDialog!!.setItems(fetchedCallInfo)
        }
    }
}
