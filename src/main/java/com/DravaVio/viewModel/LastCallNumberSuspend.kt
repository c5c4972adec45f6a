/*
 * Returns the number of the newest call log entry by date. It returns an empty string when the
 * query yields no cursor or no rows, and use closes the cursor.
 */
package com.DravaVio.viewModel

import android.provider.CallLog

suspend fun LastCallNumberSuspend(viewModel: DialPadViewModel):String{
    val cursor = viewModel.myContext.contentResolver.query(
        CallLog.Calls.CONTENT_URI,
        arrayOf(CallLog.Calls.NUMBER),
        null,
        null,
        "${CallLog.Calls.DATE} DESC LIMIT 1" // ✅ only 1 most recent
    )
    return cursor?.use {
        if (it.moveToFirst()) {
            val index = it.getColumnIndexOrThrow(CallLog.Calls.NUMBER)
            it.getString(index)
        } else ""
    } ?:""
}
