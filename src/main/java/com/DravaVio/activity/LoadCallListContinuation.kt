package com.DravaVio.activity

import com.DravaVio.extensions.getNumberDao
import com.DravaVio.extensions.toArrayListCopy
import app.dialog.QuickMessageDialog

internal suspend fun LoadCallListContinuation(activity: CallActivity) {
        val messages = activity.getNumberDao().getMessages().toArrayListCopy()
        // Closing reports through onQuickMessageClosed; a picked message goes to onMessage, whose
        // result returns to the dialog.
        QuickMessageDialog(
            activity = activity,
            items = messages,
            callBack = { activity.onQuickMessageClosed() },
            function = onMessage@{ item ->
                return@onMessage activity.onMessage(item)
            }
        )
    }
