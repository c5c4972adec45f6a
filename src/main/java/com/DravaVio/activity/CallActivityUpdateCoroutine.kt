package com.DravaVio.activity

fun updateCallInfoDialog(
    activity: CallActivity,
    fetchedCallInfo: List<u4.h_2>
) {
    if (activity.conferenceCallListDialog != null && activity.conferenceCallListDialog!!.isShowing) {
        // One call or none is no longer a conference, so the open list closes instead of being
        // refreshed.
        if (fetchedCallInfo.size <= 1) {
            activity.conferenceCallListDialog!!.dismiss()
        } else {
            activity.conferenceCallListDialog!!.setItems(fetchedCallInfo)
        }
    }
}
