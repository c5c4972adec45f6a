package com.DravaVio.activity

import com.DravaVio.extensions.getNumberDao
import com.DravaVio.extensions.toArrayListCopy
import app.dialog.QuickMessageDialog

internal suspend fun LoadCallListContinuation(activity: CallActivity) {
        val messages = activity.getNumberDao().getMessages().toArrayListCopy()
        // A picked message is sent and the call hung up (CallActivityCallback's last branch);
        // "write your own" opens CustomMessageDialog (CallActivityFunction mode 1).
        QuickMessageDialog(
            activity = activity,
            messages = messages,
            onMessageSend = CallActivityCallback(activity, 7),
            onAddMessageClicked = CallActivityFunction(activity, 1)
        )
    }
