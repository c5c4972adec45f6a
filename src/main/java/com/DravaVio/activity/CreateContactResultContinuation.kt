/*
 * Reports the result of creating a contact. On success it shows a toast, returns RESULT_OK, closes
 * the screen and then calls trackIfNotThirdParty; on failure it only shows an error toast and
 * leaves the screen open.
 */
package com.DravaVio.activity

import android.app.Activity
import app.resources.StringRes
import com.DravaVio.extensions.showToastOnMain

internal fun CreateContactResultContinuation(screen: CreateNewContactScreen, isAddedNew: Boolean) {
        if (isAddedNew) {
            val message = screen.getString(StringRes.contact_created_successfully)
            screen.showToastOnMain(0, message)
            screen.setResult(Activity.RESULT_OK)
            screen.finish()
            // This runs after finish(), so it is still called on a screen that is already
            // finishing.
            screen.trackIfNotThirdParty()
        } else {
            val message = screen.getString(StringRes.error_creating_contact)
            screen.showToastOnMain(0, message)
        }
    }

/** The argument order SaveContactCoroutine calls it with. */
internal fun CreateContactResultContinuation(isAddedNew: Boolean, screen: CreateNewContactScreen) =
    CreateContactResultContinuation(screen, isAddedNew)
