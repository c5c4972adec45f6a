/*
 * Opens the conference call list for a CallActivity. A new ConferenceListDialog is built from the
 * fetched call pairs only when the activity holds none, or when its current dialog isn't showing.
 */
package com.DravaVio.activity

import android.telecom.Call
import androidx.room.IndexedLambda
import app.dialog.ConferenceListDialog
import model.CallInfo
import resources.StringRes

fun showConferenceListDialog(
    activity: CallActivity,
    fetchedCallInfo: List<Pair<Call, CallInfo>>
) {
    if (activity.conferenceCallListDialog == null || !activity.conferenceCallListDialog!!.isShowing) {
        activity.conferenceCallListDialog = ConferenceListDialog(
            activity,
            fetchedCallInfo,
            activity.getString(StringRes.str_conference_list),
            IndexedLambda(7)
        )
    }
}
