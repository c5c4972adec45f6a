package com.DravaVio.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Closes the call dialog screen only for the ACTION_REMOVE_CALL_DIALOG action; a null intent or
 * any other action is ignored.
 */
class DismissReceiver(

    // Screen reference to handle UI events
    private val screen: CallDialogScreen
) : BroadcastReceiver() {

    // Receive broadcast and handle dismiss action
    override fun onReceive(context: Context?, intent: Intent?) {

        // Check if received action is dismiss action
        if (intent?.action == "com.DravaVio.ACTION_REMOVE_CALL_DIALOG") {

            // Close the screen
            screen.finish()
        }
    }
}
