package com.DravaVio.activity

import com.DravaVio.extensions.getAppPreferences
import app.dialog.NumberSelectDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import model.DialogDataModel
import com.DravaVio.activity.AppResources

/**
 * Shows the swipe action picker. Tag 0 reads the left swipe preference, and any other tag reads
 * the right one.
 */
suspend fun SwipeGestureScreen.showSwipeOptionsDialog(tag: Int) {

    // Get title for dialog
    val title = getString(AppResources.StringRes.str_title_swipe_options)
    // Get current swipe action based on swipe type (left or right)
    val currentAction = if (tag == 0) {

        getAppPreferences().leftSwipeAction
    } else {

        getAppPreferences().rightSwipeAction
    }

    // Build the options list in a background coroutine
    val optionsList =
        CoroutineScope(Dispatchers.IO).async {

            // Create a list to store all available swipe options
            ArrayList<DialogDataModel>().apply {
                // Add "None" option
                add(
                    DialogDataModel(
                        getString(AppResources.StringRes.str_swipe_none),
                        0,
                        "None",
                        currentAction == 0
                    )
                )

                // Add "Call" option
                add(
                    DialogDataModel(
                        getString(AppResources.StringRes.str_swipe_call),
                        1,
                        "Call",
                        currentAction == 1
                    )
                )

                // Add "Block" option
                add(
                    DialogDataModel(
                        getString(AppResources.StringRes.str_swipe_block),
                        2,
                        "Block",
                        currentAction == 2
                    )
                )

                // Add "Delete" option
                add(
                    DialogDataModel(
                        getString(AppResources.StringRes.str_swipe_delete),
                        3,
                        "Delete",
                        currentAction == 3
                    )
                )

                // Add "SMS" option
                add(
                    DialogDataModel(
                        getString(AppResources.StringRes.str_swipe_sms),
                        4,
                        "SMS",
                        currentAction == 4
                    )
                )
            }
        }.await()

    // Create callback for when user selects an option
    val callback = ActionLambda(
        tag,
        this
    )

    // Create the options dialog
    NumberSelectDialog(
        this,
        optionsList,
        title,
        callback
    )
}
